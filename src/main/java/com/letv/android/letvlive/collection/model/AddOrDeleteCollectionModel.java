/*
 * A response model for adding or removing a favorite. isOperateSuccess is true only when favorite
 * is exactly "1", so null or any other value counts as failure.
 */
package com.letv.android.letvlive.collection.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class AddOrDeleteCollectionModel extends LetvHttpBaseModel {

    public static final String FAVORITE_SUCCESS = "1";

    private String favorite;
    private String message;

    public String getFavorite() {
        return favorite;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOperateSuccess() {
        return FAVORITE_SUCCESS.equals(favorite);
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
