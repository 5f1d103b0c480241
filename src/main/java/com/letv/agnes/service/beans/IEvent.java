/*
 * Holds one app event for sending to the reporting service through IReportService.reportEvent.
 * Callers fill it with setters, writeToParcel flattens the seven fields into a Parcel, and CREATOR
 * builds a fresh instance from those bytes in the receiving process.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IEvent
  implements Parcelable
{
  /**
   * Reads fields in the order writeToParcel writes them: time, id, appId, widgetId, pushId, result,
   * props.
   */
  public static final Parcelable.Creator<IEvent> CREATOR = new Parcelable.Creator()
  {
    public final IEvent createFromParcel(Parcel parcel)
    {
      // Built with the implicit no-argument constructor, so each field is set only by the reads
      // that follow.
      IEvent event = new IEvent();
      event.time = parcel.readLong();
      event.id = parcel.readString();
      event.appId = parcel.readString();
      event.widgetId = parcel.readString();
      event.pushId = parcel.readString();
      event.result = parcel.readString();
      event.props = parcel.readHashMap(HashMap.class.getClassLoader());
      return event;
    }

    public final IEvent[] newArray(int size)
    {
      return new IEvent[size];
    }
  };
  private String appId;
  private String id;
  private Map props;
  private String pushId;
  private String result;
  private long time;
  private String widgetId;

  /**
   * 0 declares that the parcel holds no file descriptors.
   */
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
   * Returns the stored map itself, not a copy, so changes made through it show in this event.
   */
  public Map getProps()
  {
    return this.props;
  }

  public String getWidgetId()
  {
    return this.widgetId;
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

  public void setPushId(String pushId)
  {
    this.pushId = pushId;
  }

  public void setResult(String result)
  {
    this.result = result;
  }

  public void setTime(long time)
  {
    this.time = time;
  }

  public void setWidgetId(String widgetId)
  {
    this.widgetId = widgetId;
  }

  /**
   * Fields carry no names in the parcel, so a reordered or added write here shifts every later
   * read in createFromParcel unless both change together.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.time);
    parcel.writeString(this.id);
    parcel.writeString(this.appId);
    parcel.writeString(this.widgetId);
    parcel.writeString(this.pushId);
    parcel.writeString(this.result);
    parcel.writeMap(this.props);
  }
}
