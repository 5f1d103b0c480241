/*
 * Query parameters for the download-address request; combineCommonParams puts expect=5 and
 * format=1 into this parameter object and returns it.
 */
package com.letv.android.letvlive.update.g3download.http;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class G3DownloadParameter extends CommonParameter {

	private static final long serialVersionUID = 4705684649353737402L;

	private static final String EXPECT = "expect";
	private static final String FORMAT = "format";

	public LetvBaseParameter combineCommonParams() {
		put(EXPECT, 5);
		put(FORMAT, 1);
		return this;
	}

}
