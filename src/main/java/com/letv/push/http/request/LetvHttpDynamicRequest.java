/*
 * Adds a parse-then-check step on top of the HTTP base. parseData calls the subclass's parse to
 * turn raw JSON into a LetvBaseBean, runs checkData on it, and either returns the bean or throws.
 * Subclasses supply getRequestUrl and override parse.
 */
package com.letv.push.http.request;

import android.content.Context;

import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.model.LetvHttpBaseModel;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 拓展 动态实体的 网络请求基类
 */
public abstract class LetvHttpDynamicRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest {

	public LetvHttpDynamicRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

    @Override
    protected LetvBaseBean<T> parseData(String jsonStr) throws Exception {
        LetvBaseBean<T> dataEntity = parse(jsonStr);
        boolean dataCheckResult = checkData(dataEntity);

        if (dataCheckResult) {
            return dataEntity;
        }

        throw new Exception("check data and data is invalid");
    }

    /**
     * Returns null unless overridden, and a null bean fails the default check, so a subclass that
     * keeps this makes parseData throw.
     */
    protected LetvBaseBean<T> parse(String jsonStr){
		return null;
	};

    /**
     * 对 解析 之后 行程的 实体类进行 检查
     *
     * @param result
     *            相应实体数据
     * @return 返回检查结果。{true:数据复合规范,false:数据不符合规范}
     */
    protected boolean checkData(LetvBaseBean<T> result) {
        return checkDataDefault(result);
    }

    private boolean checkDataDefault(LetvBaseBean<T> result) {
        // A failed response passes whatever its data: success=false passes, success=true passes
        // only if isDataValid, otherwise parseData throws.
        return result != null && (!result.isSuccess() || result.isDataValid());
    }

    /**
     * 拼装url
     *
     * @param key
     *            业务参数
     */
    @Override
    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter key);
}
