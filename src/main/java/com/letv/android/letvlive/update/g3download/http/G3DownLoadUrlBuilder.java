/*
 * Builds a request URL by joining domain and relative path, then adding the parameters with the
 * right separator.
 */
package com.letv.android.letvlive.update.g3download.http;

import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.builder.HttpUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class G3DownLoadUrlBuilder extends HttpUrlBuilder {
	
	
	public G3DownLoadUrlBuilder(String domain, String baseUrl,
			LetvBaseParameter parameter) {
		super(domain, baseUrl, parameter);
	}
	
	@Override
	public String buildUrl() {
		String param = buildParameter().toString();
		StringBuilder sb = new StringBuilder();
		sb.append(domain).append(baseUrl);
		// An empty parameter string leaves the URL bare; otherwise "?" starts the query or "&"
		// extends one, so "/p" gives "/p?b=2" and "/p?a=1" gives "/p?a=1&b=2".
		if (!StringUtils2.isEmpty(param)) {
			if (sb.toString().contains("?")) {
				sb.append("&");
			} else {
				sb.append("?");
			}
			sb.append(param);
		}
		return sb.toString();
	}

}
