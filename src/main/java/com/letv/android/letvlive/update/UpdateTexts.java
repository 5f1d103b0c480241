/*
 * Holds the strings UpdateDialog loads in its constructor; checkUpdate reads textInstall for the
 * stop-service button.
 */
package com.letv.android.letvlive.update;

final class UpdateTexts {
    String textTitle;
    String textDownloading;
    String textRetry;
    String textInstall;
    String textFailed;
    String textNetworkError;
    String textDownloadDone;
    String textRetryLater;
    
    final UpdateDialog owner;

    UpdateTexts(UpdateDialog owner) {
        this.owner = owner;
    }
}
