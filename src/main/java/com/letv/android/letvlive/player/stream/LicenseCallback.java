/*
 * Receives the license dialog's outcome: agreement, or cancellation by button or by touching
 * outside.
 */
package com.letv.android.letvlive.player.stream;

public interface LicenseCallback {
    /**
     * 用户同意
     */
    void onAgree();

    /**
     * 用户取消
     */
    void onCancel();
}
