/*
 * Holds one music playback report for IReportService.reportMusicPlay. Setters fill the fourteen
 * fields, writeToParcel flattens them in a fixed order, and CREATOR reads them back in that order
 * into a new instance in the receiving process, including the acts list and the props map.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMusicPlay
  implements Parcelable
{
  /**
   * Reads fields in the order writeToParcel writes them. IAction's class loader rebuilds the
   * elements of acts.
   */
  public static final Parcelable.Creator<IMusicPlay> CREATOR = new Parcelable.Creator()
  {
    public final IMusicPlay createFromParcel(Parcel parcel)
    {
      IMusicPlay play = new IMusicPlay();
      play.time = parcel.readLong();
      play.id = parcel.readString();
      play.appId = parcel.readString();
      play.widgetId = parcel.readString();
      play.songId = parcel.readString();
      play.albumId = parcel.readString();
      // The only int among the strings here; reading it as a string, or at another spot, would
      // misalign all later fields.
      play.musicLength = parcel.readInt();
      play.bitStream = parcel.readString();
      play.from = parcel.readString();
      play.station = parcel.readString();
      play.networkModel = parcel.readString();
      play.preMusicId = parcel.readString();
      play.acts = parcel.readArrayList(IAction.class.getClassLoader());
      // A map written as null by writeMap comes back as null here.
      play.props = parcel.readHashMap(HashMap.class.getClassLoader());
      return play;
    }

    public final IMusicPlay[] newArray(int size)
    {
      return new IMusicPlay[size];
    }
  };
  private List acts;
  private String albumId;
  private String appId;
  private String bitStream;
  private String from;
  private String id;
  /**
   * Starts at -1 so a report whose length was never set carries -1 rather than 0; a received
   * instance takes whatever int was written.
   */
  private int musicLength = -1;
  private String networkModel;
  private String preMusicId;
  private Map props;
  private String songId;
  private String station;
  private long time;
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
   * The list is kept as given; writeList later writes each element by its runtime type, so
   * elements must be types a Parcel can write, such as Parcelable objects.
   */
  public void setActs(List acts)
  {
    this.acts = acts;
  }

  public void setAlbumId(String albumId)
  {
    this.albumId = albumId;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public void setBitStream(String bitStream)
  {
    this.bitStream = bitStream;
  }

  public void setFrom(String from)
  {
    this.from = from;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setMusicLength(int musicLength)
  {
    this.musicLength = musicLength;
  }

  public void setNetworkModel(String networkModel)
  {
    this.networkModel = networkModel;
  }

  public void setPreMusicId(String preMusicId)
  {
    this.preMusicId = preMusicId;
  }

  public void setProps(Map props)
  {
    this.props = props;
  }

  public void setSongId(String songId)
  {
    this.songId = songId;
  }

  public void setStation(String station)
  {
    this.station = station;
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
   * flags is not used; each field is written unconditionally.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.time);
    parcel.writeString(this.id);
    parcel.writeString(this.appId);
    parcel.writeString(this.widgetId);
    parcel.writeString(this.songId);
    parcel.writeString(this.albumId);
    parcel.writeInt(this.musicLength);
    parcel.writeString(this.bitStream);
    parcel.writeString(this.from);
    parcel.writeString(this.station);
    parcel.writeString(this.networkModel);
    parcel.writeString(this.preMusicId);
    // A null list is written as a length of -1 and read back as null.
    parcel.writeList(this.acts);
    parcel.writeMap(this.props);
  }
}
