/*
 * Records a successful event as a type string, a nested InnerID, an offset and a file size,
 * parceled in that order. CREATOR reads string, parcelable, int, int. The two ints must stay in
 * the same order, since a swap would not fail but would exchange offset and size.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ISuccessEvent
  implements Parcelable
{
  public static final Parcelable.Creator<ISuccessEvent> CREATOR = new Parcelable.Creator()
  {
    public final ISuccessEvent createFromParcel(Parcel parcel)
    {
      // The InnerID class loader is needed so readParcelable can resolve the creator of the nested
      // id.
      return new ISuccessEvent(parcel.readString(), (InnerID)parcel.readParcelable(InnerID.class.getClassLoader()), parcel.readInt(), parcel.readInt());
    }

    public final ISuccessEvent[] newArray(int size)
    {
      return new ISuccessEvent[size];
    }
  };
  private int fileSize;
  private InnerID id;
  private int offset;
  private String type;

  public ISuccessEvent()
  {
  }

  public ISuccessEvent(String type, InnerID id, int offset, int fileSize)
  {
    this.type = type;
    this.id = id;
    this.offset = offset;
    this.fileSize = fileSize;
  }

  public int describeContents()
  {
    return 0;
  }

  public int getFileSize()
  {
    return this.fileSize;
  }

  public InnerID getId()
  {
    return this.id;
  }

  public int getOffset()
  {
    return this.offset;
  }

  public String getType()
  {
    return this.type;
  }

  /**
   * The size is an int, so values above Integer.MAX_VALUE cannot be held.
   */
  public void setFileSize(int fileSize)
  {
    this.fileSize = fileSize;
  }

  public void setId(InnerID id)
  {
    this.id = id;
  }

  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.type);
    parcel.writeParcelable(this.id, flags);
    parcel.writeInt(this.offset);
    parcel.writeInt(this.fileSize);
  }
}
