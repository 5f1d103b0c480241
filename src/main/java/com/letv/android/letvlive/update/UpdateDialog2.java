/*
 * Drives the in-app update flow for one activity: it installs an apk already downloaded for the
 * model's version, or starts a download and shows a non-cancelable progress sheet. When the
 * download callback arrives, it installs on success or shows a second sheet with an error message
 * and a retry or install button. The three click listeners hold a reference back to this object
 * and read or write its package-private fields (updateStatus, downloadStateCode, silentInstalling,
 * both sheets, nowButton), so these fields are the state shared with the buttons. A force update
 * installs through the silent-install screen, and a recommended update installs through
 * UpdateManager.
 */
package com.letv.android.letvlive.update;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.config.AppConfig;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.update.g3download.DownLoadManager;
import com.letv.android.letvlive.update.install.UpdateApkHelper;
import com.letv.android.letvlive.update.install.UpdateManager;
import com.letv.android.letvlive.update.listener.UpdateLoadingListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.PreferenceUtils;
import com.letv.shared.widget.LeBottomSheet;

import java.io.File;

/**
 * 下载应用窗口调用
 */
public final class UpdateDialog2 implements DownLoadManager.DownloadTaskCallBack, NetworkListener {
    private final Activity activity;

    /** 所有文本信息. */
    private DialogTexts dialogTexts;
    /**弹窗的view **/
    private RelativeLayout dialogView;
    /**不同阶段显示的信息 **/
    private TextView messageView;
    /**点击确定和安装 **/
    Button nowButton;
    /**点击取消，battomSheet消失 **/
    private Button cancelButton;
    /** The silent installing. */
    boolean silentInstalling;
    /**点击立即安装和确定的回调 **/
    View.OnClickListener nowClickListener = new UpdateNowClickListener(this);
    /**点击取消的回调**/
    View.OnClickListener cancelClickListener = new UpdateCancelClickListener(this);

    /** The downloading dialog. */
    LeBottomSheet downloadSheet;
    LeBottomSheet installSheet;
    /** The update status. */
    UpdateStatus updateStatus;

    /**
     * 对应的是UpdateLoadingListener为空。
     */
    public UpdateDialog2(final Activity context) {
        this.activity = context;
        this.downloadHelper = null;

        // If the manager has no model yet, updateStatus stays null until setUpdateModel runs;
        // startDownload and installOrDownload both need a non-null model.
        this.updateModel = UpdateManager.getInstance().getUpdateModel();

        dialogTexts = new DialogTexts(this);

        dialogTexts.title = activity.getString(R.string.phone_update_dialog_title);
        dialogTexts.message = activity.getString(R.string.phone_update_dialog_downloading_msg);

        if (updateModel != null) {
            // Unknown codes become STATUS_ACTIVATION_UNKNOWN, a status for which installApk
            // installs nothing.
            updateStatus = UpdateStatus.fromCode(updateModel.getStatus());
        }
        // This one inflated view backs the install sheet; its message view and both buttons are
        // looked up once and reused by every showInstallMessage call.
        dialogView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.download_dialog, null);

        messageView = (TextView) dialogView.findViewById(R.id.now_text);
        nowButton = (Button) dialogView.findViewById(R.id.now_btn);
        cancelButton = (Button) dialogView.findViewById(R.id.cancel_btn);

        nowButton.setOnClickListener(nowClickListener);
        cancelButton.setOnClickListener(cancelClickListener);

        downloadSheet = new LeBottomSheet(activity);
        UpdateConfirmListener confirmListener = new UpdateConfirmListener(this);
        // The confirm button of the progress sheet goes to UpdateConfirmListener, which cancels
        // the download or restarts the app depending on updateStatus.
        downloadSheet.setStyle(6, confirmListener, null, null, new String[] {dialogTexts.title},
                "", null, null, -11432207, true);
        downloadSheet.setCancelable(false);
    }

    /** The download helper. */
    private final UpdateLoadingListener downloadHelper;
    /** The update model. 近期版本信息*/
    private UpdateCheckModel updateModel;

    /**
     * Shows the {@link #installSheet}.
     *
     * @param resId the res id
     */

    void showInstallMessage(final int resId) {
        // Created on the first call and reused afterwards, so later calls only swap the message
        // text shown in the shared dialogView.
        if (installSheet == null) {
            installSheet = new LeBottomSheet(activity);
            installSheet.setStyle(dialogView);
        }
        messageView.setText(resId);
        installSheet.setCancelable(false);
        showSheet(installSheet);

    }

    /**
     * 显示弹出更新对话框.
     *
     * @param sheet the sheet
     */
    private void showSheet(final LeBottomSheet sheet) {
        // On a finishing or destroyed activity nothing is shown, and the dialog only unregisters
        // itself as a network listener.
        if (activity.isFinishing() || activity.isDestroyed()) {
            NetworkUtils.unregisterListener(this);
        } else {

            sheet.appear();
        }
    }

    /**
     * Install apk.
     */

    private void installApk(final String path) {
        Logger.log(StatTag.UpdateProcess, "start install apk");
        // A force update hands the path to the silent-install screen, and a recommended update
        // uses UpdateManager's installer; any other status, including null, installs nothing.
        if (updateStatus == UpdateStatus.STATUS_UPDATE_TYPE_FORCE) {
            JumpLauncher.jumpToSilentInstall(activity, path);
        } else if (updateStatus == UpdateStatus.STATUS_UPDATE_TYPE_RECOMMEND) {
            UpdateManager.getInstance();
            UpdateManager.installApk(activity, path);
        }

    }

    @Override
    public void onNetworkChanged() {
    }

    public void setUpdateModel(UpdateCheckModel updateModel) {
        this.updateModel = updateModel;
        // The model must be non-null because its status is read at once; this refreshes the
        // updateStatus that installApk and the listeners branch on.
        this.updateStatus = UpdateStatus.fromCode(updateModel.getStatus());
    }

    /**
     * Start download.
     */

    public void startDownload() {
        String apkUrl = updateModel.getVersionUrl();

        // Resets the saved apk size and path; onDownloadOver writes them again only when the
        // download succeeds and the file exists.
        PreferenceUtils.putLong("apkInfoFile", "apkSize", 0L);
        PreferenceUtils.putString("apkInfoFile", "fileAbsolutePath", "");
        // Passes this object as the callback, so progress arrives in onProgressUpdate and the
        // result in onDownloadOver.
        DownLoadManager.getDownLoadManager().g3DownloadFile(
                AppConfig.getEmptyValue(),
                AppConfig.getEmptyValueAlt(),
                AppConfig.isNeedIpLooping(),
                apkUrl, "superlive.apk", this);
        // Sets the title and bar to 0% before the sheet appears, so the progress from a previous
        // run is not shown.
        onProgressUpdate(0);
        showSheet(downloadSheet);
    }

    /**
     * Install or download.
     */

    public void installOrDownload() {
        // If an apk for the model's versionName is already on disk, it is installed without
        // downloading it again.
        if (UpdateApkHelper.isApkDownloaded(updateModel.getVersionName())) {
            installApk(UpdateApkHelper.getDownloadedApkPath(updateModel.getVersionName()));
        } else {
            startDownload();
        }
    }

    /** The download state code. */
    int downloadStateCode;

    @Override
    public void onDownloadOver(final int stateCode, final String apkPath) {
        // 0 表示下载成功
        if (stateCode == 0) {

            // Only an existing file is recorded, so a success code with a missing file leaves the
            // stored size and path as startDownload reset them.
            File apkInfoFile = new File(apkPath);
            if (apkInfoFile.exists()) {

                PreferenceUtils.putString("apkInfoFile", "versionName", updateModel.getVersionName());

                UpdateManager.logDebug("silentUpdate,download apk success ! save fileAbsolutePath=" + apkPath
                        + " ,apkSize=" + apkInfoFile.length());
                PreferenceUtils.putLong("apkInfoFile", "apkSize", apkInfoFile.length());
                PreferenceUtils.putString("apkInfoFile", "fileAbsolutePath", apkPath);

            }
        }
        // The progress sheet is dismissed for every state code, but only while it is showing and
        // the activity is alive.
        if (downloadSheet.isShowing() && !activity.isDestroyed()
                && !activity.isFinishing()) {
            downloadSheet.dismiss();
        }
        // Cleared so that the now button can start another silent download after this result.
        silentInstalling = false;

        UpdateManager.logDebug("apk is downloaded, stateCode = " + stateCode);
        // UpdateNowClickListener reads this value and treats state 3 as a close or restart action
        // rather than a new download.
        downloadStateCode = stateCode;
        // Code 0 installs at once. Codes 1, 4 and 5 show the no-network message, and code 2 shows
        // the download-error message, all with the install label on the now button. Code 3 shows
        // the try-again message with the restart-download label. Other codes only dismiss the
        // progress sheet.
        switch (stateCode) {
            case 0:
                installApk(apkPath);
                break;
            case 1:
                nowButton.setText(R.string.phone_update_dialog_install);
                showInstallMessage(R.string.phone_update_dialog_downloading_no_network);
                break;
            case 2:
                nowButton.setText(R.string.phone_update_dialog_install);
                showInstallMessage(R.string.phone_update_dialog_downloading_error);
                break;
            case 3:
                nowButton.setText(R.string.phone_update_dialog_restart_down);
                showInstallMessage(R.string.phone_update_dialog_download_error_try_again);
                break;
            case 4:
                nowButton.setText(R.string.phone_update_dialog_install);
                showInstallMessage(R.string.phone_update_dialog_downloading_no_network);
                break;
            case 5:
                nowButton.setText(R.string.phone_update_dialog_install);
                showInstallMessage(R.string.phone_update_dialog_downloading_no_network);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressUpdate(final int progress) {
        if (downloadSheet != null) {
            // The message is used as a format string; for progress 42, the argument passed is the
            // string 42% and the bar is set to 42.
            downloadSheet.getTitle().setText(
                    String.format(dialogTexts.message, progress + "%"));
            downloadSheet.getProgressBar().setProgress(progress);
        }
    }
}
