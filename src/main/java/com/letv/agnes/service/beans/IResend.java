package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the service to send an error log again; type is the kind of resend (the tracker sends 1).
 */
public class IResend
  implements Parcelable
{
  public static final Parcelable.Creator<IResend> CREATOR = new Parcelable.Creator()
  {
    public final IResend createFromParcel(Parcel parcel)
    {
      return new IResend(parcel.readString(), parcel.readInt());
    }

    public final IResend[] newArray(int size)
    {
      return new IResend[size];
    }
  };
  private String id;
  private int type;

  public IResend(String id, int type)
  {
    this.id = id;
    this.type = type;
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
    parcel.writeInt(this.type);
  }
}
