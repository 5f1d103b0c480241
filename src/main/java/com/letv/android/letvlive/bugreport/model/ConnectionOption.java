/*
 * Plain data model for one contact option, extending LetvHttpBaseModel: four string fields, each
 * with a getter and setter that store and return the value as given, with no checks or conversion.
 */
package com.letv.android.letvlive.bugreport.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * One contact option: its title, content text, picture url and what a click shows.
 */
public class ConnectionOption extends LetvHttpBaseModel {

    /**
     * Each field stays null until its setter is called, so its getter returns null until then.
     */
    private String title;
    private String content;
    private String picture;
    private String onClick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }
}
