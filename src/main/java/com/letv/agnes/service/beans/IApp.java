/*
 * Describes an app record: a time, an id, a user id, a store, a nested version, a property map and
 * a list of actions, moved as one Parcel. writeToParcel writes the seven fields in a fixed order,
 * and CREATOR reads them in that order. It passes them straight to the seven-argument constructor,
 * whose parameter order matches. The version travels as a nested Parcelable and the acts as a
 * list.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IApp
  implements Parcelable
{
  public static final Parcelable.Creator<IApp> CREATOR = new Parcelable.Creator()
  {
    public final IApp createFromParcel(Parcel parcel)
    {
      // The IAction class loader is used so that IAction elements in the list can be rebuilt.
      // readArrayList returns an ArrayList even if a different List was written.
      return new IApp(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), (IVersion)parcel.readParcelable(IVersion.class.getClassLoader()), parcel.readHashMap(HashMap.class.getClassLoader()), parcel.readArrayList(IAction.class.getClassLoader()));
    }

    public final IApp[] newArray(int size)
    {
      return new IApp[size];
    }
  };
  private List acts;
  private String id;
  private Map props;
  private String store;
  private long time;
  private String userid;
  private IVersion version;

  public IApp()
  {
  }

  public IApp(long time, String id, String userid, String store, IVersion version, Map props, List acts)
  {
    this.time = time;
    this.id = id;
    this.userid = userid;
    this.store = store;
    this.version = version;
    this.props = props;
    this.acts = acts;
  }

  public int describeContents()
  {
    return 0;
  }

  public List getActs()
  {
    return this.acts;
  }

  public String getId()
  {
    return this.id;
  }

  public Map getProps()
  {
    return this.props;
  }

  public String getStore()
  {
    return this.store;
  }

  public long getTime()
  {
    return this.time;
  }

  public String getUserid()
  {
    return this.userid;
  }

  public IVersion getVersion()
  {
    return this.version;
  }

  public void setActs(List acts)
  {
    this.acts = acts;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setProps(Map props)
  {
    this.props = props;
  }

  public void setStore(String store)
  {
    this.store = store;
  }

  public void setTime(long time)
  {
    this.time = time;
  }

  public void setUserid(String userid)
  {
    this.userid = userid;
  }

  public void setVersion(IVersion version)
  {
    this.version = version;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.time);
    parcel.writeString(this.id);
    parcel.writeString(this.userid);
    parcel.writeString(this.store);
    // Writes the class name before the version's own fields, so the reading side can pick the
    // matching creator.
    parcel.writeParcelable(this.version, flags);
    parcel.writeMap(this.props);
    parcel.writeList(this.acts);
  }
}
