/*
 * Agnes is a process-wide entry point. It keeps one tracker App per app id and hands each
 * tracker's built message to ReportManager. Every report overload follows the same steps: it
 * ignores a null argument, calls buildMessage, ignores a null result, and passes the message to
 * ReportManager.onReport. Success and failure notices go to the listeners that Configuration
 * holds. The PlaySDK object is created lazily from an App that is already registered.
 */
package com.letv.tracker.agnes;

import android.content.Context;

import com.letv.agnes.service.beans.IApp;
import com.letv.agnes.service.beans.IEvent;
import com.letv.agnes.service.beans.ILogFile;
import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.agnes.service.beans.IResend;
import com.letv.agnes.service.beans.ISEMSError;
import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.LeUIApp;
import com.letv.tracker.listener.FailedEvent;
import com.letv.tracker.listener.SuccessEvent;
import com.letv.tracker.listener.TrackerListener;
import com.letv.tracker.msg.bean.ID;
import com.letv.tracker.msg.bean.LogFile;
import com.letv.tracker.msg.bean.SEMSError;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * You can use this class to track your application
 *
 */
public final class Agnes {

	/**
	 * Keyed by app id. As a TreeMap, it iterates in key order, not in the order apps were added.
	 */
	private Map<String, App> appList;

	/**
	 * Configure
	 */
	private Configuration config;

	/**
	 * PlaySDK, created from the first registered App
	 */
	private PlaySDK playSDK;

	/**
	 * Package-private, so callers go through getInstance. Creating the Configuration reads
	 * agnes.properties once, when the singleton is first built.
	 */
	Agnes() {
		appList = new TreeMap<String, App>();
		config = new Configuration();
	}

	/**
	 * Notifies the listeners that sending a message to SEMS failed
	 * 
	 * @param sEMSFailedEvent
	 *            sent failed
	 */
	public final void fireFailed(FailedEvent sEMSFailedEvent) {
		// Listeners are called in the order they were added. An exception from one ends the loop,
		// so later listeners are not notified.
		for (TrackerListener listener : config.getSEMSListeners()) {
			listener.onFailed(sEMSFailedEvent);
		}
	}

	/**
	 * Notifies the listeners that sending a message to SEMS succeeded
	 * 
	 * @param sEMSSucceedEvent
	 *            send succeed
	 */
	public final void fireSucceed(SuccessEvent sEMSSucceedEvent) {
		for (TrackerListener listener : config.getSEMSListeners()) {
			listener.onSucceed(sEMSSucceedEvent);
		}
	}

	/**
	 * Singleton pattern
	 * @return Agnes
	 */
	public static Agnes getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder class is initialised on the first getInstance call, and the JVM makes that
	 * initialisation happen only once, even across threads.
	 */
	private static class SingletonHolder {
		static final Agnes INSTANCE = new Agnes();
	}

	/**
	 * Repeated calls with the same type return the same App, so its runId stays the same for the
	 * life of the process. Synchronisation stops two threads from creating two Apps for one id.
	 */
	public final synchronized App getApp(AppType type) {
		String appId = type.getAppId();
		App mApp;
		if (appList.containsKey(appId)) {
			mApp = appList.get(appId);
		} else {
			mApp = new App(type);
			appList.put(appId, mApp);
		}
		return mApp;
	}

	/**
	 * The map key is the new App's id, which becomes "ERR:" + s when s matches a
	 * predefined id.
	 */
	public final synchronized App getApp(String s) {
		// A fresh App is built on every call only to work out its key, which may carry the ERR:
		// prefix. If that key is already registered, the fresh App and its runId are discarded.
		// For example, calling getApp("x") twice returns the first App both times.
		App app = new App(s);
		String key = app.getId();
		if (appList.containsKey(key)) {
			app = appList.get(key);
		} else {
			appList.put(key, app);
		}
		return app;
	}

	public final synchronized App getApp(LeUIApp apps) {
		String appId = apps.getId();
		App app;
		if (appList.containsKey(appId)) {
			app = appList.get(appId);
		} else {
			app = new App(apps);
			appList.put(appId, app);
		}
		return app;
	}

	/**
	 * Get Configure
	 * 
	 * @return config
	 */
	public final Configuration getConfig() {
		return config;
	}

	/**
	 * Get PlaySDK
	 * 
	 * @return playSDK
	 */
	public final synchronized PlaySDK getPlaySDK() {
		// Once created, the PlaySDK is kept. While no App is registered, this returns null and
		// tries again on the next call. Because of TreeMap order it uses the App with the smallest
		// id, so with ids "b" and "a" registered it uses "a".
		if (null == playSDK) {
			if (!appList.isEmpty()) {
				Iterator<Map.Entry<String, App>> it = appList.entrySet().iterator();
				if (it.hasNext()) {
					App mMethod = it.next().getValue();
					playSDK = new PlaySDK(mMethod.getId(),
							mMethod.getRunId(), mMethod.getVersion());
				}
			}
		}
		return playSDK;
	}

	/**
	 * Get Agnes version
	 * 
	 * @return String
	 */
	public final String getVersion() {
		return config.getAgnesVersion();
	}

	public final void removeErrorLog(ID logId) {
		if (null != logId) {
			String id = logId.getId();
			ReportManager.getInstance().onRemoveLog(id);
		}
	}

	/**
	 * The same with ID data structure,and the ID.getId is the same function
	 * with this parameter.
	 */
	public final void removeErrorLog(String logId) {
		// An empty id is ignored, as is null.
		if (null != logId && logId.length() > 0) {
			ReportManager.getInstance().onRemoveLog(logId);
		}
	}

	/**
	 * App.buildMessage returns null when it has no user, store, actions or properties pending, and
	 * it clears what it sends. A second report with no new calls in between therefore sends
	 * nothing.
	 */
	public final void report(App extend) {
		if (null != extend) {
			IApp buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(Bluetooth extend) {
		if (null != extend) {
			IApp buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	/**
	 * Event.buildMessage always returns a message and does not clear its properties, so reporting
	 * the same Event twice sends it twice.
	 */
	public final void report(Event event) {
		if (null != event) {
			IEvent buildMessage = event.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(GPS extend) {
		if (null != extend) {
			IApp buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(MusicPlay musicPlay) {
		if (null != musicPlay) {
			IMusicPlay buildMessage = musicPlay.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(NFC extend) {
		if (null != extend) {
			IApp buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(Network extend) {
		if (null != extend) {
			IApp buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(VPN extend) {
		if (null != extend) {
			IApp buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(VideoPlay videoPlay) {
		if (null != videoPlay) {
			IVideoPlay buildMessage = videoPlay.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(Widget widget) {
		if (null != widget) {
			IWidget buildMessage = widget.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(Wifi extend) {
		if (null != extend) {
			IApp buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(LogFile vpn) {
		if (null != vpn) {
			ILogFile buildMessage = vpn.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void report(SEMSError extend) {
		if (null != extend) {
			ISEMSError buildMessage = extend.buildMessage();
			if (null != buildMessage) {
				ReportManager.getInstance().onReport(buildMessage);
			}
		}
	}

	public final void resendErrorLog(ID logId) {
		if (null != logId) {
			// The resend request travels through the same onReport path as ordinary messages.
			IResend resend = new IResend(logId.getId(), 1);

			ReportManager.getInstance().onReport(resend);
		}
	}

	public final void resendErrorLog(String logId) {
		if (null != logId && logId.length() > 0) {
			IResend resend = new IResend(logId, 1);

			ReportManager.getInstance().onReport(resend);
		}
	}

	public final void setContext(Context ctx) {
		// Only the application context is passed on. A null ctx throws NullPointerException here.
		ReportManager.getInstance().setContext(ctx.getApplicationContext());
	}
}
