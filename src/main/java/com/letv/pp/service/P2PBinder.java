/*
 * Remote binder that answers each call by looking up the CdeHelper singleton at call time and
 * delegating to it with the same arguments. If getInstance returns null, each method returns a
 * fixed fallback instead of failing. String methods return null and boolean methods return false.
 * The port and upgrade percent return 0, and the per-URL state queries return -4.
 */
package com.letv.pp.service;

import com.letv.pp.func.CdeHelper;

class P2PBinder extends IP2PBinder.Stub {

    final CloudService service;

    P2PBinder(CloudService service) {
        this.service = service;
    }

    @Override
    public String getCacheUrlWithData(String url, String checksum, String key, String value) {
        // The helper is looked up on each call rather than cached, so a call made after the helper
        // exists reaches it even if earlier calls got the fallback.
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getCacheUrlWithData(url, checksum, key, value) : null;
    }

    @Override
    public String getLinkshellUrl(String url) {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getLinkshellUrl(url) : null;
    }

    @Override
    public long getServicePort() {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getServicePort() : 0L;
    }

    @Override
    public String getServiceVersion() {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getServiceVersion() : null;
    }

    @Override
    public long getStateDownloadedDuration(String url) {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        // -4 is the shared fallback for every per-URL state query when no helper is available; the
        // percent query returns it as -4.0.
        return cdeHelper != null ? cdeHelper.getStateDownloadedDuration(url) : -4L;
    }

    @Override
    public double getStateDownloadedPercent(String url) {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getStateDownloadedPercent(url) : -4.0D;
    }

    @Override
    public long getStateLastReceiveSpeed(String url) {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getStateLastReceiveSpeed(url) : -4L;
    }

    @Override
    public long getStateTotalDuration(String url) {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getStateTotalDuration(url) : -4L;
    }

    @Override
    public long getStateUrgentReceiveSpeed(String url) {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getStateUrgentReceiveSpeed(url) : -4L;
    }

    @Override
    public int getUpgradePercent() {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.getUpgradePercent() : 0;
    }

    @Override
    public boolean isOpen() {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        // isOpen reports the helper's isReady result, not a separate open flag.
        return cdeHelper != null ? cdeHelper.isReady() : false;
    }

    @Override
    public boolean linkshellReady() {
        final CdeHelper cdeHelper = CdeHelper.getInstance();
        return cdeHelper != null ? cdeHelper.linkshellReady() : false;
    }

}
