/*
 * Collects a bug report's fields through setters and writes them to a parcel: eight strings and
 * one map, written by writeToParcel and read back by the parcel constructor. The two must keep the
 * same field order, because a parcel holds values by position, not by name.
 */
package com.letv.bugpostbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * One bug report, carried to the bug receiver in the broadcast's "manualbug" extra.
 */
public final class BugParcel implements Parcelable {
    public static final Parcelable.Creator<BugParcel> CREATOR = new BugParcelCreator();

    private String time;
    private String processName;
    private String type;
    private String className;
    private String description;
    private String stack;
    private Map<String, String> attachments;
    private String screenshotPath;
    private String imagePath;

    /**
     * Builds an empty report whose fields stay null until set; Parcel's writeString accepts null.
     */
    public BugParcel() {
    }

    BugParcel(Parcel parcel) {
        time = parcel.readString();
        processName = parcel.readString();
        type = parcel.readString();
        className = parcel.readString();
        description = parcel.readString();
        stack = parcel.readString();
        // readHashMap needs a class loader to rebuild the map's values, and the map comes back as
        // a HashMap whatever Map type was set.
        attachments = parcel.readHashMap(BugParcel.class.getClassLoader());
        screenshotPath = parcel.readString();
        imagePath = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(time);
        parcel.writeString(processName);
        parcel.writeString(type);
        parcel.writeString(className);
        parcel.writeString(description);
        parcel.writeString(stack);
        parcel.writeMap(attachments);
        parcel.writeString(screenshotPath);
        parcel.writeString(imagePath);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public void setAttachments(Map<String, String> attachments) {
        this.attachments = attachments;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
