/*
 * Response bean whose data is a map from string keys to ChannelInfo lists; the type parameter only
 * passes through to LetvBaseBean, while data keeps its fixed map type.
 */
package com.letv.android.letvlive.http.bean;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.bean.LetvBaseBean;

import java.util.List;
import java.util.Map;

public class CommonMapResponse<T> extends LetvBaseBean<T> {

    private static final long serialVersionUID = 6730887625510016252L;

    private Map<String, List<ChannelInfo>> data;

    /**
     * @return the data
     */
    public Map<String, List<ChannelInfo>> getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Map<String, List<ChannelInfo>> data) {
        this.data = data;
    }

}
