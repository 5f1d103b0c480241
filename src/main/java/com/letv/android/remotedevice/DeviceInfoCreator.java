/*
 * Parcelable.Creator for DeviceInfo: it rebuilds each object by passing the Parcel to DeviceInfo's
 * Parcel constructor, and it allocates typed arrays of the requested size.
 */
package com.letv.android.remotedevice;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceInfoCreator implements Parcelable.Creator<DeviceInfo>
{

    DeviceInfoCreator()
    {
    }

    public final DeviceInfo createFromParcel(Parcel parcel)
    {
        return new DeviceInfo(parcel);
    }

    public final DeviceInfo[] newArray(int i)
    {
        return new DeviceInfo[i];
    }
}
