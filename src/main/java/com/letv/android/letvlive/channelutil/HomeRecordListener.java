/*
 * Observer that HomeManager registers with NetworkObserverHub; it declares no methods of its own.
 */
package com.letv.android.letvlive.channelutil;

final class HomeRecordListener implements HomeDataObserver {

    final HomeManager homeManager;

    HomeRecordListener(HomeManager homeManager) {
        this.homeManager = homeManager;
    }
}
