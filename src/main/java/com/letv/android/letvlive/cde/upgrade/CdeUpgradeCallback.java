package com.letv.android.letvlive.cde.upgrade;

/**
 * cde升级提示回调接口.
 */
public interface CdeUpgradeCallback {
    /**
     * 升级完成回调.
     */
    void onUpgradeFinish();

    /**
     * 升级进度刷新回调.
     *
     * @param progress
     *            the progress
     */
    void onProgressChanged(final int progress);
}
