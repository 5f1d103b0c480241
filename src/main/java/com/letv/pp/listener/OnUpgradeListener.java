/*
 * Callbacks reporting upgrade completion, network change codes and percent progress.
 */
package com.letv.pp.listener;

public interface OnUpgradeListener {

    void completed(final boolean status);

    void networkChanged(final int change);

    void progress(final int percent);

}
