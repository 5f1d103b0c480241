package com.letv.push.nsd.local;

/**
 * Reads the NSD service name LETV_PUSH/DID_<deviceId>/<id>/SID_<sid>/DTYPE_<type>/DNAME_<name>.
 */
public final class ServiceNames {

    /**
     * The id part, or "" when the name has fewer than three parts.
     */
    public static String parseId(String serviceName) {
        String[] parts = serviceName == null ? new String[0] : serviceName.split("/");
        return parts.length > 2 ? parts[2] : "";
    }

    /**
     * The device part LETV_PUSH/DID_<deviceId>/<id>, which NsdManager keeps when it renames the
     * service.
     */
    public static String parseLocalName(String serviceName) {
        String[] parts = serviceName == null ? new String[0] : serviceName.split("/");
        return parts.length > 2 ? parts[0] + "/" + parts[1] + "/" + parts[2] : "";
    }
}
