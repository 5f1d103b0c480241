/*
 * Shows short, centered toasts through the application context and keeps at most one on screen.
 * Each new toast cancels the toast held in the static current field, then records itself there.
 * cancel clears that record only if it still points at the toast being cancelled. Toasts appear
 * only while SystemUtils reports that the app is in the foreground.
 */
package com.letv.commonplayer.player.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.util.SystemUtils;
import com.letv.resource.LayoutIds;
import com.letv.resource.ResId;

public final class MessageToast extends Toast {

    private static MessageToast current;
    private final TextView messageView;
    private final View view;

    private MessageToast(Context context) {
        super(context);
        if (current != null) {
            current.cancel();
        }
        view = LayoutInflater.from(AppContext.getContext()).inflate(LayoutIds.message_toast, null, false);
        messageView = (TextView) view.findViewById(ResId.toast_message);
        messageView.setGravity(Gravity.CENTER);
        setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        setView(view);
        current = this;
    }

    public static void showMessageRes(int resId) {
        showMessage(AppContext.getContext().getString(resId));
    }

    public static void showMessage(String message) {
        MessageToast toast = new MessageToast(AppContext.getContext());
        toast.setMessage(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Takes the same steps as showMessage.
     */
    public static void showNotice(String message) {
        MessageToast toast = new MessageToast(AppContext.getContext());
        toast.setMessage(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public final void cancel() {
        super.cancel();
        // The identity check stops a late cancel of an older toast from clearing the record of a
        // newer one.
        if (current == this) {
            current = null;
        }
    }

    @Override
    public final void show() {
        // In the background the toast is built and recorded as current but never shown.
        if (SystemUtils.isAppInForeground()) {
            super.show();
        }
    }
}
