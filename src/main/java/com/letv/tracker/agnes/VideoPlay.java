/*
 * Collects the details and timeline of one video playback and turns them into IVideoPlay messages.
 * Setters stage playback attributes in fields, and the action methods append named Action records,
 * most with a "prg" position prop, to a pending list. Each buildMessage call drains whatever is
 * pending into one message and resets the staged fields, so repeated calls send only what changed
 * since the previous call. The random id, app identity, widget id, caller and heartbeat counter
 * persist across calls and tie all messages of one playback together.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.tracker.enums.BufferCause;
import com.letv.tracker.enums.FailedCause;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.NetworkModel;
import com.letv.tracker.enums.Operation;
import com.letv.tracker.enums.PlayStart;
import com.letv.tracker.enums.PlayType;
import com.letv.tracker.enums.StreamType;
import com.letv.tracker.enums.UserType;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.Version;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public final class VideoPlay {
    private String bitStream;
    private String caller;
    private String from;
    /**
     * Counts heartbeats over the whole life of this instance; buildMessage never resets it.
     */
    private int heartCount;
    /**
     * A random UUID with its dashes removed (32 hex characters), fixed at construction and set as
     * the id of every message this instance builds.
     */
    private String id;
    private String liveId;
    private NetworkModel networkModel;
    private String playerVersion;
    private Map<String, String> props;
    private String station;
    private PlayType type;
    private String url;
    private UserType userType;
    private String videoId;
    /**
     * -1 means unset; buildMessage sends only values of 0 or more and then puts it back to -1.
     */
    private int videoLength;
    private String widgetId;

    /**
     * Actions recorded since the last buildMessage; that call swaps in a fresh list when it drains
     * this one.
     */
    private List<Action> acts;
    private String appId;
    private Version appVer;
    private String appRunId;

    /**
     * Package-private, so instances are created from within this package; messages built from this
     * form carry no widget id.
     */
    VideoPlay(String appId, String appRunId, Version appVer) {
        this.props = new HashMap();
        this.acts = new ArrayList();
        this.videoLength = -1;
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Same as the three-argument constructor, but also keeps the widget id that buildMessage
     * copies into every message; Widget.createVideoPlay uses this form.
     */
    VideoPlay(String appId, String appRunId, Version appVer, String widgetId) {
        this.props = new HashMap();
        this.acts = new ArrayList();
        this.videoLength = -1;
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.widgetId = widgetId;
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The name is prefixed "ext_", so a name "seek" becomes action "ext_seek", with the current
     * position as "prg" and the given duration.
     */
    public final void addAction(int currentPosition, String name, int duration) {
        Action action = new Action("ext_" + name);
        action.addProp("prg", String.valueOf(currentPosition));
        action.addProp("duration", String.valueOf(duration));
        this.acts.add(action);
    }

    /**
     * Adds the same defaults as the three-argument form, then copies every entry of others onto
     * the action; others must not be null, since its entries are iterated directly.
     */
    public final void addAction(int currentPosition, String name, int duration, HashMap<String, String> others) {
        Action action = new Action("ext_" + name);
        action.addProp("prg", String.valueOf(currentPosition));
        action.addProp("duration", String.valueOf(duration));
        for (Entry<String, String> item : others.entrySet()) {
            action.addProp((String) item.getKey(), (String) item.getValue());
        }
        this.acts.add(action);
    }

    /**
     * No reserved-key check here; a second call with the same key replaces the earlier value until
     * the next buildMessage.
     */
    public final void addProp(Key propId, String propValue) {
        this.props.put(propId.getKeyId(), propValue);
    }

    public final void addProp(String propId, String propValue) {
        // Custom keys that collide with reserved keys are stored with an error prefix
        if (Key.isExsited(propId)) {
            // Example: if Key.isExsited("x") is true, the value is stored under "ERR:x" and "x"
            // itself stays free.
            this.props.put("ERR:" + propId, propValue);
        } else {
            this.props.put(propId, propValue);
        }
    }

    /**
     * The cause id is added only when a cause is given; the matching endBuffer records no
     * position.
     */
    public final void beginBuffer(int currentPosition, BufferCause cause) {
        Action action = new Action("beginBuffer");
        action.addProp("prg", String.valueOf(currentPosition));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        this.acts.add(action);
    }

    // Moves all pending fields, actions and props into a message and resets them; null if nothing is pending
    public final IVideoPlay buildMessage() {
        IVideoPlay msg = new IVideoPlay();
        // Tracks whether any staged field or action was drained; pending props alone can still
        // justify a message at the check below.
        boolean hasContent = false;
        if (this.videoId != null) {
            msg.setVideoId(this.videoId);
            this.videoId = null;
            hasContent = true;
        }
        // 0 is a valid length, so the unset marker is -1 rather than 0.
        if (this.videoLength >= 0) {
            msg.setVideoLength(this.videoLength);
            this.videoLength = -1;
            hasContent = true;
        }
        if (this.type != null) {
            // Enum fields are sent as id strings through their getters, which must run before the
            // field is cleared on the next line.
            msg.setType(getType());
            this.type = null;
            hasContent = true;
        }
        if (this.bitStream != null) {
            msg.setStream(getBitStream());
            this.bitStream = null;
            hasContent = true;
        }
        if (this.url != null) {
            msg.setUrl(this.url);
            this.url = null;
            hasContent = true;
        }
        if (this.from != null) {
            msg.setFrom(this.from);
            this.from = null;
            hasContent = true;
        }
        if (this.playerVersion != null) {
            msg.setVersion(this.playerVersion);
            this.playerVersion = null;
            hasContent = true;
        }
        if (this.station != null) {
            msg.setStation(this.station);
            this.station = null;
            hasContent = true;
        }
        if (this.liveId != null) {
            msg.setLiveId(this.liveId);
            this.liveId = null;
            hasContent = true;
        }
        if (this.userType != null) {
            msg.setUserType(getUserType());
            this.userType = null;
            hasContent = true;
        }
        if (this.networkModel != null) {
            msg.setNetworkModel(getNetworkModel());
            this.networkModel = null;
            hasContent = true;
        }
        if (!this.acts.isEmpty()) {
            // The pending list is swapped out first, so actions recorded afterwards land in the
            // next message; each Action is then converted for the message.
            List<Action> actTmp = this.acts;
            this.acts = new ArrayList();
            List acts = new ArrayList();
            for (Action act : actTmp) {
                acts.add(Converter.convertAction(act));
            }
            msg.setActs(acts);
            hasContent = true;
        }
        // Null only when nothing was drained and no props are pending; app version, run id and
        // caller are added after this check, so they alone never produce a message.
        if (!hasContent && this.props.isEmpty()) {
            return null;
        }
        msg.setTime(System.currentTimeMillis());
        // Every message from this instance shares this id, linking the pieces of one playback.
        msg.setId(this.id);
        msg.setAppId(this.appId);
        // The version is added only when appVer exists and has its required fields.
        if (getAppVersion() != null) {
            this.props.put("app_version", getAppVersion());
        }
        if (this.widgetId != null) {
            msg.setWidgetId(this.widgetId);
        }
        // Added to every message's props, replacing any earlier value stored under "app_run_id".
        this.props.put("app_run_id", this.appRunId);
        // Unlike the staged fields, caller is never cleared here, so it is repeated in each
        // message.
        if (this.caller != null) {
            this.props.put("caller", this.caller);
        }
        // The map goes to the message and a new one takes its place, so later addProp calls do not
        // alter the built message.
        Map<String, String> prop = this.props;
        this.props = new HashMap();
        msg.setProps(prop);
        return msg;
    }

    public final void cancel(int currentPosition) {
        Action action = new Action("cancel");
        action.addProp("prg", String.valueOf(currentPosition));
        this.acts.add(action);
    }

    public final void endAD() {
        this.acts.add(new Action("end_ad"));
    }

    public final void endBuffer() {
        this.acts.add(new Action("endBuffer"));
    }

    public final void endCload() {
        this.acts.add(new Action("end_cload"));
    }

    public final void endGslb() {
        this.acts.add(new Action("end_gslb"));
    }

    public final void endInit() {
        this.acts.add(new Action("end_init"));
    }

    public final void endMediaSource() {
        this.acts.add(new Action("end_media_source"));
    }

    /**
     * Pairs with startPhase by name: "drm" gives "ext_start_drm" here as "ext_end_drm".
     */
    public final void endPhase(String name) {
        this.acts.add(new Action("ext_end_" + name));
    }

    public final void endTheatreChain() {
        this.acts.add(new Action("end_theatre_chain"));
    }

    public final void endUserCenter() {
        this.acts.add(new Action("end_user_center"));
    }

    /**
     * The cause id is added only when non-null, so a failure can be reported with just its
     * position.
     */
    public final void failed(int currentPosition, FailedCause cause) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(currentPosition));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        this.acts.add(action);
    }

    /**
     * Same as the two-argument FailedCause form, plus errMsg when it is not null.
     */
    public final void failed(int currentPosition, FailedCause cause, String errMsg) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(currentPosition));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        if (errMsg != null) {
            action.addProp("errMsg", errMsg);
        }
        this.acts.add(action);
    }

    /**
     * Takes a free-form cause string instead of an enum id; it is not checked against reserved
     * names as addProp keys are.
     */
    public final void failed(int currentPosition, String cause) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(currentPosition));
        if (cause != null) {
            action.addProp("cause", cause);
        }
        this.acts.add(action);
    }

    public final void failed(int currentPosition, String cause, String errMsg) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(currentPosition));
        if (cause != null) {
            action.addProp("cause", cause);
        }
        if (errMsg != null) {
            action.addProp("errMsg", errMsg);
        }
        this.acts.add(action);
    }

    public final void finish() {
        this.acts.add(new Action("finish"));
    }

    public final String getAppId() {
        return this.appId;
    }

    /**
     * Returns null when no version is known or it lacks its required fields; buildMessage then
     * omits "app_version".
     */
    public final String getAppVersion() {
        if (this.appVer == null || !this.appVer.hasRequiredFields()) {
            return null;
        }
        return this.appVer.toString();
    }

    public final String getBitStream() {
        return this.bitStream;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLiveId() {
        return this.liveId;
    }

    /**
     * Enum-backed getters return the enum's id string, or null when unset or already sent.
     */
    public final String getNetworkModel() {
        return this.networkModel != null ? this.networkModel.getId() : null;
    }

    public final String getPlayerVersion() {
        return this.playerVersion;
    }

    /**
     * Returns the live pending map, not a copy; changes through it go out with the next message.
     */
    public final Map<String, String> getProps() {
        return this.props;
    }

    public final String getStation() {
        return this.station;
    }

    public final String getType() {
        return this.type != null ? this.type.getId() : null;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserType() {
        return this.userType != null ? this.userType.getId() : null;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    /**
     * -1 when unset or already drained by buildMessage.
     */
    public final int getVideoLength() {
        return this.videoLength;
    }

    public final String getWidgetId() {
        return this.widgetId;
    }

    public final void launch() {
        this.acts.add(new Action("launch"));
    }

    /**
     * Records a seek between two positions; the operation id is added only when given.
     */
    public final void moveTo(int from, int to, Operation op) {
        Action action = new Action("move_to");
        action.addProp("from", String.valueOf(from));
        action.addProp("to", String.valueOf(to));
        if (op != null) {
            action.addProp("op", op.getId());
        }
        this.acts.add(action);
    }

    public final void pause(int currentPosition) {
        Action action = new Action("pause");
        action.addProp("prg", String.valueOf(currentPosition));
        this.acts.add(action);
    }

    public final void resume(int currentPosition) {
        Action action = new Action("resume");
        action.addProp("prg", String.valueOf(currentPosition));
        this.acts.add(action);
    }

    /**
     * The counter is incremented before being recorded, so the first heartbeat carries heartCount
     * 1, the second 2, and so on across messages.
     */
    public final void sendHeartbeat(int currentPosition, int interval) {
        Action action = new Action("heartbeat");
        action.addProp("prg", String.valueOf(currentPosition));
        action.addProp("interval", String.valueOf(interval));
        this.heartCount++;
        action.addProp("heartCount", String.valueOf(this.heartCount));
        this.acts.add(action);
    }

    /**
     * A null stream keeps the previous value, whereas setters such as setUrl accept null and clear
     * the field.
     */
    public final void setBitStream(StreamType stream) {
        if (stream != null) {
            this.bitStream = stream.toString();
        }
    }

    public final void setBitStream(String stream) {
        if (stream != null) {
            this.bitStream = stream;
        }
    }

    public final void setCaller(String caller) {
        this.caller = caller;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public final void setNetworkModel(NetworkModel model) {
        this.networkModel = model;
    }

    public final void setPlayerVersion(String version) {
        this.playerVersion = version;
    }

    public final void setStation(String station) {
        this.station = station;
    }

    public final void setType(PlayType type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUserType(UserType type) {
        this.userType = type;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public final void startAD() {
        this.acts.add(new Action("start_ad"));
    }

    public final void startCload() {
        this.acts.add(new Action("start_cload"));
    }

    public final void startGslb() {
        this.acts.add(new Action("start_gslb"));
    }

    public final void startInit() {
        this.acts.add(new Action("start_init"));
    }

    public final void startMediaSource() {
        this.acts.add(new Action("start_media_source"));
    }

    public final void startPhase(String name) {
        this.acts.add(new Action("ext_start_" + name));
    }

    /**
     * startType uses the enum's toString rather than an id.
     */
    public final void startPlay(PlayStart start) {
        Action action = new Action("start_play");
        if (start != null) {
            action.addProp("startType", start.toString());
        }
        this.acts.add(action);
    }

    public final void startTheatreChain() {
        this.acts.add(new Action("start_theatre_chain"));
    }

    public final void startUserCenter() {
        this.acts.add(new Action("start_user_center"));
    }

    /**
     * Records the switch as an action only; the staged bitStream field set by setBitStream is left
     * unchanged.
     */
    public final void switchBitStream(StreamType stream) {
        Action action = new Action("switch_bitStream");
        if (stream != null) {
            action.addProp("bitStream", stream.toString());
        }
        this.acts.add(action);
    }

    public final void switchBitStream(String stream) {
        Action action = new Action("switch_bitStream");
        if (stream != null) {
            action.addProp("bitStream", stream);
        }
        this.acts.add(action);
    }

    /**
     * The model id is added only when given; the staged networkModel field is unchanged.
     */
    public final void switchNetworkModel(NetworkModel model) {
        Action action = new Action("switch_network_model");
        if (model != null) {
            action.addProp("networkModel", model.getId());
        }
        this.acts.add(action);
    }

    /**
     * Records the new station as "stationId"; the staged station field is unchanged.
     */
    public final void switchStation(String station) {
        Action action = new Action("switch_station");
        action.addProp("stationId", station);
        this.acts.add(action);
    }
}
