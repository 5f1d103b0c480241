/*
 * Identifies the peer on the push link. PushUtils.sendLaunchPlay addresses its messages with the
 * package name, client id and session id, and the device type and name make up the banner label.
 * The four-argument constructor fills the addressing fields and the message type but leaves device
 * type and name null. Until setDeviceType(TV) is called, getDeviceLabel therefore returns "".
 */
package com.letv.android.letvlive.push.model;

public class PushPackageInfo {
    /**
     * Zero until set, since it is a primitive int.
     */
    private int sessionId;
    private String packageName;
    private String clientId;
    private PackageMessageType packageMessageType;
    private DeviceType deviceType;
    private String deviceName;

    public PushPackageInfo()
    {
        
    }
    
    public PushPackageInfo(String packageName,String clientId, int sessionId, PackageMessageType packageMessageType)
    {
        this.packageName = packageName;
        this.clientId = clientId;
        this.sessionId = sessionId;
        this.packageMessageType = packageMessageType;
    }
    
    public String getClientId() {
        return clientId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public PackageMessageType getPackageMessageType() {
        return packageMessageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSessionId() {
        return sessionId;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setPackageMessageType(PackageMessageType packageType) {
        this.packageMessageType = packageType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public enum DeviceType {
        /**
         * The numeric codes 0 to 4 are stored privately and never read in this class, so callers
         * compare by enum constant.
         */
        TV(0),PHONE(1),CAR(2),BIKE(3), PC(4);
        
        private final int deviceType;

        DeviceType(int deviceType)
        {
            this.deviceType = deviceType;
        }
    }

    public enum PackageMessageType {
        /**
         * The codes 0 to 2 are stored privately and never read in this class.
         */
        SYN(0),SYN_ACK(1),ACK(2);

        private final int messageType;
        PackageMessageType(int messageType)
        {
            this.messageType = messageType;
        }
    }

}
