/*
 * Logs in with a token. getRequestUrl combines the provider's token path with the supplied
 * parameters in a DynamicUrlBuilder. parse decodes the reply into a CommonResponse whose data is a
 * UserInfo.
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
import com.letv.mobile.login.model.UserInfo;

public class TokenLoginRequest extends LetvHttpDynamicRequest<UserInfo> {

    public TokenLoginRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<UserInfo> parse(String json) {
        // The anonymous TypeReference keeps the generic argument UserInfo, so fastjson fills the
        // nested payload as a UserInfo object instead of a generic JSON object.
        return JSON.parseObject(json,
                new TypeReference<CommonResponse<UserInfo>>() {
                });
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new DynamicUrlBuilder(
                LoginModelHttpPathProvider.getTokenPath(), parameter);
    }
}
