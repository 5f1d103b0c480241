/*
 * Builds parameters naming several subscribed events at once. The set holds the common parameters,
 * the current login token, and a JSON array with one event-source entry per record. Each entry is
 * derived from that record's channel live type and channel id.
 */
package com.letv.android.letvlive.subscribe.request;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.http.CommonParameter;
import com.letv.android.letvlive.subscribe.model.EventSourceModel;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.http.parameter.LetvBaseParameter;

import java.util.ArrayList;
import java.util.List;

public final class EventIdListParams extends CommonParameter {
    private final String tokenKey="token";
    private final String eventIdListKey="eventIDList";
    private final List<SubscribeRecordModel> records;
    private final List<EventSourceModel> eventSources;
    public EventIdListParams(List<SubscribeRecordModel> records) {
        this.records = records;
        eventSources=new ArrayList<EventSourceModel>();
    }

    @Override
    public final LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        param.put(tokenKey, LoginManager.getToken());
        // For two records the value becomes a JSON array of two entries in list order. Every
        // record needs a channel, since its live type and id are read directly.
        for(SubscribeRecordModel record:records){
            EventSourceModel eventSourceModel=new EventSourceModel(record.getChannel().getLiveType(), record.getChannel().channelId);
            eventSources.add(eventSourceModel);
        }
        param.put(eventIdListKey,JSON.toJSONString(eventSources));
        return param;
    }

    private static final long serialVersionUID = -2130373005488006557L;
}
