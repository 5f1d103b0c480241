/*
 * A plain data holder for one favorites record, extending the HTTP base model. It holds a
 * ChannelInfo plus the cid, favid and subCid strings, and each has a getter and setter that
 * returns or stores the value unchanged.
 */
package com.letv.android.letvlive.collection.model;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.model.LetvHttpBaseModel;

public class CollectionRecordModel extends LetvHttpBaseModel {

    private ChannelInfo channel;
    private String cid;
    private String favid;
    private String subCid;

    public ChannelInfo getChannel() {
        return channel;
    }

    public String getCid() {
        return cid;
    }

    public String getFavid() {
        return favid;
    }

    public String getSubCid() {
        return subCid;
    }

    public void setChannel(ChannelInfo channel) {
        this.channel = channel;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public void setSubCid(String subCid) {
        this.subCid = subCid;
    }

}
