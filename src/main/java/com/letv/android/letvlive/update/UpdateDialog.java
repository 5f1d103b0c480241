/*
 * Drives the in-app update flow from the UpdateCheckModel held by UpdateManager. The constructor
 * binds the drawer views and an inflated bottom-sheet layout. checkUpdate then branches on the
 * model's status into a stop-service sheet, a forced update with retry and progress in the drawer,
 * or a recommended update. downloadApk passes this object as the download callback, so progress
 * and the final state code come back through onProgressUpdate and onDownloadOver. The listener
 * classes hold this dialog and read or change its package-private fields, such as downloading,
 * stateCode and updateStatus.
 */
package com.letv.android.letvlive.update;

import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.config.AppConfig;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.update.g3download.DownLoadManager;
import com.letv.android.letvlive.update.install.UpdateApkHelper;
import com.letv.android.letvlive.update.install.UpdateManager;
import com.letv.android.letvlive.update.listener.UpdateLoadingListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.shared.widget.LeBottomSheet;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;

public final class UpdateDialog implements DownLoadManager.DownloadTaskCallBack {
    /**
     * Drawer pane found by id; every openDrawer and closeDrawer call here and in the listeners
     * targets it.
     */
    RelativeLayout contentLayout;
    /**
     * Inflated once and reused as the body of forceDialog, so messageView and the two sheet
     * buttons keep their listeners across showings.
     */
    private RelativeLayout dialogView;
    private UpdateLoadingListener callback;
    /**
     * Built lazily by showForceMessage, only in force mode, and null until then.
     */
    LeBottomSheet forceDialog;
    /**
     * Built only in the stop-service branch of checkUpdate; StopServiceClickListener compares
     * clicks against its confirm button.
     */
    LeBottomSheet stopServiceDialog;
    final LiveActivity activity;
    final UpdateCheckModel updateModel;
    /**
     * Set by checkUpdate. It stays null before that call, and an unmatched status code leaves it
     * unchanged.
     */
    UpdateStatus updateStatus;
    private UpdateTexts texts;

    Button retryButton;
    Button confirmButton;

    private Button cancelButton;
    ProgressBar progressBar;
    /**
     * Set by MainButtonClickListener after the mobile-data tip is shown, so the next press starts the
     * download. Cleared by onDownloadOver.
     */
    boolean downloading;
    /**
     * Last code passed to onDownloadOver, and 0 before any download finishes.
     */
    int stateCode;
    private TextView messageView;
    private Button recommendYesButton;
    private Button recommendNoButton;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView iconImage;

    /**
     * Takes the model from the UpdateManager singleton, loads the texts, inflates the sheet layout
     * and looks up the drawer views, then fills the drawer text with the model's message and HTML
     * description. Java runs the listener field initializers declared further down before this
     * body, so they are already set when the buttons are bound.
     */
    public UpdateDialog(LiveActivity activity, UpdateLoadingListener callback) {
        this.activity = activity;
        this.callback = callback;
        updateModel = UpdateManager.getInstance().getUpdateModel();
        texts = new UpdateTexts(this);
        texts.textTitle = this.activity.getString(R.string.update_title);
        texts.textDownloading = this.activity.getString(R.string.update_downloading);
        texts.textRetry = this.activity.getString(R.string.retry);
        texts.textInstall = this.activity.getString(R.string.update_yes);
        texts.textFailed = this.activity.getString(R.string.update_failed);
        texts.textNetworkError = this.activity.getString(R.string.update_net_fail);
        texts.textDownloadDone = this.activity.getString(R.string.update_download_done);
        texts.textRetryLater = this.activity.getString(R.string.retrylater);
        this.contentLayout = (RelativeLayout) this.activity.findViewById(R.id.content);
        this.dialogView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.letvshared_bottom_tips, null);
        this.messageView = (TextView) this.dialogView.findViewById(R.id.letvshared_tips_content_text);
        confirmButton = (Button) this.dialogView.findViewById(R.id.letvshared_tips_positive_button);
        this.cancelButton = (Button) this.dialogView.findViewById(R.id.letvshared_tips_negative_button);
        confirmButton.setOnClickListener(mainButtonListener);
        this.cancelButton.setOnClickListener(forceButtonListener);
        this.progressBar = (ProgressBar) this.activity.findViewById(R.id.update_progressbar);

        TextView update_layout_progressbar_layout = (TextView) this.activity.findViewById(R.id.update_layout_progressbar_layout);
        TextView update_layout_recommend_layout = (TextView) this.activity.findViewById(R.id.update_layout_recommend_layout);
        this.recommendYesButton = (Button) this.activity.findViewById(R.id.update_button_yes);
        this.recommendNoButton = (Button) this.activity.findViewById(R.id.update_button_no);
        this.retryButton = (Button) this.activity.findViewById(R.id.update_button_retry);
        this.titleText = (TextView) this.activity.findViewById(R.id.update_title_recommend);
        this.descriptionText = (TextView) this.activity.findViewById(R.id.update_description);
        this.iconImage = (ImageView) this.activity.findViewById(R.id.update_image);

        update_layout_progressbar_layout.setText(updateModel.getMessage());
        // The description is parsed as HTML, and the view scrolls so that long text stays inside
        // its bounds.
        update_layout_recommend_layout.setText(Html.fromHtml(updateModel.getDescription()));
        update_layout_recommend_layout.setMovementMethod(ScrollingMovementMethod.getInstance());
        Logger.log(StatTag.UpdateProcess, "startRecommendDownload title=" + updateModel.getMessage());
        Logger.log(StatTag.UpdateProcess, "startRecommendDownload description=" + updateModel.getDescription());
    }

    /**
     * Does nothing when the model is null. Otherwise it maps the status code through
     * UpdateStatus.fromCode, records the matching updateStatus and sets up that case's UI; an
     * unmatched code only logs.
     */
    public final void checkUpdate() {
        UpdateCheckModel model;
        if ((model = this.updateModel) != null) {
            UpdateManager.logDebug("checkUpdateType model = " + model);
            switch (UpdateStatus.fromCode(model.getStatus())) {
                case STATUS_UPDATE_TYPE_STOP_SERVICE:
                    this.updateStatus = UpdateStatus.STATUS_UPDATE_TYPE_STOP_SERVICE;
                    this.stopServiceDialog = new LeBottomSheet(this.activity);
                    StopServiceClickListener listener = new StopServiceClickListener(this);
                    // One button labeled with the install text; with setCancelable(false) below,
                    // leaving goes through the confirm handler, which restarts the app.
                    this.stopServiceDialog.setStyle(4, listener, null, new String[]{texts.textInstall}, true);
                    this.stopServiceDialog.getSubTitle().setText(this.updateModel.getDescription());
                    this.stopServiceDialog.getTitle().setText(this.updateModel.getMessage());
                    this.stopServiceDialog.setCancelable(false);
                    this.stopServiceDialog.appear();
                    Logger.log(StatTag.UpdateProcess, "update stop server");
                    break;
                case STATUS_UPDATE_TYPE_FORCE:
                    this.updateStatus = UpdateStatus.STATUS_UPDATE_TYPE_FORCE;
                    // false opens the drawer in its retry state, so a forced update waits for a
                    // retry press before downloading.
                    setDownloadingState(false);
                    Logger.log(StatTag.UpdateProcess, "update force");
                    break;
                case STATUS_UPDATE_TYPE_RECOMMEND:
                    this.updateStatus = UpdateStatus.STATUS_UPDATE_TYPE_RECOMMEND;
                    // A stored APK for this version is offered in the drawer. Without one, a
                    // download may start and notifyCallback releases loading at once.
                    if (UpdateApkHelper.isApkDownloaded(updateModel.getVersionName())) {
                        this.recommendYesButton.setVisibility(View.VISIBLE);
                        this.recommendNoButton.setVisibility(View.VISIBLE);
                        this.titleText.setVisibility(View.VISIBLE);
                        this.iconImage.setVisibility(View.VISIBLE);
                        activity.showLoading();
                        activity.getDrawerLayout().openDrawer(contentLayout);
                        recommendYesButton.setOnClickListener(new RecommendCancelClickListener(this));
                        recommendNoButton.setOnClickListener(new RecommendDownloadClickListener(this));
                        AgnesUtil.reportEvent("0.1", EventType.Expose);
                    } else {
                        // Only network type 1 starts the download; any other type skips it.
                        switch (NetworkUtils.getNetworkType()) {
                            case 1:
                                UpdateApkHelper.startDownload(updateModel.getVersionName(), updateModel.getVersionUrl());
                                break;
                            default:
                                break;
                        }
                        notifyCallback();
                    }
                    Logger.log(StatTag.UpdateProcess, "update recommend");
                    break;
                case STATUS_UPDATE_TYPE_NO:
                    this.updateStatus = UpdateStatus.STATUS_UPDATE_TYPE_NO;
                    Logger.log(StatTag.UpdateProcess, "update not need");
                    break;
                default:
                    Logger.log(StatTag.UpdateProcess, "update unknow error");
                    break;
            }
        }
    }

    /**
     * Outside force mode this only reports an exception event and returns, so the calls from
     * onDownloadOver and MainButtonClickListener show nothing there.
     */
    void showForceMessage(int stringId) {
        if (this.updateStatus != UpdateStatus.STATUS_UPDATE_TYPE_FORCE) {
            AgnesUtil.reportEventWithProp("0.3", EventType.Exception, Key.From, "0.1");
            return;
        }

        // Built on first use and reused, so later failures update the same sheet instead of
        // creating new ones.
        if(forceDialog == null) {
            this.forceDialog = new LeBottomSheet(this.activity);
            forceDialog.setStyle(dialogView);
        }
        this.messageView.setText(stringId);
        this.forceDialog.setCancelable(false);
        // Showing a window for a finishing or destroyed activity can fail, so it is skipped; the
        // message text and the event are still updated.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.forceDialog.appear();
        }
        AgnesUtil.reportEventWithProp("0.3", EventType.Exception, Key.From, "0.2");
    }

    /**
     * Called with the path from onDownloadOver after a forced download, and from
     * RecommendDownloadClickListener with a stored APK path.
     */
    void installApk(String path) {
        Logger.log(StatTag.UpdateProcess, "start install apk");
        this.activity.releasePlayers();
        JumpLauncher.jumpToSilentInstall(this.activity, path);
    }

    /**
     * false shows retry, description, icon and the activity's loading view and binds a fresh
     * ForceRetryClickListener. true shows the progress bar and hides retry and the loading dialog.
     * Both open the drawer.
     */
    void setDownloadingState(boolean newDownloading) {
        if (!newDownloading) {
            this.retryButton.setVisibility(View.VISIBLE);
            this.descriptionText.setVisibility(View.VISIBLE);
            this.iconImage.setVisibility(View.VISIBLE);
            activity.showLoading();
            activity.getDrawerLayout().openDrawer(contentLayout);
            retryButton.setOnClickListener(new ForceRetryClickListener(this));
            AgnesUtil.reportEvent("0.2", EventType.Expose);
        }else{
            this.progressBar.setVisibility(View.VISIBLE);
            this.retryButton.setVisibility(View.GONE);
            activity.hideLoadingDialog();
            activity.getDrawerLayout().openDrawer(contentLayout);
        }

    }

    /**
     * A null callback is ignored.
     */
    final void notifyCallback() {
        if (this.callback != null) {
            this.callback.hideLoading();
        }
    }

    /**
     * 点击主按钮的监听器
     */
    View.OnClickListener mainButtonListener = new MainButtonClickListener(this);

    /**
     * 强制升级时，点击取消的监听器
     */
    View.OnClickListener forceButtonListener = new ForceConfirmClickListener(this);

    /**
     * 强制升级，下载完成后的监听器
     */
    @Override
    public final void onDownloadOver(int stateCode, String str) {
        // Whatever the result, the progress bar is hidden and the drawer closed before a message
        // is chosen.
        this.progressBar.setVisibility(View.GONE);
        activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        activity.getDrawerLayout().closeDrawer(contentLayout);
        UpdateManager.logDebug("apk is downloaded, stateCode = " + stateCode);
        // Cleared so that a later mobile-data press goes through the tip again.
        this.downloading = false;
        // Stored for MainButtonClickListener, where only 3 turns the next press into restart or
        // dismiss.
        this.stateCode = stateCode;
        // Codes outside 0 to 5 do nothing beyond the steps above. Example: code 1 with a network
        // available labels the button retry and shows the network-failure text, or the no-network
        // text when offline; the next press then re-runs the network checks.
        switch (stateCode) {
            case 0:
                installApk(str);
                break;
            case 1:
                this.confirmButton.setText(R.string.retry);
                if (NetworkUtils.isNetworkAvailable()) {
                    showForceMessage(R.string.update_net_fail);
                    break;
                }
                showForceMessage(R.string.update_no_network);
                break;
            case 2:
                this.confirmButton.setText(R.string.retry);
                showForceMessage(R.string.update_no_network);
                break;
            case 3:
                this.confirmButton.setText(R.string.update_title);
                showForceMessage(R.string.update_download_done);
                break;
            case 4:
                this.confirmButton.setText(R.string.retry);
                showForceMessage(R.string.update_net_fail);
                break;
            case 5:
                this.confirmButton.setText(R.string.retry);
                showForceMessage(R.string.update_net_fail);
                break;
        }
    }

    /**
     * 下载apk 更新进度条
     */
    @Override
    public final void onProgressUpdate(int progress) {
        // The value goes to the bar unscaled, so the downloader's progress must already be in the
        // bar's range.
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    void downloadApk() {
        // Downloads the model's version URL under a fixed file name with this object as callback;
        // the first three arguments come from AppConfig.
        DownLoadManager.getDownLoadManager().g3DownloadFile(AppConfig.getEmptyValue(),
                AppConfig.getEmptyValueAlt(),
                AppConfig.isNeedIpLooping(),
                updateModel.getVersionUrl(),
                "superlive.apk", this);
    }
}
