/*
 * Single callback for hiding a loading indicator.
 */
package com.letv.android.letvlive.update.listener;

public interface UpdateLoadingListener {
    void hideLoading();
}
