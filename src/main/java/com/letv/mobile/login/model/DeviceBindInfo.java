/*
 * Data object for one device-bind answer: a priority flag, the number of bind months that can be
 * claimed, the list of present binds, and two text objects for prompts. toString prints only the
 * first three, so the text objects never appear in logs.
 */
package com.letv.mobile.login.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 设备绑定信息
 */
public class DeviceBindInfo extends LetvHttpBaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String priority; // "1"优先按月绑定
    /**
     * An int, so it reads 0 when the value was never set.
     */
    private int bindMonths; // 可领取的绑定月数
    /**
     * Items are untyped; toString prints them through the list's own toString.
     */
    private List<Object> presentDeviceBinds; // 赠送的设备绑定
    private DeviceBindTextInfo deviceBindText;
    private DeviceBindTextInfo presentDeviceBindText;

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getBindMonths() {
        return bindMonths;
    }

    public void setBindMonths(int bindMonths) {
        this.bindMonths = bindMonths;
    }

    public List<Object> getPresentDeviceBinds() {
        return presentDeviceBinds;
    }

    public void setPresentDeviceBinds(List<Object> presentDeviceBinds) {
        this.presentDeviceBinds = presentDeviceBinds;
    }

    public DeviceBindTextInfo getDeviceBindText() {
        return deviceBindText;
    }

    public void setDeviceBindText(DeviceBindTextInfo deviceBindText) {
        this.deviceBindText = deviceBindText;
    }

    public DeviceBindTextInfo getPresentDeviceBindText() {
        return presentDeviceBindText;
    }

    public void setPresentDeviceBindText(DeviceBindTextInfo presentDeviceBindText) {
        this.presentDeviceBindText = presentDeviceBindText;
    }

    @Override
    public String toString() {
        return "DeviceBindInfo [priority=" + priority + ", bindMonths=" + bindMonths
                + ", presentDeviceBinds=" + presentDeviceBinds + "]";
    }
}
