/*
 * Response model for share data: the share type, its channel id and the share URL, each a private
 * string with a plain getter and setter. ShareInfoCallback casts a reply's data to this type and
 * stores it on ShareManager.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class ShareDataModel extends LetvHttpBaseModel {
    private String type;
    private String channelId;
    private String shareUrl;
    
    public String getChannelId() {
        return channelId;
    }
    
    public String getShareUrl() {
        return shareUrl;
    }
    
    public String getType() {
        return type;
    }
    
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
}
