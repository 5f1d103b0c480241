/*
 * Handles network service discovery events for the NsdHelper that created it. A found service of
 * type "_http._tcp." follows one of two paths. If its name begins with the owner's own registered
 * name, it is parsed and stored as the local service. Other names beginning with "LETV_PUSH" are
 * passed to the owner's resolve listener, which records them once they are resolved. Other events
 * are only logged, and a failed start or stop makes the listener ask NsdManager to stop discovery
 * using itself as the key.
 */
package com.letv.push.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.letv.push.model.ServiceRecord;
import com.letv.push.nsd.local.LocalPushManager;
import com.letv.push.util.PushServiceHelper;
import com.letv.mobile.core.util.StringUtils2;

final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {

    /**
     * Gives access to the local name set by the registration listener, the context, the NsdManager
     * and the resolve listener.
     */
    final NsdHelper owner;

    NsdDiscoveryListener(final NsdHelper outter) {
        this.owner = outter;
    }

    @Override
    public final void onDiscoveryStarted(final String regType) {
        PushServiceHelper.logger.debug("NSD,onDiscoveryStarted:" + regType);
    }

    @Override
    public final void onDiscoveryStopped(final String serviceType) {
        PushServiceHelper.logger.debug("NSD,onDiscoveryStopped: " + serviceType);
    }

    @Override
    public final void onServiceFound(final NsdServiceInfo serviceInfo) {

        PushServiceHelper.logger.debug("NSD,onServiceFound:" + serviceInfo);
        // A null info or a null name cannot be matched against the name layout, so it is ignored.
        if (serviceInfo == null || serviceInfo.getServiceName() == null) {
            return;
        }

        String fullServiceName = serviceInfo.getServiceName();
        // fullServiceName format:LETV_PUSH/DID_<deviceId>/<id>/SID_<sid>/DTYPE_<deviceType>/DNAME_<deviceName>
        if (serviceInfo.getServiceType().equals("_http._tcp.")) {

            // The self-check is skipped while the local name is empty, which is before a
            // registration callback sets it or after unregistration. During that window this
            // device's own advertisement still starts with "LETV_PUSH", so it falls through and is
            // resolved like any peer.
            if (!StringUtils2.isEmpty(owner.localServiceName) && fullServiceName.startsWith(owner.localServiceName)) {
                PushServiceHelper.logger.debug("NSD,onServiceFound,it's itself: " + owner.localServiceName);
                ServiceRecord sr = NsdHelper.parseServiceInfo(serviceInfo);
                // parseServiceInfo returns null when the name has fewer than six slash-separated
                // parts or a non-numeric SID; in that case no local service is stored.
                if (sr != null) {
                    LocalPushManager.getInstance(owner.context).setLocalService(sr);
                }
                return;
            }

            if (fullServiceName.startsWith("LETV_PUSH")) {
                PushServiceHelper.logger.debug("NSD,onServiceFound:resolveService:" + serviceInfo);
                try {
                    // Android rejects a resolve listener that is already in use, so overlapping
                    // resolves can throw. The exception is logged and that service is skipped.
                    owner.nsdManager.resolveService(serviceInfo, owner.resolveListener);
                } catch (Exception e) {
                    PushServiceHelper.logger.debug("NSD,onServiceFound:" + e.toString());
                }
            }

        } else {
            PushServiceHelper.logger.debug("NSD,onServiceFound,Unknown Service Type: " + serviceInfo.getServiceType());
        }
    }

    @Override
    public final void onServiceLost(final NsdServiceInfo serviceInfo) {
        PushServiceHelper.logger.debug("NSD,onServiceLost:" + serviceInfo);
    }

    @Override
    public final void onStartDiscoveryFailed(final String serviceType, final int errorCode) {
        PushServiceHelper.logger.debug("NSD,onStartDiscoveryFailed: Error code:" + errorCode);
        // Asks NsdManager to stop discovery with this same listener. It may already be unregistered.
        try {
            owner.nsdManager.stopServiceDiscovery(this);
        } catch (IllegalArgumentException e) {
            PushServiceHelper.logger.debug("NSD,onStartDiscoveryFailed:" + e.toString());
        }
    }

    @Override
    public final void onStopDiscoveryFailed(final String serviceType, final int errorCode) {
        PushServiceHelper.logger.debug("NSD,onStopDiscoveryFailed: Error code:" + errorCode);
        // Retries the stop with the same listener. It may already be unregistered.
        try {
            owner.nsdManager.stopServiceDiscovery(this);
        } catch (IllegalArgumentException e) {
            PushServiceHelper.logger.debug("NSD,onStopDiscoveryFailed:" + e.toString());
        }
    }
}
