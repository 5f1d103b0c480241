package com.letv.pp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * What the CDE service answers its clients: link-shell and cache urls, the engine's port, version,
 * readiness, upgrade progress and per-url download state. Stub is the service's local binder.
 */
public interface IP2PBinder extends IInterface {

    String getCacheUrlWithData(String url, String checksum, String key, String value);

    String getLinkshellUrl(String url);

    long getServicePort();

    String getServiceVersion();

    long getStateDownloadedDuration(String url);

    double getStateDownloadedPercent(String url);

    long getStateLastReceiveSpeed(String url);

    long getStateTotalDuration(String url);

    long getStateUrgentReceiveSpeed(String url);

    int getUpgradePercent();

    boolean isOpen();

    boolean linkshellReady();

    abstract class Stub extends Binder implements IP2PBinder {
        public Stub() {
            attachInterface(this, "com.letv.pp.service.IP2PBinder");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
