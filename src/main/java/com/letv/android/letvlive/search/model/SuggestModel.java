/*
 * A response model holding the text of one keyword suggestion, which stays null until setName
 * runs.
 */
package com.letv.android.letvlive.search.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * One keyword suggestion.
 */
public class SuggestModel extends LetvHttpBaseModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
