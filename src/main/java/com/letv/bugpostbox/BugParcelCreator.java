/*
 * Raw Parcelable.Creator that rebuilds a BugParcel through its Parcel constructor and allocates
 * BugParcel arrays of the requested length.
 */
package com.letv.bugpostbox;

import android.os.Parcel;
import android.os.Parcelable;

final class BugParcelCreator implements Parcelable.Creator
{

    BugParcelCreator()
    {
    }

    public final BugParcel createFromParcel(Parcel parcel)
    {
        return new BugParcel(parcel);
    }

    public final BugParcel[] newArray(int i)
    {
        return new BugParcel[i];
    }
}
