/*
 * Holds the sheet title and the progress-message format string that UpdateDialog2 reads.
 */
package com.letv.android.letvlive.update;

/**
 * 所有文本信息.
 */
final class DialogTexts {
    /**
     * 所属的UpdateDialog2对象
     */
    final UpdateDialog2 owner;

    String title, message;

    DialogTexts(UpdateDialog2 owner) {
        this.owner = owner;
    }
}
