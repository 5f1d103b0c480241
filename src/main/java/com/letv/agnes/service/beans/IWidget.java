/*
 * Carries a widget with a time, its own id, an owning app id and a property map. It is sent as a
 * Parcel in the order long, string, string, map.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IWidget
  implements Parcelable
{
  public static final Parcelable.Creator<IWidget> CREATOR = new Parcelable.Creator()
  {
    public final IWidget createFromParcel(Parcel parcel)
    {
      // id and appId are both strings, so the read order must match writeToParcel exactly; the
      // second string read becomes appId.
      return new IWidget(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readHashMap(HashMap.class.getClassLoader()));
    }

    public final IWidget[] newArray(int size)
    {
      return new IWidget[size];
    }
  };
  private String appId;
  private String id;
  private Map props;
  private long time;

  public IWidget()
  {
  }

  public IWidget(long time, String id, String appId, Map props)
  {
    this.time = time;
    this.id = id;
    this.appId = appId;
    this.props = props;
  }

  public int describeContents()
  {
    return 0;
  }

  public String getAppId()
  {
    return this.appId;
  }

  public String getId()
  {
    return this.id;
  }

  /**
   * Returns the live map, not a copy, so edits by the caller change what is parcelled next.
   */
  public Map getProps()
  {
    return this.props;
  }

  public long getTime()
  {
    return this.time;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setProps(Map props)
  {
    this.props = props;
  }

  public void setTime(long time)
  {
    this.time = time;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // The time goes first as a long because CREATOR reads a long before any string.
    parcel.writeLong(this.time);
    parcel.writeString(this.id);
    parcel.writeString(this.appId);
    parcel.writeMap(this.props);
  }
}
