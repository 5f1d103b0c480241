/*
 * Records a failed event as a type string, a nested InnerID, a message and an integer failure
 * type, parceled in that order. Both sides must agree: CREATOR reads string, parcelable, string,
 * int, matching writeToParcel.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class IFailedEvent
  implements Parcelable
{
  public static final Parcelable.Creator<IFailedEvent> CREATOR = new Parcelable.Creator()
  {
    public final IFailedEvent createFromParcel(Parcel parcel)
    {
      // The InnerID class loader lets readParcelable find the creator for the nested id.
      return new IFailedEvent(parcel.readString(), (InnerID)parcel.readParcelable(InnerID.class.getClassLoader()), parcel.readString(), parcel.readInt());
    }

    public final IFailedEvent[] newArray(int size)
    {
      return new IFailedEvent[size];
    }
  };
  private int failedType;
  private InnerID id;
  private String mess;
  private String type;

  public IFailedEvent()
  {
  }

  public IFailedEvent(String type, InnerID id, String mess, int failedType)
  {
    this.type = type;
    this.id = id;
    this.mess = mess;
    this.failedType = failedType;
  }

  public int describeContents()
  {
    return 0;
  }

  public int getFailedType()
  {
    return this.failedType;
  }

  public InnerID getId()
  {
    return this.id;
  }

  public String getMess()
  {
    return this.mess;
  }

  public String getType()
  {
    return this.type;
  }

  /**
   * Sets failedType, which is read back through getFailedType.
   */
  public void setFaileType(int failedType)
  {
    this.failedType = failedType;
  }

  public void setId(InnerID id)
  {
    this.id = id;
  }

  public void setMess(String mess)
  {
    this.mess = mess;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.type);
    // The flags are passed through so the nested id is written under the same conditions as this
    // object.
    parcel.writeParcelable(this.id, flags);
    parcel.writeString(this.mess);
    parcel.writeInt(this.failedType);
  }
}
