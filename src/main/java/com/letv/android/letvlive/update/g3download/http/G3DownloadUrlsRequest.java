/*
 * Fetches the list of download addresses as raw text and hands it to the task callback.
 * getRequestUrl picks one of two URL shapes. With a domain and a path relative to it,
 * G3DownLoadUrlBuilder joins them. Otherwise the full path goes through AbsoluteHttpUrlBuilder.
 * When a ';'-separated IP list is given and polling is requested, the base request can route
 * through a domain manager built from those IPs. requestData treats any response with a body as a
 * success, and onDataResponse maps the result to a numeric callback code.
 */
package com.letv.android.letvlive.update.g3download.http;

import android.content.Context;

import com.letv.android.letvlive.update.g3download.G3DownLoadModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.MiscUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.bean.LetvDataHull;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.client.LetvHttpClient;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;
import com.letv.mobile.http.utils.ApnChecker;
import com.letv.mobile.http.utils.DomainManagerController;
import com.letv.mobile.http.utils.HttpDomainManager;

public class G3DownloadUrlsRequest extends LetvHttpDynamicRequest<G3DownLoadModel> {
	private static final String TAG = "G3DownloadUrlsRequest";

	private String domain = "";
	private String mBaseUrl = "";
	private String mFullPath = "";
	private String mLoopDomainIps = "";
	/**
	 * Turned on only by the second constructor, and only when the IP list is not blank.
	 */
	private boolean isNeedIpLoop = false; // 判断是否需要ip轮询
	private final TaskCallBack mCallBack;

	public G3DownloadUrlsRequest(Context context, TaskCallBack callBack, String path) {
		super(context, callBack);

		this.mCallBack = callBack;
		mFullPath = path;
	}

	public G3DownloadUrlsRequest(Context context, TaskCallBack callBack, String domain, String path, String loopDomainIps, boolean needIpLoop) {
		this(context, callBack, path);

		this.domain = domain;
		this.mLoopDomainIps = loopDomainIps;

		if (!StringUtils2.isBlank(mLoopDomainIps)) {
			isNeedIpLoop = needIpLoop;
		}

		// The path relative to the domain; if it comes out blank, getRequestUrl falls back to the
		// full path.
		mBaseUrl = MiscUtils.substringAfter(domain, path);
	}

	@Override
	protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {

		if (urlBuilder != null && mLoopDomainIps != null) {
			// The IP list is split on ';' and shuffled on each call, and the manager is looked up
			// under the builder's source domain.
			return DomainManagerController.getInstance().getOrCreatManager(urlBuilder.getSourceDomain(), MiscUtils.shuffle(mLoopDomainIps.split(";")));
		}

		// Reached when there is no builder or no IP string.
		return null;
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter combineParams) {

		if (StringUtils2.isBlank(domain) || StringUtils2.isBlank(mBaseUrl)) {

			// The first constructor always lands here, because domain and mBaseUrl keep their
			// empty defaults.
			return new AbsoluteHttpUrlBuilder(null, mFullPath, combineParams, 8194);
		}

		return new G3DownLoadUrlBuilder(domain, mBaseUrl, combineParams);
	}

	@Override
	protected boolean isNeedIpPolling() {

		return isNeedIpLoop;
	}

	@Override
	public void onDataResponse(LetvDataHull hull) {
		Logger.debug(TAG, "LetvDataHull = " + hull.sourceData);

		if (mCallBack != null) {
			// The callback gets code 0 with the body on success. It gets code 2 or code 3 for the
			// two specific data types. Any other result gives code 1 with hull.message.
			if (hull.dataType == 259 && hull.sourceData != null) {
				// 网络返回正常
				mCallBack.callback(0, "", "", hull.sourceData);
			} else if (hull.dataType == 258) {
				mCallBack.callback(2, "", "", null);
			} else if (hull.dataType == 272) {
				mCallBack.callback(3, "", "", null);
			} else {
				mCallBack.callback(1, hull.message, "", null);
			}
		}

	}

	@Override
	public LetvBaseBean<G3DownLoadModel> parseData(String sourceData) {
		Logger.debug(TAG, "parseData sourceData = " + sourceData);
		return null;
	}

	@Override
	protected LetvDataHull requestData(LetvHttpBaseUrlBuilder urlBuilder) {
		LetvHttpClient httpClient = new LetvHttpClient();
		// 设置重定向次数
		httpClient.setRedirectCount(getRedirectCount());
		LetvDataHull hull = httpClient.requestData(urlBuilder, ApnChecker.getProxy(context), getReadTimeOut(), getConnectTimeOut(), isSupportGzip(), getHeader(),
				getCookies());
		// Any non-null body overrides the data type the client set, so it always counts as
		// success.
		if (hull.sourceData != null) {
			hull.dataType = 259;
		}

		// On failure, a change-domain request first reports its failure, and then the retry
		// result, built using the response headers, replaces the hull.
		if (hull.dataType != 259) {
			if (urlBuilder.isChangeDomainRequest()) {
				onChangeDomainRequestFail(urlBuilder);
			}
			hull = retryRequest(hull, httpClient.getResponseHeader(), urlBuilder);
		}
		return hull;
	}

}
