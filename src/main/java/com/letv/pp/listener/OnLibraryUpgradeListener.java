package com.letv.pp.listener;

/**
 * Told when an upgrade of the CDE library begins and how it ended.
 */
public interface OnLibraryUpgradeListener {
    void onUpgradeBegin();

    void onUpgradeEnd(boolean result);
}
