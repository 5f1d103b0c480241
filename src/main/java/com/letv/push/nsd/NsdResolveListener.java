/*
 * Receives the results of resolveService calls made by the discovery listener. A resolved service
 * whose name parses into a ServiceRecord is added to the LocalPushManager registry, keyed by its
 * full service name, and now carries the resolved host and port. Resolve failures are only logged,
 * and names that do not parse are dropped.
 */
package com.letv.push.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.letv.push.model.ServiceRecord;
import com.letv.push.nsd.local.LocalPushManager;
import com.letv.push.nsd.local.ServiceNames;
import com.letv.push.util.PushServiceHelper;

final class NsdResolveListener implements NsdManager.ResolveListener {

    final NsdHelper owner;

    NsdResolveListener(final NsdHelper outter) {
        this.owner = outter;
    }

    @Override
    public final void onResolveFailed(final NsdServiceInfo serviceInfo, final int errorCode) {
        PushServiceHelper.logger.debug("NSD,onResolveFailed:serviceInfo:" + serviceInfo + ",errorcode:" + errorCode);
    }

    @Override
    public final void onServiceResolved(final NsdServiceInfo serviceInfo) {
        PushServiceHelper.logger.debug("NSD,onServiceResolved: " + serviceInfo);

        String fullServiceName = serviceInfo.getServiceName();

        ServiceRecord sr = NsdHelper.parseServiceInfo(serviceInfo);
        if (sr == null) {
            return;
        }
        // Records are keyed by full name, so resolving the same name again replaces the earlier
        // record.
        LocalPushManager.getInstance(owner.context).registry.addService(sr.getServiceName(), sr);

        String id = ServiceNames.parseId(fullServiceName);
    }
}
