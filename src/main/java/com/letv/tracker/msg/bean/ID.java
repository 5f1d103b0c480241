package com.letv.tracker.msg.bean;

/**
 * Tracking id of an error log, as the tracker's callers and listeners hand it around.
 */
public class ID
{
    private String id;

    public ID(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }
}
