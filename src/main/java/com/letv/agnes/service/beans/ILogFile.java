/*
 * Names a log file by id and path with an integer offset. It is sent across process boundaries as
 * a Parcel in the order string, int, string.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ILogFile
  implements Parcelable
{
  public static final Parcelable.Creator<ILogFile> CREATOR = new Parcelable.Creator()
  {
    public final ILogFile createFromParcel(Parcel parcel)
    {
      // The arguments follow the constructor order id, offset, path, which is also the write
      // order, so no reordering is needed here.
      return new ILogFile(parcel.readString(), parcel.readInt(), parcel.readString());
    }

    public final ILogFile[] newArray(int size)
    {
      return new ILogFile[size];
    }
  };
  private String id;
  private int offset;
  private String path;

  public ILogFile()
  {
  }

  public ILogFile(String id, int offset, String path)
  {
    this.id = id;
    this.offset = offset;
    this.path = path;
  }

  public int describeContents()
  {
    return 0;
  }

  public String getId()
  {
    return this.id;
  }

  public int getOffset()
  {
    return this.offset;
  }

  public String getPath()
  {
    return this.path;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  /**
   * No range check is made; any int, including a negative one, is stored and parcelled as given.
   */
  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.id);
    parcel.writeInt(this.offset);
    parcel.writeString(this.path);
  }
}
