/*
 * Wraps the Agnes tracking SDK. It sets the SDK up lazily once and checks that its version is at
 * least 0.8.0; when the check fails, the guarded report methods do nothing. Event reports go
 * through createEvent, which reports the named widget and then builds an event from it. The
 * property variants attach key/value pairs before that event is reported. Session start, ready,
 * exit and video play ids all go through the one App object fetched for this app type, and all
 * state is static.
 */
package com.letv.android.letvlive.tracker;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.agnes.App;
import com.letv.tracker.agnes.Event;
import com.letv.tracker.agnes.VideoPlay;
import com.letv.tracker.agnes.Widget;
import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;

import java.util.ArrayList;
import java.util.List;

public final class AgnesUtil {
    /**
     * Read only when the Agnes instance is first set up, so it must be set before the first
     * initializing call; later changes have no effect.
     */
    public static boolean logEnabled = true;
    /**
     * Set once initAgnes completes, whether or not the version check passed, so the check runs at
     * most once per process.
     */
    private static boolean initialized;
    /**
     * Becomes false when the SDK version is below 0.8.0 or cannot be read. The report, lifecycle
     * and video play methods check it before touching the SDK.
     */
    private static boolean available = true;
    private static Agnes agnes;
    private static App app;

    /**
     * Initializes first so that app is set. Unlike the other methods, it calls run and sets the
     * version without checking available.
     */
    public static void startSession() {
        initAgnes();
        app.run();
        app.getVersion().setVersion(DeviceUtils.getVersionName(AppContext.getContext()));
    }

    /**
     * Does not initialize. Before any initializing call, agnes and app are still null and the
     * start tag is dropped.
     */
    public static void setStartFrom(final String startTag) {
        if (agnes != null && app != null && available) {
            app.setStartFrom(startTag);
        }
    }

    public static void reportEvent(final String widgetName, final EventType eventType) {
        final Event event = createEvent(widgetName, eventType);
        if (event != null && agnes != null && available) {
            agnes.report(event);
        }
    }

    /**
     * The property is attached only when the value is non-empty. The event is still reported
     * without it.
     */
    public static void reportEventWithProp(final String widgetName, final EventType eventType, final Key key,
            final String value) {

        final Event event = createEvent(widgetName, eventType);
        if (event != null && agnes != null && available) {
            if (!StringUtils2.isEmpty(value)) {
                event.addProp(key, value);
            }
            agnes.report(event);
        }
    }

    /**
     * The app's own keys: the property is the TrackerKey's wire name and the value's text.
     */
    public static void reportEventWithProp(final String widgetName, final EventType eventType, final TrackerKey key,
            final Object value) {
        reportEventWithArgs(widgetName, eventType, key, value);
    }

    /**
     * Property keys here are already strings, each TrackerKey's wire name.
     */
    private static void reportEventWithProps(final String widgetName, final EventType eventType,
            final List<TrackerProperty> properties) {

        final Event event = createEvent(widgetName, eventType);
        if (event != null && agnes != null && available) {
            for (TrackerProperty property : properties) {
                event.addProp(property.key, property.value);
            }
            agnes.report(event);
        }
    }

    /**
     * Arguments alternate between a TrackerKey and a value. For example, (CID, 12, PName, "News")
     * gives the properties cid=12 and pname=News. With no arguments it returns at once and reports
     * nothing, not even a bare event. Every even slot must hold a TrackerKey or null, or the cast
     * fails.
     */
    public static void reportEventWithArgs(final String widgetName, final EventType eventType, final Object... args) {
        if (args.length == 0) {
            return;
        }
        TrackerKey key;
        String value;
        final List<TrackerProperty> properties = new ArrayList<TrackerProperty>();
        // args are pairs of TrackerKey and value
        for (int i = 0; i < args.length; i += 2) {
            key = (TrackerKey) args[i];
            value = String.valueOf(args[i + 1]);
            // A pair with a null key is skipped, and the remaining pairs are still reported.
            if (key != null && value != null) {
                properties.add(new TrackerProperty(key.toString(), value));
            }
        }
        reportEventWithProps(widgetName, eventType, properties);
    }

    /**
     * Compares dotted integer versions part by part. For minimum 0.8.0, current 0.9.1 gives true,
     * 0.8.0 gives true, 0.7.9 gives false, and 0.8 gives true because a missing part counts as 0. A
     * non-numeric part gives false.
     */
    private static boolean isVersionAtLeast(final String minVersion, final String curVersion) {
        if (minVersion == null || curVersion == null) {
            return false;
        }
        final String[] minVersionArray = minVersion.split("[.]");
        final String[] curVersionArray = curVersion.split("[.]");
        final int length = Math.max(minVersionArray.length, curVersionArray.length);
        try {
            for (int i = 0; i < length; i++) {
                final int min = i < minVersionArray.length ? Integer.parseInt(minVersionArray[i]) : 0;
                final int cur = i < curVersionArray.length ? Integer.parseInt(curVersionArray[i]) : 0;
                if (min > cur) {
                    return false;
                } else if (min < cur) {
                    return true;
                } else if (i == length - 1) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        // Reached only when both strings split into no parts, as "." does.
        return false;
    }

    /**
     * The widget itself is reported before its event is returned, so every event report on a
     * supported SDK also sends a widget report.
     */
    private static Event createEvent(final String widgetName, final EventType eventType) {
        // Initializes here, so the first event report sets up the SDK. When the version check has
        // failed, it returns null and callers skip reporting.
        initAgnes();
        if (!available) {
            return null;
        }
        final Widget widget = createWidget(widgetName);
        agnes.report(widget);
        return widget.createEvent(eventType);
    }

    private static Widget createWidget(final String widgetName) {
        initAgnes();
        if (agnes != null && app != null) {
            return app.createWidget(widgetName);
        }
        return null;
    }

    /**
     * Does nothing until an earlier call has initialized agnes and app, because it does not call
     * initAgnes itself.
     */
    public static void exitApp() {
        if (agnes != null && app != null && available) {
            app.exit();
            agnes.report(app);
        }
    }

    /**
     * Like exitApp, it relies on an earlier initializing call. It marks the app ready and reports
     * the App object.
     */
    public static void markReady() {
        if (agnes != null && app != null && available) {
            app.ready();
            agnes.report(app);
        }
    }

    /**
     * Returns an empty string, never null, when tracking is unavailable or not yet initialized.
     * Otherwise each call asks app for a new VideoPlay and returns its id.
     */
    public static String getVideoPlayId() {
        VideoPlay videoPlay = null;
        if (agnes != null && app != null && available) {
            videoPlay = app.createVideoPlay();
        }
        return videoPlay == null ? "" : videoPlay.getId();
    }

    /**
     * The context is set before the version is read. The App is requested even when the version
     * check fails, so only available keeps reports from running afterwards.
     */
    private static void initAgnes() {
        if (!initialized) {
            if (agnes == null) {
                agnes = Agnes.getInstance();
                agnes.setContext(AppContext.getContext());
                if (logEnabled) {
                    agnes.getConfig().enableLog();
                }
            }
            try {
                Logger.debug("AgnesUtil", "get agnes version");
                String currVersion = agnes.getVersion();
                Logger.debug("AgnesUtil", "agnes version is " + currVersion);
                // 0.8.0 is the minimum: "0.9" passes and "0.7.9" fails.
                if (isVersionAtLeast("0.8.0", currVersion)) {
                    available = true;
                } else {
                    available = false;
                }
            } catch (Exception e) {
                Logger.debug("AgnesUtil", "agnes version is too low to run");
                available = false;
            }
            if (app == null) {
                app = agnes.getApp(AppType.ChaoJiZhiBo);
            }
            initialized = true;
        }
    }
}
