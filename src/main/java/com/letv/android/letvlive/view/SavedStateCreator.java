/*
 * Parcel creator callbacks that rebuild VerticalViewPager.SavedState and allocate its arrays for
 * state restore.
 */
package com.letv.android.letvlive.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    @Override
    public final VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        // Passes the class loader along so that SavedState can read nested parcelables with it.
        return new VerticalViewPager.SavedState(in, loader);
    }

    @Override
    public final VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
