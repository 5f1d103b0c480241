/*
 * Holds one error report for IReportService.reportError: setters fill twelve fields, writeToParcel
 * flattens them, and CREATOR rebuilds a new instance from them in the receiving process.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ISEMSError
  implements Parcelable
{
  /**
   * Reads fields in the order writeToParcel writes them. The int codes are -100 when unset.
   */
  public static final Parcelable.Creator<ISEMSError> CREATOR = new Parcelable.Creator()
  {
    public final ISEMSError createFromParcel(Parcel parcel)
    {
      // Every field is read below, so the new instance ends up holding exactly what was written.
      ISEMSError error = new ISEMSError();
      error.time = parcel.readLong();
      error.id = parcel.readString();
      error.type = parcel.readInt();
      error.des = parcel.readString();
      error.proc = parcel.readString();
      // uType, uSource and uFreq are three ints in a row with nothing to tell them apart in the
      // parcel, so swapping two writes would silently swap their values rather than fail.
      error.uType = parcel.readInt();
      error.uSource = parcel.readInt();
      error.uFreq = parcel.readInt();
      error.uDes = parcel.readString();
      error.uContact = parcel.readString();
      error.uMail = parcel.readString();
      // A map written as null comes back as null.
      error.props = parcel.readHashMap(HashMap.class.getClassLoader());
      return error;
    }

    public final ISEMSError[] newArray(int size)
    {
      return new ISEMSError[size];
    }
  };
  private String des;
  private String id;
  private String proc;
  private Map props;
  private long time;
  private int type;
  private String uContact;
  private String uDes;
  private int uFreq;
  private String uMail;
  private int uSource;
  private int uType;

  public int describeContents()
  {
    return 0;
  }

  public String getId()
  {
    return this.id;
  }

  public void setDes(String des)
  {
    this.des = des;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setProc(String proc)
  {
    this.proc = proc;
  }

  /**
   * Stores the map as given; writeMap writes each value by its runtime type, so values must be
   * types a Parcel can write.
   */
  public void setProps(Map props)
  {
    this.props = props;
  }

  public void setTime(long time)
  {
    this.time = time;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public void setUContact(String uContact)
  {
    this.uContact = uContact;
  }

  public void setUDes(String uDes)
  {
    this.uDes = uDes;
  }

  public void setUFreq(int uFreq)
  {
    this.uFreq = uFreq;
  }

  public void setUMail(String uMail)
  {
    this.uMail = uMail;
  }

  public void setUSource(int uSource)
  {
    this.uSource = uSource;
  }

  public void setUType(int uType)
  {
    this.uType = uType;
  }

  /**
   * flags is not used; the write order here is the only contract with createFromParcel.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.time);
    parcel.writeString(this.id);
    parcel.writeInt(this.type);
    parcel.writeString(this.des);
    parcel.writeString(this.proc);
    parcel.writeInt(this.uType);
    parcel.writeInt(this.uSource);
    parcel.writeInt(this.uFreq);
    parcel.writeString(this.uDes);
    parcel.writeString(this.uContact);
    parcel.writeString(this.uMail);
    parcel.writeMap(this.props);
  }
}
