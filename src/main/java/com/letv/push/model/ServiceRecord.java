/*
 * Holds what is known of one peer found by NSD, and sends a socket message to that peer's address.
 * What is known covers the parsed parts of its service name and, after resolving, its host and
 * port. It is plain mutable state: each field stays null or 0 until its setter runs.
 */
package com.letv.push.model;

import java.net.InetAddress;

import lan.socket.client.SocketClient;
import lan.socket.message.SocketMessage;

/**
 * A device found by NSD: its parsed service name and, once resolved, host and port.
 */
public final class ServiceRecord {
    private String serviceName;
    private String deviceName;
    private String id;
    private int sid;
    private String deviceId;
    private InetAddress host;
    private int port;

    /**
     * Sends over the LAN socket to the resolved host and port.
     */
    public final void send(SocketMessage message) {
        // Opens a new SocketClient on every call and reads host and port at that moment, so
        // setHost and setPort have to run before send for the message to reach the peer.
        new SocketClient().send(host, port, message);
    }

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public InetAddress getHost() {
        return host;
    }

    public void setHost(InetAddress host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
