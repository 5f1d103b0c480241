/*
 * Response bean holding a status, message, bucket and the channel ids grouped per category.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class AllChannelBaseStruct extends LetvHttpBaseModel {

    public String status;

    public String message;

    public String bucket;

    public List<CategoryChannels> ids;
}
