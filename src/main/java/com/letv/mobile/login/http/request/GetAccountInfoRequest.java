/*
 * Fetches the user's account information. getRequestUrl pairs the user-account path from
 * LoginModelHttpPathProvider with the caller's parameters in a DynamicUrlBuilder. parse turns the
 * JSON reply into a CommonResponse whose payload is a MemberInfo.
 */
package com.letv.mobile.login.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;
import com.letv.mobile.login.http.LoginModelHttpPathProvider;
import com.letv.mobile.login.model.MemberInfo;

public class GetAccountInfoRequest extends
        LetvHttpDynamicRequest<MemberInfo> {

    public GetAccountInfoRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<MemberInfo> parse(String json) {
        // The anonymous TypeReference subclass keeps the full generic type
        // CommonResponse<MemberInfo>, so fastjson builds the nested payload as a MemberInfo rather
        // than as a generic JSON object.
        return JSON.parseObject(json,
                new TypeReference<CommonResponse<MemberInfo>>() {
                });
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new DynamicUrlBuilder(
                LoginModelHttpPathProvider.getUserAccountPath(), parameter);
    }

}
