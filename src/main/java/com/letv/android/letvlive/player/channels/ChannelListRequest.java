/*
 * HTTP request for a live room's channel list. getRequestUrl pairs a fixed relative path with the
 * parameter object it receives. parse turns the JSON body into a CommonListResponse of ChannelInfo
 * by using fastjson with a TypeReference subclass.
 */
package com.letv.android.letvlive.player.channels;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 获取直播间频道列表
 */
public final class ChannelListRequest
        extends LetvHttpDynamicRequest<ChannelInfo> {
    public ChannelListRequest(final Context context, final TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter congfig) {
        // The path is constant, and congfig is passed through to DynamicUrlBuilder unchanged.
        return new DynamicUrlBuilder("live/superlive/channelList/fromrec.json", congfig);
    }

    @Override
    protected final LetvBaseBean<ChannelInfo> parse(final String json) {
        // The TypeReference subclass keeps the full generic type, so fastjson builds the list
        // elements as ChannelInfo rather than as plain JSON objects.
        return JSON.parseObject(json, new ChannelListTypeReference(this));
    }
}
