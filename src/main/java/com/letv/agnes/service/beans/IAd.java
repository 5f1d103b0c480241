/*
 * Holds an id, an integer length and a property map. They are parceled in the order string, int,
 * map, and CREATOR reads them back in that same order.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IAd
  implements Parcelable
{
  public static final Parcelable.Creator<IAd> CREATOR = new Parcelable.Creator()
  {
    public final IAd createFromParcel(Parcel parcel)
    {
      // The map comes back as a HashMap whatever Map type was written, and its values are resolved
      // with the class loader of HashMap.
      return new IAd(parcel.readString(), parcel.readInt(), parcel.readHashMap(HashMap.class.getClassLoader()));
    }

    public final IAd[] newArray(int size)
    {
      return new IAd[size];
    }
  };
  private String id;
  private int len;
  private Map props;

  public IAd()
  {
  }

  public IAd(String id, int len, Map props)
  {
    this.id = id;
    this.len = len;
    this.props = props;
  }

  public int describeContents()
  {
    return 0;
  }

  public String getId()
  {
    return this.id;
  }

  /**
   * Exposes the len field under the name length.
   */
  public int getLength()
  {
    return this.len;
  }

  public Map getProps()
  {
    return this.props;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setLength(int len)
  {
    this.len = len;
  }

  public void setProps(Map props)
  {
    this.props = props;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.id);
    parcel.writeInt(this.len);
    parcel.writeMap(this.props);
  }
}
