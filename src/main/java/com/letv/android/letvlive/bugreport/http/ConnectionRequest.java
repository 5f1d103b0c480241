/*
 * Fetches a fixed static JSON resource through the static-URL request base and turns the body into
 * ConnectionInfo. getRequestUrl pairs a constant relative path with the caller's parameters. parse
 * hands the body to fastjson, which builds a CommonResponse wrapper around the ConnectionInfo
 * payload. The outcome is delivered to the callback given to the constructor.
 */
package com.letv.android.letvlive.bugreport.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.bugreport.model.ConnectionInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.builder.StaticUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpStaticRequest;

public class ConnectionRequest extends LetvHttpStaticRequest<ConnectionInfo> {

    public ConnectionRequest(final Context context, final TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter params) {
        return new StaticUrlBuilder("s/s/live/user/contactus.json", params);
    }

    @Override
    protected LetvBaseBean<ConnectionInfo> parse(final String json) {
        // The anonymous TypeReference subclass keeps the nested generic type at runtime, so
        // fastjson builds a real ConnectionInfo instead of a plain map.
        return JSON.parseObject(json, new TypeReference<CommonResponse<ConnectionInfo>>() {
        });
    }

}
