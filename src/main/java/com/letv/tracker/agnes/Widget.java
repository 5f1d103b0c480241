/*
 * Represents one widget of an app: it holds widget-level props and creates Event, MusicPlay and
 * VideoPlay trackers that share its app id, run id, version and widget id. buildMessage turns the
 * pending props into an IWidget message on every call and starts a fresh map.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Version;

import java.util.HashMap;
import java.util.Map;

public final class Widget {
    private Map<String, String> props = new HashMap();
    private String appId;
    private Version appVer;
    private String id;
    private String appRunId;

    /**
     * Package-private; the id given here becomes the message id and the widget id handed to
     * created trackers.
     */
    Widget(String appId, String appRunId, Version appVer, String id) {
        this.appId = appId;
        this.appVer = appVer;
        this.id = id;
        this.appRunId = appRunId;
    }

    public final void addProp(Key propId, String propValue) {
        this.props.put(propId.getKeyId(), propValue);
    }

    /**
     * Example: a reserved key "x" is stored as "ERR:x".
     */
    public final void addProp(String propId, String propValue) {
        // Custom keys that collide with reserved keys are stored with an error prefix
        if (Key.isExsited(propId)) {
            this.props.put("ERR:" + propId, propValue);
        } else {
            this.props.put(propId, propValue);
        }
    }

    /**
     * Unlike VideoPlay and Wifi, never returns null: a message is built even with no props added,
     * carrying at least app_run_id.
     */
    public final IWidget buildMessage() {
        IWidget msg = new IWidget();
        msg.setTime(System.currentTimeMillis());
        msg.setId(this.id);
        msg.setAppId(this.appId);
        if (getAppVersion() != null) {
            this.props.put("app_version", getAppVersion());
        }
        this.props.put("app_run_id", this.appRunId);
        Map<String, String> prop = this.props;
        this.props = new HashMap();
        msg.setProps(prop);
        return msg;
    }

    public final Event createEvent(EventType type) {
        return new Event(this.appId, this.appRunId, this.appVer, this.id, type);
    }

    /**
     * A reserved event name n becomes "ERR:" + n, matching how addProp handles reserved keys.
     */
    public final Event createEvent(String eventName) {
        if (!EventType.isExsited(eventName)) {
            return new Event(this.appId, this.appRunId, this.appVer, this.id, eventName);
        }
        eventName = "ERR:" + eventName;
        return new Event(this.appId, this.appRunId, this.appVer, this.id, eventName);
    }

    public final MusicPlay createMusicPlay() {
        return new MusicPlay(this.appId, this.appRunId, this.appVer, this.id);
    }

    public final VideoPlay createVideoPlay() {
        return new VideoPlay(this.appId, this.appRunId, this.appVer, this.id);
    }

    public final String getAppId() {
        return this.appId;
    }

    /**
     * Returns the version string only when appVer has its required fields, otherwise null.
     */
    public final String getAppVersion() {
        if (this.appVer.hasRequiredFields()) {
            return this.appVer.toString();
        }
        return null;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns the live pending map, not a copy.
     */
    public final Map<String, String> getProps() {
        return this.props;
    }
}
