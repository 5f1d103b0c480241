/*
 * Holds discovered peer services keyed by full service name, sends a socket message to one of them
 * by name, and renders the set as a JSON array of ConnectRequest objects. Only clear and
 * addService are synchronized. The other methods read the same HashMap without locking, and
 * getServices returns the live map itself.
 */
package com.letv.push.nsd;

import lan.socket.message.SocketMessage;

import com.alibaba.fastjson.JSONArray;
import com.letv.push.model.ConnectRequest;
import com.letv.push.model.ServiceRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceRegistry {

    Map<String, ServiceRecord> services = new HashMap<String, ServiceRecord>();

    public final ServiceRecord getService(final String serviceName) {
        if (services == null || services.get(serviceName) == null) {
            return null;
        }

        return services.get(serviceName);
    }

    public final synchronized void clear() {
        services.clear();
    }

    public final void sendMessage(final String serviceName, final SocketMessage cm) {
        if (services == null || services.get(serviceName) == null) {
            return;
        }

        services.get(serviceName).send(cm);
    }

    public final synchronized void addService(final String fullName, final ServiceRecord serviceRecord) {

        if (services != null) {
            services.put(fullName, serviceRecord);
        }
    }

    public final Map<String, ServiceRecord> getServices() {
        return services;
    }

    public final String toJson() {
        List<ConnectRequest> l = new ArrayList<ConnectRequest>();
        ConnectRequest it;
        if (services != null) {
            // Null records are skipped, and each record contributes only its name, device name, id
            // and sid; host and port are left out.
            for (ServiceRecord serviceRecord : services.values()) {
                if (serviceRecord != null) {
                    it = new ConnectRequest();
                    it.setServiceName(serviceRecord.getServiceName());
                    it.setDeviceName(serviceRecord.getDeviceName());
                    it.setId(serviceRecord.getId());
                    it.setSid(serviceRecord.getSid());
                    l.add(it);
                }
            }

            // With no non-null records this returns null rather than "[]"; one record yields a
            // one-element array.
            if (l.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.addAll(l);
                return jsonArray.toString();
            }

            return null;
        }

        return null;
    }
}
