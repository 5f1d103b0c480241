/*
 * A response model that says whether one item is a favorite. isCollected is true only when
 * favorite is exactly "1".
 */
package com.letv.android.letvlive.collection.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class CheckSingleCollcetionModel extends LetvHttpBaseModel {
    private String favorite;

    public String getFavorite() {
        return favorite;
    }

    public boolean isCollected() {
        return "1".equals(favorite);
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

}
