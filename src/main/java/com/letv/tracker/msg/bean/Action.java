/*
 * Describes one user action: a name, an optional description, a string property map and a creation
 * timestamp that Converter later passes on as the action's time.
 */
package com.letv.tracker.msg.bean;

import java.util.HashMap;
import java.util.Map;

public class Action
{
    private String              action;
    private Map<String, String> props;
    private String              des;
    private long                timestamp;

    public Action(String action)
    {
        this.props = new HashMap<String, String>();
        // The time is taken at construction, not when the action is converted or sent.
        this.timestamp = System.currentTimeMillis();
        this.action = action;
    }

    public void addProp(String key, String value)
    {
        props.put(key, value);
    }

    public String getAction()
    {
        return action;
    }

    public String getDes()
    {
        return des;
    }

    /**
     * Returns the map itself, so a caller's changes alter this action's properties.
     */
    public Map<String, String> getProps()
    {
        return props;
    }

    public long getTime()
    {
        return timestamp;
    }

    public void setDes(String des)
    {
        this.des = des;
    }

}
