/*
 * Shows the license dialog through a lazily created single instance and routes its buttons and
 * outside-touch cancellation to one LicenseCallback. The three listeners read callback when they
 * fire, so setCallback may run before or after showDialog. dismissDialog, isDialogShown and
 * isChecked act on the last dialog and need showDialog to have run at least once.
 */
package com.letv.android.letvlive.player.stream;

import android.content.Context;

import com.letv.android.letvlive.R;
import com.letv.mobile.core.widget.LeLicenceDialog;

/**
 * 许可提示弹窗管理类
 */
public final class LicenseDialogManager {

    /**
     * Package-private so the listener classes in this package can read it.
     */
    LicenseCallback callback;
    private LeLicenceDialog dialog;

    private static LicenseDialogManager instance;

    private LicenseDialogManager() {
    }

    public static LicenseDialogManager getInstance() {
        if (instance == null) {
            instance = new LicenseDialogManager();
        }
        return instance;
    }

    /**
     * 展示许可提示弹窗
     *
     * @param context
     */
    public void showDialog(Context context) {
        // A previous dialog is dismissed before it is replaced, so only the newest one stays on
        // screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new LeLicenceDialog(context, LeLicenceDialog.DialogType.LE_DIALOG_COMMON);
        dialog.setDialogText(context.getString(R.string.live_tips), context.getString(R.string.license_content,
                context.getString(R.string.letv_name), context.getString(R.string.letv_app_name)));
        dialog.setButtonText(R.string.confirm, R.string.cancel);
        dialog.setOnAgreeListener(new LicenseAgreeListener(this));
        dialog.setOnCancelListener(new LicenseCancelListener(this));
        dialog.setOnTouchOutCancelListener(new LicenseDismissListener(this));
        dialog.show();
    }

    public void setCallback(LicenseCallback licenseCallback) {
        callback = licenseCallback;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public boolean isDialogShown() {
        return dialog.isDialogShown();
    }

    // 弹窗中的勾选框是否被选中
    public boolean isChecked() {
        return dialog.isChecked();
    }
}
