/*
 * PlayerListener that NetworkObserverHub registers with PlayerManager, holding a reference back to
 * that hub.
 */
package com.letv.android.letvlive.channelutil;

final class NetworkCallbackHandler implements PlayerListener {
    final NetworkObserverHub manager;

    NetworkCallbackHandler(
            NetworkObserverHub manager) {
        this.manager = manager;
    }

}
