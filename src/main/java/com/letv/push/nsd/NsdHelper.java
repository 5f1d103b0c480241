/*
 * Advertises this device over DNS-SD and discovers peers, using one NsdManager and three listener
 * objects that call back into this helper. initListeners must run before register or discover,
 * because those methods pass the listener fields directly to NsdManager. register builds a
 * slash-separated name from the device id, a local id, the session id and the device type.
 * parseServiceInfo turns that layout back into a ServiceRecord for the discovery and resolve
 * listeners. localServiceName is written by the registration listener and read by the discovery
 * listener to recognise this device's own advertisement.
 */
package com.letv.push.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.letv.push.connection.ConnectionManager;
import com.letv.push.model.ServiceRecord;
import com.letv.push.nsd.local.LocalPushManager;
import com.letv.push.nsd.local.ServiceNames;
import com.letv.push.util.DeviceInfo2;
import com.letv.push.util.PushServiceHelper;
import com.letv.mobile.core.util.StringUtils2;

public final class NsdHelper {

    /**
     * Empty until a registration callback sets it through ServiceNames.parseLocalName; it is reset
     * to empty on unregistration.
     */
    public String localServiceName = "";

    Context context;

    NsdManager nsdManager;

    NsdManager.RegistrationListener registrationListener;
    NsdManager.DiscoveryListener discoveryListener;
    NsdManager.ResolveListener resolveListener;

    public NsdHelper(final Context context) {
        this.context = context;

        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);

    }

    public static ServiceRecord parseServiceInfo(final NsdServiceInfo serviceInfo) {
        String serviceName = serviceInfo.getServiceName();
        // fullServiceName format:LETV_PUSH/DID_<deviceId>/<id>/SID_<sid>/DTYPE_<deviceType>/DNAME_<deviceName>

        //parse dname
        //DNAME_<deviceName>
        if (StringUtils2.isEmpty(serviceName)) {
            return null;
        }

        // For example, "LETV_PUSH/DID_abc/7/SID_3/DTYPE_XY/DNAME_phone" splits into six parts:
        // parts[1] is "DID_abc", parts[3] is "SID_3" and parts[5] is "DNAME_phone".
        String[] parts = serviceName.split("/");
        if (parts.length < 6) {
            return null;
        }

        String deviceName = "";
        // Only the text between the first and second underscore is kept, so "DNAME_my_tv" yields
        // "my". A part with no underscore leaves the device name as "".
        String[] deviceNameParts = parts[5].split("_");
        if (deviceNameParts.length > 1) {
            deviceName = deviceNameParts[1];
        }

        String id = ServiceNames.parseId(serviceName);
        // DID_<deviceId>
        String deviceId = "";
        // A DID part without an underscore rejects the whole name. As with the name, "DID_a_b"
        // keeps only "a".
        String[] deviceIdParts = parts[1].split("_");
        if (deviceIdParts.length < 2) {
            return null;
        }
        deviceId = deviceIdParts[1];

        int sid;
        // SID_<sid>
        String sidStr = "";

        String[] sidParts = parts[3].split("_");
        if (sidParts.length < 2) {
            return null;
        }
        sidStr = sidParts[1];

        try {
            // "SID_3" yields 3 and "SID_-1" yields -1, while "SID_abc" fails to parse and the
            // method returns null.
            sid = Integer.valueOf(sidStr);
        } catch (NumberFormatException e) {
            return null;
        }

        ServiceRecord sr = new ServiceRecord();
        sr.setServiceName(serviceName);
        sr.setDeviceName(deviceName);
        sr.setId(id);
        sr.setSid(sid);
        sr.setDeviceId(deviceId);
        sr.setHost(serviceInfo.getHost());
        sr.setPort(serviceInfo.getPort());

        return sr;
    }

    public final void initListeners() {
        // Each listener is created only if it is absent, so repeated calls keep the same
        // instances. This matters because NsdManager identifies a registration or discovery by its
        // listener object.
        if (registrationListener == null) {
            registrationListener = new NsdRegistrationListener(this);
        }
        if (discoveryListener == null) {
            discoveryListener = new NsdDiscoveryListener(this);
        }
        if (resolveListener == null) {
            resolveListener = new NsdResolveListener(this);
        }
    }

    public final void clearListeners() {
        // stopDiscovery and unregister pass these same objects to NsdManager to say what to stop,
        // so they need the listeners that were used to start.
        resolveListener = null;
        registrationListener = null;
        discoveryListener = null;
    }

    public final void register() {
        String deviceId = DeviceInfo2.getDeviceId2(context);
        int sid = ConnectionManager.sessionId;
        String id = String.valueOf(LocalPushManager.getInstance(context).id);
        String deviceType = DeviceInfo2.getBrand() + DeviceInfo2.getModel();

        String fullServiceType = "_http._tcp.";
        // This produces "LETV_PUSH/DID_<deviceId>/<id>/SID_<sid>/DTYPE_<brand+model>/DNAME_phone",
        // with DNAME always "phone". Any "/" or "_" inside the device id or type shifts the fields
        // that parseServiceInfo reads.
        String fullServiceName = new StringBuilder()
                .append("LETV_PUSH")
                .append('/')
                .append("DID_").append(deviceId)
                .append('/')
                .append(id).toString();

        fullServiceName = new StringBuilder().append(fullServiceName)
                .append("/")
                .append("SID_").append(sid)
                .append("/")
                .append("DTYPE_").append(deviceType)
                .append("/")
                .append("DNAME_").append("phone").toString();

        PushServiceHelper.logger.info("register serviceName:" + fullServiceName);
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setPort(4984);
        serviceInfo.setServiceName(fullServiceName);
        serviceInfo.setServiceType(fullServiceType);

        try {
            // Exceptions are logged and registration is skipped; otherwise success or failure
            // arrives on registrationListener.
            nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);
        } catch (Exception e) {
            PushServiceHelper.logger.error("NSD,registerService error:" + e.toString());
        }
    }

    public final void discover() {
        String fullType = "_http._tcp.";
        try {
            PushServiceHelper.logger.debug("NSD,discoverServices");
            nsdManager.discoverServices(fullType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        } catch (Exception e) {
            PushServiceHelper.logger.error("NSD,discoverServices:" + e.toString());
        }
    }

    public final void stopDiscovery() {
        nsdManager.stopServiceDiscovery(discoveryListener);
    }

    public final void unregister() {
        nsdManager.unregisterService(registrationListener);
    }
}
