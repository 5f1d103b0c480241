/*
 * Stand-in for the CDE engine's native helper (not rebuilt here), as the CDE service asks it: one
 * ready engine that hands urls through unchanged, serves on no local port, reports no download
 * state (0) and runs no upgrade (the facade's value).
 */
package com.letv.pp.func;

import com.letv.commonplayer.player.support.CdeManager;

public final class CdeHelper {

    private static final CdeHelper instance = new CdeHelper();

    public static CdeHelper getInstance() {
        return instance;
    }

    public String getCacheUrlWithData(String url, String checksum, String key, String value) {
        return url;
    }

    public String getLinkshellUrl(String url) {
        return CdeManager.getLinkShellUrl2(url);
    }

    public long getServicePort() {
        return 0;
    }

    public String getServiceVersion() {
        return "stand-in";
    }

    public long getStateDownloadedDuration(String url) {
        return 0;
    }

    public double getStateDownloadedPercent(String url) {
        return 0;
    }

    public long getStateLastReceiveSpeed(String url) {
        return CdeManager.getDownloadSpeed(url);
    }

    public long getStateTotalDuration(String url) {
        return 0;
    }

    public long getStateUrgentReceiveSpeed(String url) {
        return 0;
    }

    public int getUpgradePercent() {
        return CdeManager.getUpgradePercent();
    }

    public boolean isReady() {
        return true;
    }

    public boolean linkshellReady() {
        return true;
    }
}
