/*
 * Stand-in for the CDE, the native P2P streaming engine and its service (not rebuilt here). One
 * facade for every name the code gives it: it hands each url through unchanged, so playback goes
 * straight to the source, connects at once and never has an upgrade.
 */
package com.letv.commonplayer.player.support;

import android.content.Context;

import com.letv.pp.listener.OnLibraryUpgradeListener;
import com.letv.pp.listener.OnServiceConnectionListener;

public final class CdeManager {

    private static OnServiceConnectionListener connectionListener;

    public static void initialize(Context context, OnServiceConnectionListener serviceListener,
            OnLibraryUpgradeListener upgradeListener) {
        connectionListener = serviceListener;
        start();
    }

    public static void start() {
        if (connectionListener != null) {
            connectionListener.onServiceConnected();
        }
    }

    public static void stop() {
        if (connectionListener != null) {
            connectionListener.onServiceDisconnected();
        }
    }

    /** No upgrade runs: a value outside 0..100. */
    public static int getUpgradePercent() {
        return -1;
    }

    public static void startUpgrade() {
    }

    public static String getLinkShellUrl2(String url) {
        return url;
    }

    public static String getPlayUrl(String linkShellUrl) {
        return linkShellUrl;
    }

    public static String getPlayUrlSimple(String linkShellUrl) {
        return linkShellUrl;
    }

    public static String getLivePlayUrl(String linkShellUrl, String groupId) {
        return linkShellUrl;
    }

    public static void pausePlayUrl(String linkShellUrl) {
    }

    public static void resumePlayUrl(String linkShellUrl) {
    }

    public static void stopPlayUrl(String linkShellUrl) {
    }

    public static long getDownloadSpeed(String linkShellUrl) {
        return 0;
    }

    /** The engine has no help number to give. */
    public static void getHelpNumber(String url, HelpNumberCallback callback) {
        callback.onHelpNumberReceived("");
    }
}
