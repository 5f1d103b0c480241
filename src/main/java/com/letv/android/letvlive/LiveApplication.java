/*
 * Sets up the app process: core libraries and HTTP configuration on every start, then login,
 * player, push and home-data services once the licence is accepted. initServices is guarded by the
 * initialized flag, so onCreate and the licence callback can both call it and the work runs once.
 * The static instance is set in onCreate, and restartApp finishes activities and then kills the
 * process.
 */
package com.letv.android.letvlive;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.letv.android.letvlive.cde.manager.CdeConfig;
import com.letv.android.letvlive.config.AppConfig;
import com.letv.android.letvlive.home.HomeDataProvider;
import com.letv.android.letvlive.http.LoginHttpPaths;
import com.letv.android.letvlive.http.PurchaseVipPaths;
import com.letv.android.letvlive.push.PushManager;
import com.letv.android.letvlive.service.ProtectedAppService;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.util.dataprovider.DataEventDispatcher;
import com.letv.android.letvlive.util.dataprovider.LifecycleEvent;
import com.letv.commonplayer.player.support.CdeManager;
import com.letv.mobile.core.CoreInitializer;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.app.LetvCoreApp;
import com.letv.mobile.core.config.AppInfo;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.ActionDispatcher;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.pay.PayManager;

/**
 * App initialization
 */
public class LiveApplication extends LetvCoreApp {

    /**
     * Null until onCreate runs.
     */
    private static LiveApplication instance = null;
	private boolean initialized;

    public static LiveApplication getInstance() {
        return instance;
    }

    /**
     * Finishes every activity and ends the tracking session, then kills the process 500 ms later.
     * The delay gives the finishing activities a chance to run. new Handler() needs a Looper on
     * the calling thread.
     */
    public static void restartApp() {
		BaseActivity.finishAll();
		AgnesUtil.exitApp();
		new Handler().postDelayed(new ProcessKillTask(), 500L);
    }

    /**
     * Runs only after the licence is accepted, either from onCreate or from the licence agree
     * callback, and only once.
     */
    public final void initServices() {
		// The flag is set before any service starts, so a second call returns even if the first is
		// still running its steps.
		if (initialized) {
			return;
		}
		initialized = true;
    	AgnesUtil.startSession();
		StartupTasks.execute();
		startService(new Intent(this, ProtectedAppService.class));

		// 登录
		LoginHttpPaths loginPaths = new LoginHttpPaths();
		LoginManager.init(loginPaths, AppConfig.getTerminalApplication(), AppConfig.getChannelKey());

		// Cde
		AppContext.setContext(this.getApplicationContext());

		String devId = DeviceUtils.getDeviceKey();
		String appVersion = "" + DeviceUtils.getVersionCode(AppContext.getContext());
		AppInfo.getInstance().configure("letv_debug", CdeConfig.brand, CdeConfig.appName, devId, appVersion,
				CdeConfig.testMode, CdeConfig.businessId, "cell");
		AppInfo.getInstance().setProductId(CdeConfig.productId);
		// The same manager instance serves as both callbacks passed to the player initializer.
		com.letv.android.letvlive.cde.manager.CdeManager cdeCallback = com.letv.android.letvlive.cde.manager.CdeManager.getInstance();
		CdeManager.initialize(AppContext.getContext(), cdeCallback, cdeCallback);

		PushManager.getInstance().init();

		Log.i("LiveApplication", "init home data provider");
		// The home data provider is registered before the create event is sent, so it receives
		// that event.
		DataEventDispatcher dispatcher = DataEventDispatcher.getInstance();
		dispatcher.addListener(HomeDataProvider.getInstance());
		dispatcher.dispatchEvent(LifecycleEvent.APP_ON_CREATE);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        final String appName = AppConfig.getAppName();
        ActionDispatcher.init(this);
       	CoreInitializer.init(this, appName);
        Logger.log("LiveApplication", "initGlobalConfig");

        HttpGlobalConfig.init(
            AppConfig.getDynamicDomain(),
            AppConfig.getStaticDomain(),
            AppConfig.getReportDomain(),
            AppConfig.getDynamicLoopingIps(),
            AppConfig.getStaticLoopingIps(),
            AppConfig.isNeedIpLooping(),
            AppConfig.isHttpDebug(),
            AppConfig.isNeedHttpCache());

        // Resets the guard for this process before the licence-based call below.
        initialized = false;
        PayManager.setListener(new PurchaseVipPaths()); // 支付

        // 只在主进程中初始化
        int pid = android.os.Process.myPid();
        int processId = DeviceUtils.getProcessId(this, this.getApplicationInfo().packageName);
        // The work runs only when this is the main process, whose id matches the one found for the
        // package name. Other processes of the app skip it, as does a start before the licence is
        // accepted.
        if (pid == processId) {
			if (SettingsStore.getLicenceState()) {
				initServices();
			}
		}
    }
}
