/*
 * Wraps a single id string so it can travel in a Parcel.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The service-side id of an error log, carried in success and failure notices.
 */
public class InnerID
  implements Parcelable
{
  public static final Parcelable.Creator<InnerID> CREATOR = new Parcelable.Creator()
  {
    public final InnerID createFromParcel(Parcel parcel)
    {
      // A null id written by writeString reads back as null, so getId may return null on either
      // side.
      return new InnerID(parcel.readString());
    }

    public final InnerID[] newArray(int size)
    {
      return new InnerID[size];
    }
  };
  private String id;

  /**
   * The id is fixed at construction; there is no setter.
   */
  public InnerID(String id)
  {
    this.id = id;
  }

  public int describeContents()
  {
    return 0;
  }

  public String getId()
  {
    return this.id;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.id);
  }
}
