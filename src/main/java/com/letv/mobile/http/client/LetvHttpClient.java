/*
 * Turns a URL builder into an HTTP call and wraps the outcome in a LetvDataHull. requestData
 * checks the builder, chooses GET or POST from builder.type, and sends through the inherited doGet
 * or doPost overloads that take a URL string. Errors are reported by setting a dataType code on
 * the returned hull instead of throwing, and on failure sourceData is never assigned. Callers
 * should therefore read dataType before using sourceData.
 */
package com.letv.mobile.http.client;

import com.letv.mobile.http.LetvHttpHandler;
import com.letv.mobile.http.LetvHttpLog;
import com.letv.mobile.http.bean.LetvDataHull;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

public class LetvHttpClient extends LetvHttpHandler {
	private LetvDataHull doGet(LetvHttpBaseUrlBuilder builder, Proxy proxy,
			int connectTimeout, int readTimeout, boolean isJsonPost,
			HashMap<String, String> headParams, String charset) {
		LetvDataHull result = new LetvDataHull();
		try {
			String url = builder.buildUrl();
			// requestUrl is assigned only after the call returns, so an IOException leaves it
			// unset as well.
			result.sourceData = doGet(url, proxy, connectTimeout, readTimeout,
					isJsonPost, headParams, charset);
			result.requestUrl = url;
		} catch (IOException e) {
			e.printStackTrace();
			// connection failure
			result.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return result;
	}

	private LetvDataHull doPost(LetvHttpBaseUrlBuilder builder,
			Proxy proxy, int connectTimeout, int readTimeout,
			boolean isJsonPost, HashMap<String, String> headParams, String charset) {
		LetvDataHull result = new LetvDataHull();
		try {
			// Unlike the GET path, this sends the built parameters as a body string from toString
			// and never records requestUrl.
			result.sourceData = doPost(builder.buildUrl(), builder
					.buildParameter().toString(), proxy, connectTimeout,
					readTimeout, isJsonPost, headParams, charset);
		} catch (IOException e) {
			e.printStackTrace();
			// connection failure
			result.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return result;
	}

	public LetvDataHull requestData(LetvHttpBaseUrlBuilder builder,
			Proxy proxy, int connectTimeout, int readTimeout,
			boolean isJsonPost, HashMap<String, String> headParams, String charset) {
		LetvDataHull result;
		// The null check comes before any use of builder; returning early here means requestType
		// is never set on this result.
		if (builder == null) {
			result = new LetvDataHull();
			// missing parameter
			result.dataType = 260;
			LetvHttpLog.Err("Parameter is null");
			return result;
		}
		// 8194: GET request
		if (builder.type == 8194) {
			result = doGet(builder, proxy, connectTimeout, readTimeout,
					isJsonPost, headParams, charset);
		} else {
			// 8193: POST request
			if (builder.type != 8193) {
				result = new LetvDataHull();
				// unsupported request method
				result.dataType = 261;
				LetvHttpLog.Err("RequestMethod is error");
				return result;
			}

			result = doPost(builder, proxy, connectTimeout, readTimeout,
					isJsonPost, headParams, charset);
		}

		// Only the GET and POST paths reach this line, so every result carries requestType except
		// the null-builder and unsupported-method returns.
		result.requestType = builder.type;
		return result;
	}
}
