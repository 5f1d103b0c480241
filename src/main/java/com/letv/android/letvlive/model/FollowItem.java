/*
 * Followable item with an id, a name, a tag icon and a followed flag, which can be copied through
 * clone and printed through toString.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;

public class FollowItem extends LetvHttpBaseModel implements Serializable,
        Cloneable {

    private static final long serialVersionUID = 8304912449401712761L;
    private String id;
    private String name;
    private String tagIcon;
    /**
     * isFollowed is a primitive boolean and reads false until setFollowed is called.
     */
    private boolean isFollowed;

    /**
     * super.clone already copies every field shallowly, and the setters then write the same values
     * again, so the copy shares its String references with this item. If
     * CloneNotSupportedException is caught, the stack trace is printed and null is returned, so
     * callers should check for null.
     */
    @Override
    public Object clone() {
        FollowItem obj = null;
        try {
            obj = (FollowItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (null != obj) {
            obj.setFollowed(isFollowed);
            obj.setTagIcon(tagIcon);
            obj.setId(id);
            obj.setName(name);
        }
        return obj;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }
    @Override
    public String toString() {
        return "follow item: {name =" + name + ", id = " + id + ", tagIcon = " + tagIcon
                +  ", isFollowed = " + isFollowed + "}";
    }
}
