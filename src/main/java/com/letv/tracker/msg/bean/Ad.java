/*
 * Mutable ad record holding an ID, a length and free-form string properties, filled through
 * setters and addProp.
 */
package com.letv.tracker.msg.bean;

import java.util.HashMap;
import java.util.Map;

public class Ad
{
    private String              id;
    private int                 len;
    private Map<String, String> props = new HashMap<String, String>();

    public void addProp(String key, String value)
    {
        props.put(key, value);
    }

    public String getId()
    {
        return id;
    }

    public int getLength()
    {
        return len;
    }

    /**
     * The raw Map type hides the String-to-String generics from callers; the map itself is
     * returned.
     */
    public Map getProps()
    {
        return props;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLength(int len)
    {
        this.len = len;
    }
}
