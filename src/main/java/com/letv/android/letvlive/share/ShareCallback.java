/*
 * Lets a listener learn when ShareManager has received share data.
 */
package com.letv.android.letvlive.share;

public interface ShareCallback {

    void onShareInfoReady();
}
