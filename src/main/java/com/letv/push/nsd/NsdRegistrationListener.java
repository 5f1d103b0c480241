/*
 * Keeps the owning NsdHelper's localServiceName in step with registration callbacks. On
 * registration and on both failure callbacks it stores the name parsed from the reported service
 * name, and on unregistration it clears the name. The discovery listener uses that value to
 * recognise this device's own advertisement. NsdManager may rename a service on a name conflict,
 * so the reported name is used rather than the requested one.
 */
package com.letv.push.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.letv.push.nsd.local.ServiceNames;
import com.letv.push.util.PushServiceHelper;

final class NsdRegistrationListener implements NsdManager.RegistrationListener {

    final NsdHelper owner;

    NsdRegistrationListener(final NsdHelper outer) {
        this.owner = outer;
    }

    @Override
    public final void onRegistrationFailed(final NsdServiceInfo serviceInfo, final int errorCode) {
        String fullServiceName = serviceInfo.getServiceName();
        // Even a failed registration sets the name, so the discovery listener then treats found
        // services with that prefix as local.
        owner.localServiceName = ServiceNames.parseLocalName(fullServiceName);
        PushServiceHelper.logger.debug("NSD,onRegistrationFailed:" + serviceInfo + ",errorCode:" + errorCode);
    }

    @Override
    public final void onServiceRegistered(final NsdServiceInfo serviceInfo) {
        String fullServiceName = serviceInfo.getServiceName();
        owner.localServiceName = ServiceNames.parseLocalName(fullServiceName);

        PushServiceHelper.logger.debug("NSD,onServiceRegistered:" + serviceInfo);
    }

    @Override
    public final void onServiceUnregistered(final NsdServiceInfo serviceInfo) {
        PushServiceHelper.logger.debug("NSD,onServiceUnregistered:" + serviceInfo);
        owner.localServiceName = "";
    }

    @Override
    public final void onUnregistrationFailed(final NsdServiceInfo serviceInfo, final int errorCode) {
        PushServiceHelper.logger.debug("NSD,onUnregistrationFailed:" + serviceInfo + ",errorCode:" + errorCode);
        String fullServiceName = serviceInfo.getServiceName();
        owner.localServiceName = ServiceNames.parseLocalName(fullServiceName);
    }
}
