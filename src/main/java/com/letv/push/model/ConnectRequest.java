package com.letv.push.model;

/**
 * A peer's request to pair, as JSON: its service name, device name, id and session id.
 */
public class ConnectRequest {
    private String serviceName;
    private String deviceName;
    private String id;
    private int sid;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
