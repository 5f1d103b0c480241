/*
 * Carries a version as three ints and two strings across a process boundary; it has no getters, so
 * its values leave only through the parcel.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class IVersion
  implements Parcelable
{
  /**
   * Reads fields in the order writeToParcel writes them: major, minor, patch, build, version.
   */
  public static final Parcelable.Creator<IVersion> CREATOR = new Parcelable.Creator()
  {
    public final IVersion createFromParcel(Parcel parcel)
    {
      // Java evaluates arguments left to right, so the reads happen in constructor parameter
      // order, which matches writeToParcel.
      return new IVersion(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
    }

    public final IVersion[] newArray(int size)
    {
      return new IVersion[size];
    }
  };
  private String build;
  private int major;
  private int minor;
  private int patch;
  private String version;

  /**
   * Fields are set once here and never changed afterwards.
   */
  public IVersion(int major, int minor, int patch, String build, String version)
  {
    this.major = major;
    this.minor = minor;
    this.patch = patch;
    this.build = build;
    this.version = version;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.major);
    parcel.writeInt(this.minor);
    parcel.writeInt(this.patch);
    parcel.writeString(this.build);
    parcel.writeString(this.version);
  }
}
