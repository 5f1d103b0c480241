/*
 * Stand-in for the CDE, the native P2P streaming engine and its service (not rebuilt here). One
 * facade for every name the code gives it: it hands each url through unchanged, so playback goes
 * straight to the source, connects at once and has no library upgrade until one is offered
 * (offerUpgrade): the next startUpgrade then runs it, its percent advancing by 25 a read, and ends it.
 */
package com.letv.commonplayer.player.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.pp.listener.OnLibraryUpgradeListener;
import com.letv.pp.listener.OnServiceConnectionListener;

public final class CdeManager {

    private static OnServiceConnectionListener connectionListener;
    private static OnLibraryUpgradeListener upgradeListener;
    private static boolean upgradeOffered;
    private static int upgradePercent = -1;

    public static void initialize(Context context, OnServiceConnectionListener serviceListener,
            OnLibraryUpgradeListener upgradeListener) {
        connectionListener = serviceListener;
        CdeManager.upgradeListener = upgradeListener;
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

    /** Outside an upgrade a value outside 0..100; at 100 the upgrade ends successfully. */
    public static int getUpgradePercent() {
        if (upgradePercent >= 0 && upgradePercent < 100 && (upgradePercent += 25) == 100) {
            new Handler(Looper.getMainLooper()).post(() -> {
                upgradePercent = -1;
                upgradeListener.onUpgradeEnd(true);
            });
        }
        return upgradePercent;
    }

    public static void offerUpgrade() {
        upgradeOffered = true;
    }

    public static void startUpgrade() {
        if (upgradeOffered && upgradeListener != null) {
            upgradeOffered = false;
            upgradePercent = 0;
            upgradeListener.onUpgradeBegin();
        }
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
