/*
 * Holds a device's id and name and writes both to a parcel as two strings, which the parcel
 * constructor reads back in the same order.
 */
package com.letv.android.remotedevice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A remote device as the remote-control app hands it over: its id and name.
 */
public class DeviceInfo implements Parcelable {

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new DeviceInfoCreator();

    public String deviceId;

    public String deviceName;

    public DeviceInfo(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    /**
     * Reads the fields in writeToParcel's order; swapping either side would swap id and name.
     */
    DeviceInfo(Parcel parcel) {
        deviceId = parcel.readString();
        deviceName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
    }
}
