/*
 * Performs app startup in a fixed order: it stores the context and channel globally, then
 * initialises config sync, preferences, network utilities and the image cache, and finally runs
 * the startup tasks.
 */
package com.letv.mobile.core;

import android.content.Context;

import com.letv.mobile.core.config.AppInfo;
import com.letv.mobile.core.imagecache.ImageCacheConfig;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.sync.CoreConfigManager;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.PreferenceUtils;

/**
 * App初始化类
 * 
 */
public final class CoreInitializer {

    /**
     * App初始化
     * 
     * @param context
     *            应用Context
     */
    public static void init(Context context, String channel) {
        // This must run first, because CoreConfigManager and ImageCacheConfig below read the
        // context back through AppContext.getContext().
        AppContext.setContext(context);
        AppInfo.setChannel(channel);

        CoreConfigManager.getInstance().init(AppContext.getContext(), new CoreCallback());

        PreferenceUtils.init(context, channel);
        NetworkUtils.init();
        // image cache initialization
        ImageCacheManager.getInstance();
        ImageCacheConfig.init(AppContext.getContext());

        StartupTasks.execute();
    }
}
