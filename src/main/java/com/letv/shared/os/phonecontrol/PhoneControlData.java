/*
 * Crosses the binder as an empty parcel: writeToParcel writes nothing, and createFromParcel reads
 * nothing and returns a fresh instance. The receiving side therefore learns only that an answer
 * came back, not any value in it.
 */
package com.letv.shared.os.phonecontrol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of IPhoneControlService.unLockPhone, as it crosses the binder.
 */
public class PhoneControlData implements Parcelable {
    public static final Parcelable.Creator<PhoneControlData> CREATOR = new Parcelable.Creator<PhoneControlData>() {
        @Override
        public PhoneControlData createFromParcel(Parcel parcel) {
            return new PhoneControlData();
        }

        @Override
        public PhoneControlData[] newArray(int size) {
            return new PhoneControlData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
