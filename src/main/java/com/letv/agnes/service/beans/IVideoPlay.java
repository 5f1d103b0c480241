/*
 * Holds one video playback report for IReportService.reportVideoPlay. Setters fill seventeen
 * fields, writeToParcel flattens them in a fixed order, and CREATOR reads them back in that order
 * into a new instance in the receiving process, ending with the acts list and the props map.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IVideoPlay
  implements Parcelable
{
  /**
   * Reads fields in the order writeToParcel writes them. IAction's class loader rebuilds the
   * elements of acts.
   */
  public static final Parcelable.Creator<IVideoPlay> CREATOR = new Parcelable.Creator()
  {
    public final IVideoPlay createFromParcel(Parcel parcel)
    {
      IVideoPlay play = new IVideoPlay();
      play.time = parcel.readLong();
      play.id = parcel.readString();
      play.appId = parcel.readString();
      play.widgetId = parcel.readString();
      play.videoId = parcel.readString();
      // videoLength is the only int among the strings; it must be read at this exact spot, after
      // videoId and before type.
      play.videoLength = parcel.readInt();
      // From type to networkModel nine strings run back to back, so swapping two reads would
      // silently exchange their values rather than fail.
      play.type = parcel.readString();
      play.stream = parcel.readString();
      play.url = parcel.readString();
      play.from = parcel.readString();
      play.version = parcel.readString();
      play.station = parcel.readString();
      play.liveId = parcel.readString();
      play.userType = parcel.readString();
      play.networkModel = parcel.readString();
      play.acts = parcel.readArrayList(IAction.class.getClassLoader());
      // A map written as null comes back as null.
      play.props = parcel.readHashMap(HashMap.class.getClassLoader());
      return play;
    }

    public final IVideoPlay[] newArray(int size)
    {
      return new IVideoPlay[size];
    }
  };
  private List acts;
  private String appId;
  private String from;
  private String id;
  private String liveId;
  private String networkModel;
  private Map props;
  private String station;
  private String stream;
  private long time;
  private String type;
  private String url;
  private String userType;
  private String version;
  private String videoId;
  /**
   * Starts at -1 so a report whose length was never set carries -1 rather than 0.
   */
  private int videoLength = -1;
  private String widgetId;

  public int describeContents()
  {
    return 0;
  }

  public String getId()
  {
    return this.id;
  }

  /**
   * The list is kept as given; writeList later writes each element by its runtime type, so every
   * element must be a type a Parcel can write.
   */
  public void setActs(List acts)
  {
    this.acts = acts;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public void setFrom(String from)
  {
    this.from = from;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setLiveId(String liveId)
  {
    this.liveId = liveId;
  }

  public void setNetworkModel(String networkModel)
  {
    this.networkModel = networkModel;
  }

  public void setProps(Map props)
  {
    this.props = props;
  }

  public void setStation(String station)
  {
    this.station = station;
  }

  public void setStream(String stream)
  {
    this.stream = stream;
  }

  public void setTime(long time)
  {
    this.time = time;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public void setUserType(String userType)
  {
    this.userType = userType;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public void setVideoId(String videoId)
  {
    this.videoId = videoId;
  }

  public void setVideoLength(int videoLength)
  {
    this.videoLength = videoLength;
  }

  public void setWidgetId(String widgetId)
  {
    this.widgetId = widgetId;
  }

  /**
   * flags is not used; any change to this order must be made in createFromParcel too.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.time);
    parcel.writeString(this.id);
    parcel.writeString(this.appId);
    parcel.writeString(this.widgetId);
    parcel.writeString(this.videoId);
    parcel.writeInt(this.videoLength);
    parcel.writeString(this.type);
    parcel.writeString(this.stream);
    parcel.writeString(this.url);
    parcel.writeString(this.from);
    parcel.writeString(this.version);
    parcel.writeString(this.station);
    parcel.writeString(this.liveId);
    parcel.writeString(this.userType);
    parcel.writeString(this.networkModel);
    // A null list is written as -1 and read back as null.
    parcel.writeList(this.acts);
    parcel.writeMap(this.props);
  }
}
