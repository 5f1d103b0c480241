package com.letv.android.letvlive.util;

import com.letv.android.letvlive.config.AppConfig;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;

public final class ClientConstants {

	/**
	 * These counters and codes are plain mutable statics shared across the whole process.
	 */
	public static int retryCount = 0;
	public static int failCount = 0; 	 	
	public static int maxRetryCount = 200;   
	public static String successCode = "000";
	public static String pendingCode = "001";
	public static String networkErrorCode = "003";
	public static String timeoutCode = "742";
	public static String serverErrorCode = "741";
	public static String cancelCode = "740";
	public static String redirectCode = "744";

	/**
	 * The screen size in landscape terms, set by LiveActivity.initViews.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	/**
	 * The hot category: its channels feed the channel scheduler and the search page.
	 */
	public static String channelCategoryId = "001";
	public static final String HOT_CATEGORY_ID = "001";

	/**
	 * Built once at class load from the app name and device info; later changes to either are not
	 * picked up.
	 */
	public static final String userAgent = "LetvMobileClient Android;" + AppConfig.getAppName() 
		+ ";" + DeviceUtils.getDeviceInfo(AppContext.getContext()) + ";";

}
