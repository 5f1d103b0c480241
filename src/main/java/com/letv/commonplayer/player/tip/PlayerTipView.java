/*
 * Builds and drives the player's tip overlay. getView creates a RelativeLayout root, into which
 * the class lazily adds a warning panel, a bottom-left stream tip and a top-right badge icon.
 * warningType and errorType record which tip is showing, with -1 meaning none. As a
 * PlayerCallback, a stream-code change first shows a tip typed 200 to 207. The next play-item
 * change then turns that tip into a follow-up: a 201 notice, a Dolby or DTS badge, or a toast.
 * TipHandler receives delayed messages that hide the badge and the 201 notice. getView must run
 * before any show method because those methods add views to root.
 */
package com.letv.commonplayer.player.tip;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.commonplayer.player.api.PlayerCallback;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.support.StreamSelector;
import com.letv.commonplayer.player.view.MessageToast;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.resource.DimenIds;
import com.letv.resource.DrawableIds;
import com.letv.resource.LayoutIds;
import com.letv.resource.ResId;
import com.letv.resource.ResString;

/**
 * onClick serves the retry, switch and error-close buttons, and the PlayerCallback methods react
 * to stream, item and buffering events.
 */
public class PlayerTipView implements View.OnClickListener, PlayerCallback {
    private TextView actionButton;

    private boolean warningShowing;

    private TextView warningMessage;

    private ImageButton errorClose;

    private TextView errorMessage;

    private ViewGroup root;

    private final Logger logger = new Logger(PlayerTipView.class
            .getSimpleName());

    private TextView warningTitle;

    private View errorView;

    private ImageView switchButton;

    private View retryButton;

    private TipListener listener;

    private View warningView;

    /**
     * -1 when no warning is up; otherwise the type last passed to showWarningTip.
     */
    private int warningType = -1;

    /**
     * Package-private so TipHandler can check it; hideError sets it to -1 and showErrorTip sets it
     * only after filling the tip.
     */
    int errorType = -1;

    /**
     * Created on the thread that builds this view and bound to that thread's Looper.
     */
    private final Handler handler = new TipHandler(this);

    /**
     * Package-private for TipHandler; it is created by ensureIcon, which must run before
     * flashIcon.
     */
    ImageView errorIcon;

    private void flashIcon(int res) {
        // Assumes ensureIcon has already created errorIcon.
        errorIcon.setImageResource(res);
        errorIcon.setVisibility(View.VISIBLE);

        // 消息 1：10 秒后隐藏图标
        handler.removeMessages(1);
        // Removing the pending message first restarts the timer, so after repeated flashes the
        // icon hides 10 s after the last one.
        handler.sendEmptyMessageDelayed(1, 10000L);
    }

    /**
     * 显示码率相关的提示，类型为 200 到 207
     */
    private void showErrorTip(int dolbyCodeTip, String... params) {
        // Inflated and attached once on first use; root must already exist from getView.
        if (errorView == null) {
            errorView = LayoutInflater
                    .from(AppContext.getContext())
                    .inflate(LayoutIds.player_error_tip, null)
                    .findViewById(ResId.error_tip_root);
            errorMessage = (TextView) errorView
                    .findViewById(ResId.error_tip_message);
            errorClose = (ImageButton) errorView
                    .findViewById(ResId.error_tip_close);

            root.addView(errorView);
            // The cast holds because RelativeLayout gives a child added without params its own
            // LayoutParams type.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) errorView.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.bottomMargin = AppContext.getContext().getResources().getDimensionPixelSize(DimenIds.error_tip_margin_bottom);
            errorView.setLayoutParams(params2);

            // The close button goes to onClick, which calls hideError.
            errorClose.setOnClickListener(this);
        }
        // Resets errorType to -1 before the new type is written at the end. A case that returns
        // early therefore leaves no tip shown and no type recorded.
        hideError();
        switch (dolbyCodeTip) {
            case 200:
                errorMessage.setText(ResString.tip_stream_changed);
                errorClose.setVisibility(View.GONE);
                break;
            case 201:
                // An empty stream name returns with the tip hidden and errorType at -1.
                if (StringUtils2.isEmpty(params[0])) {
                    return;
                }

                // The stream name is formatted into the resource string and then parsed as HTML,
                // so markup in the resource is rendered.
                String html = AppContext.getContext().getString(
                        ResString.tip_stream_covered, params[0]);
                errorMessage.setText(Html.fromHtml(html));
                errorClose.setVisibility(View.GONE);
                // 消息 2：2 秒后隐藏此提示
                handler.sendEmptyMessageDelayed(2, 2000L);
                break;

            case 202:
                errorMessage
                        .setText(ResString.tip_dolby);
                errorClose.setVisibility(View.GONE);
                break;

            case 203:
                errorMessage.setText(ResString.tip_dolby_adjusted);
                errorClose.setVisibility(View.GONE);
                break;
            case 204:
                errorMessage
                        .setText(ResString.tip_3d);
                errorClose.setVisibility(View.GONE);
                break;
            case 205:
                errorMessage.setText(ResString.tip_3d_fallback);
                errorClose.setVisibility(View.GONE);
                break;
            case 206:
                errorMessage
                        .setText(ResString.tip_dolby_fallback);
                errorClose.setVisibility(View.GONE);
                break;
            case 207:
                // A non-empty name selects the named message; a null array or empty name falls
                // back to the generic one.
                if (params != null && !StringUtils2.isEmpty(params[0])) {
                    errorMessage.setText(AppContext.getContext().getString(
                            ResString.tip_dolby_covered_named, params[0]));
                    errorClose.setVisibility(View.GONE);
                } else {
                    errorMessage.setText(ResString.tip_dolby_covered);
                    errorClose.setVisibility(View.GONE);
                }

                break;

        }
        // The type is recorded so that onPlayItemChanged can choose the follow-up for this tip.
        errorType = dolbyCodeTip;
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the badge once, pinned top-right with resource margins, and adds it to root.
     */
    private void ensureIcon() {
        if (errorIcon == null) {
            errorIcon = new ImageView(AppContext.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = AppContext.getContext().getResources().getDimensionPixelSize(DimenIds.icon_margin_right);
            params.topMargin = AppContext.getContext().getResources().getDimensionPixelSize(DimenIds.icon_margin_top);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            errorIcon.setLayoutParams(params);
            errorIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            root.addView(errorIcon);
        }

    }

    @Override
    public void onReset() {
        // Clears both tip kinds and resets both type fields to -1.
        hideError();
        hideWarningTip();
    }

    /**
     * 显示警告提示，类型为 100 到 103
     */
    public void showWarningTip(int warningType, String warningTip,
                               View.OnClickListener listener) {
        // Inflated and attached once; later calls reuse the same views and only change text and
        // visibility.
        if (warningView == null) {
            warningView = LayoutInflater
                    .from(AppContext.getContext())
                    .inflate(LayoutIds.player_warning_tip, null)
                    .findViewById(ResId.warning_tip_root);
            retryButton = warningView.findViewById(ResId.warning_tip_retry);
            switchButton = (ImageView) warningView
                    .findViewById(ResId.warning_tip_switch);
            actionButton = (TextView) warningView
                    .findViewById(ResId.warning_tip_action);
            warningTitle = (TextView) warningView
                    .findViewById(ResId.warning_tip_title);
            warningMessage = (TextView) warningView
                    .findViewById(ResId.warning_tip_message);

            retryButton.setOnClickListener(this);
            switchButton.setOnClickListener(this);
            actionButton.setOnClickListener(this);
            root.addView(warningView);
        }
        // An existing warning is only logged; the new one overwrites its text in the same view.
        if (this.warningType != -1) {
            logger.log("anothor warning tip is displaying!!!!");
        }

        this.warningType = warningType;

        warningMessage.setText(warningTip);
        // Types outside 100 to 103 keep the previous title and action text and change only the
        // message.
        switch (warningType) {
            case 100:
                warningTitle
                        .setText(ResString.warning_mobile_title);
                actionButton
                        .setText(ResString.warning_mobile_action);
                break;
            case 101:
                warningTitle
                        .setText(ResString.warning_no_network_title);
                actionButton
                        .setText(ResString.warning_retry_action);
                break;
            case 102:
                warningTitle
                        .setText(ResString.warning_fault_title);
                actionButton
                        .setText(ResString.warning_retry_action);
                break;
            case 103:
                warningTitle.setText(ResString.warning_sd_title);
                actionButton
                        .setText(ResString.warning_sd_action);
                break;
        }

        warningView.setVisibility(View.VISIBLE);
        // Moves the warning above the error tip and the badge in root's drawing order.
        warningView.bringToFront();
        // Replaces this class's own click handler on actionButton, so action clicks go to the
        // caller's listener and not to onClick.
        actionButton.setOnClickListener(listener);
        warningShowing = true;
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStreamCodeChanged(PlayItem.StreamCodeInfo oldStreamCodeInfo,
                                    PlayItem.StreamCodeInfo newStreamCodeInfo) {
        // If either stream is null, no tip is shown and errorType is left unchanged.
        if (oldStreamCodeInfo == null || newStreamCodeInfo == null) {
            return;
        }

        // Non-Dolby to Dolby shows 203 if the new stream is adjusted and 202 otherwise. Dolby to
        // Dolby falls through to 200.
        if (StreamSelector.isDolby(newStreamCodeInfo)) {
            if (!StreamSelector.isDolby(oldStreamCodeInfo)) {
                if (newStreamCodeInfo.isAdjusted()) {
                    showErrorTip(203);
                } else {
                    showErrorTip(202);
                }
                return;
            }

        } else {
            // A 3D target shows 204 whatever the old stream was.
            if (StreamSelector.is3d(newStreamCodeInfo)) {
                showErrorTip(204);
                return;
            }

            if (StreamSelector.isDolby(oldStreamCodeInfo)) {
                // Dolby to a stream whose resolution index is 1 or lower shows 207 with the new
                // name; a higher index shows 206.
                if (StreamSelector.getResolutionIndex(newStreamCodeInfo
                        .getCode()) <= 1) {
                    showErrorTip(207,
                            newStreamCodeInfo.getName());
                } else {
                    showErrorTip(206);
                }
                return;
            }

            // 3D to a stream that is neither Dolby nor 3D shows 205.
            if (StreamSelector.is3d(oldStreamCodeInfo)) {
                showErrorTip(205);
                return;
            }
        }

        // Every other change, such as plain to plain or Dolby to Dolby, shows 200.
        showErrorTip(200);
    }

    @Override
    public void onPlayItemChanged(PlayItem newPlayItem) {
        // Follow-ups depend on the tip left by onStreamCodeChanged: 200 or 207 becomes a 201
        // notice naming the new stream.
        if (errorType == 200
                || errorType == 207) {
            showErrorTip(201,
                    newPlayItem.getPlayStreamName());
        } else if (errorType == 202
                || errorType == 203) {
            hideError();
            // After 202 or 203, a Dolby code flashes the Dolby badge and a DTS code the DTS badge;
            // any other code shows no badge.
            if (StreamSelector.isDolbyCode(newPlayItem.getPlayStreamCode())) {
                ensureIcon();
                flashIcon(DrawableIds.icon_dolby);
            } else if (StreamSelector.isDts(newPlayItem.getPlayStreamCode())) {
                ensureIcon();
                flashIcon(DrawableIds.icon_dts);
            }

        } else if (errorType == 204) {
            hideError();
            // After 204, the tip is replaced by a toast.
            MessageToast
                    .showMessageRes(ResString.tip_3d_unavailable);
        } else if (errorType == -1) {
            // When errorType is 201, 205 or 206, none of these branches runs and the tip stays as
            // it is.
            hideError();
        }
    }

    @Override
    public void onBufferingChanged(boolean bring) {
        updateSoundIcon(bring);
    }

    public void hideWarningTip() {
        // Resets the type even if the view was never inflated, so the next warning does not log as
        // overlapping.
        warningType = -1;
        if (warningView != null) {
            warningView.setVisibility(View.GONE);
        }
        warningShowing = false;
    }

    public void updateSoundIcon(boolean bring) {
        // Null until the first warning is shown; until then buffering changes have no visible
        // effect.
        if (switchButton != null) {
            if (bring) {
                switchButton
                        .setImageResource(DrawableIds.switch_on);
            } else {
                switchButton
                        .setImageResource(DrawableIds.switch_off);
            }
        }
    }

    public View getView() {
        // Created once and reused. Its FrameLayout params fill the parent, so it is meant to be
        // added to a FrameLayout.
        if (root == null) {
            root = new RelativeLayout(AppContext.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(params);
        }
        return root;
    }

    public void hideError() {
        errorType = -1;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. The action button does not arrive here after
        // showWarningTip gives it the caller's listener.
        if (v.getId() == ResId.warning_tip_retry) {
            if (listener != null) {
                listener.onRetryClicked();
            }
        } else if (v.getId() == ResId.warning_tip_switch) {
            if (listener != null) {
                listener.onSwitchClicked();
            }
        } else if (v.getId() == ResId.error_tip_close) {
            // The close button only hides the tip; no listener is told.
            hideError();
        }
    }
}
