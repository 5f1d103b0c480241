/*
 * Carries one timestamped action with a name, a description and a property map between Android
 * components as a Parcel. writeToParcel and CREATOR must keep the same field order: long, two
 * strings, then map.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IAction
  implements Parcelable
{
  public static final Parcelable.Creator<IAction> CREATOR = new Parcelable.Creator()
  {
    public final IAction createFromParcel(Parcel parcel)
    {
      // Reads the fields in exactly the order writeToParcel wrote them. Both action and des are
      // strings, so swapping them here would not fail but would silently exchange their values.
      return new IAction(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readHashMap(HashMap.class.getClassLoader()));
    }

    public final IAction[] newArray(int size)
    {
      return new IAction[size];
    }
  };
  private String action;
  private String des;
  private Map props;
  private long timestamp;

  public IAction()
  {
  }

  public IAction(long timestamp, String action, String des, Map props)
  {
    this.timestamp = timestamp;
    this.action = action;
    this.des = des;
    this.props = props;
  }

  /**
   * Zero declares that the parcelled content holds no file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }

  public String getAction()
  {
    return this.action;
  }

  public String getDes()
  {
    return this.des;
  }

  /**
   * Returns the stored map itself, so changes made by the caller show in this object and in any
   * later parcelling.
   */
  public Map getProps()
  {
    return this.props;
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public void setDes(String des)
  {
    this.des = des;
  }

  public void setProps(Map props)
  {
    this.props = props;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.timestamp);
    parcel.writeString(this.action);
    parcel.writeString(this.des);
    parcel.writeMap(this.props);
  }
}
