/*
 * Tracks one music playback session and drains what it has gathered into IMusicPlay messages, one
 * batch per buildMessage call. The action methods each append an Action with a fixed name, usually
 * carrying the playback position as "prg". The setters stage scalar values that the next message
 * carries once and then clears. buildMessage replaces acts and props with empty collections, so
 * events recorded afterwards go into the following message, and it returns null when nothing is
 * pending. startPlay re-arms the song id so the next message carries it again.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.tracker.enums.BufferCause;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.MusicPlayMode;
import com.letv.tracker.enums.NetworkModel;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.Version;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MusicPlay {
    /**
     * Random UUID with dashes removed (32 hex characters), stamped on every message from this
     * instance and used as preMusicId by a play linked through setPreMusic.
     */
    private String              id;
    private String              appId;
    private Version             appVer;
    private String              appRunId;
    private String              widgetId;

    /**
     * Set once songId has gone into a message, so later messages omit it; songId itself is kept,
     * and startPlay clears this flag to send it again.
     */
    private boolean             songIdReported     = false;

    private String              songId;
    private String              preMusicId;
    private String              from;
    private String              station;
    private String              bitStream;
    private NetworkModel        networkModel;
    /**
     * Only values above zero are sent; buildMessage sets it to -1 after sending so it is not
     * repeated.
     */
    private int                 musicLength;
    private String              albumId;
    private Map<String, String> props;
    private List<Action>        acts;

    /**
     * Same as the three-argument constructor but also records a widget id, which buildMessage adds
     * to every message it returns.
     */
    MusicPlay(String appId, String appRunId, Version appVer, String widgetId) {
        props = new HashMap<String, String>();
        acts = new ArrayList<Action>();
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.widgetId = widgetId;
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * widgetId stays null here, so buildMessage never sets a widget id on the message.
     */
    MusicPlay(String appId, String appRunId, Version appVer) {
        props = new HashMap<String, String>();
        acts = new ArrayList<Action>();
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Custom actions are named with an "ext_" prefix, so key "seek" is recorded as "ext_seek" with
     * the position and operation time as strings.
     */
    public final void addAction(int prg, String key, int op_time) {
        Action act = new Action(
                "ext_" + key);
        act.addProp("prg", String.valueOf(prg));
        act.addProp("duration", String.valueOf(op_time));
        acts.add(act);
    }

    /**
     * Like the three-argument form, but also copies every entry of extra_props onto the action;
     * extra_props must be non-null or the iteration throws.
     */
    public final void addAction(int prg, String key, int op_time,
            HashMap<String, String> extra_props) {
        Action act = new Action(
                "ext_" + key);
        act.addProp("prg", String.valueOf(prg));
        act.addProp("duration", String.valueOf(op_time));
        Iterator<Map.Entry<String, String>> iter = extra_props.entrySet()
                .iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            act.addProp(entry.getKey(), entry.getValue());
        }
        acts.add(act);
    }

    public final void addProp(Key k, String propValue) {
        props.put(k.getKeyId(), propValue);
    }

    /**
     * A name that matches a reserved Key id is stored as "ERR:" plus the name, so free-form props
     * cannot overwrite reserved keys; use the Key overload to set those.
     */
    public final void addProp(String propName, String propValue) {
        if (!Key.isExsited(propName)) {
            props.put(propName, propValue);
        } else {
            props.put("ERR:" + propName, propValue);
        }
    }

    /**
     * cause is optional; without it the action carries only the position.
     */
    public final void beginBuffer(int prg, BufferCause cause) {
        Action act = new Action(
                "begin_buffer");
        act.addProp("prg", String.valueOf(prg));
        if (cause != null) {
            act.addProp("cause", cause.getId());
        }
        acts.add(act);
    }

    /**
     * Builds the outgoing message by moving every pending value into it and resetting local state,
     * so each value is sent at most once.
     */
    public final IMusicPlay buildMessage() {
        boolean mark = false;
        IMusicPlay ret = new IMusicPlay();
        if (songId != null && !songIdReported) {
            ret.setSongId(songId);
            songIdReported = true;
            mark = true;
        }
        // This and the following staged fields are set to null after copying, so the same value is
        // never sent twice unless set again.
        if (albumId != null) {
            ret.setAlbumId(albumId);
            albumId = null;
            mark = true;
        }
        if (musicLength > 0) {
            ret.setMusicLength(musicLength);
            musicLength = -1;
            mark = true;
        }
        if (bitStream != null) {
            ret.setBitStream(bitStream);
            bitStream = null;
            mark = true;
        }
        if (from != null) {
            ret.setFrom(from);
            from = null;
            mark = true;
        }
        if (station != null) {
            ret.setStation(station);
            station = null;
            mark = true;
        }
        if (networkModel != null) {
            ret.setNetworkModel(networkModel.getId());
            networkModel = null;
            mark = true;
        }
        if (preMusicId != null) {
            ret.setPreMusicId(preMusicId);
            preMusicId = null;
            mark = true;
        }
        // The list is swapped out before converting, leaving a fresh list for new actions; each
        // Action goes through Converter into the message bean's type.
        if (!acts.isEmpty()) {
            List<Action> temp = acts;
            acts = new ArrayList<Action>();
            List newActs = new ArrayList();
            for (Action a : temp) {
                newActs.add(Converter.convertAction(a));
            }
            ret.setActs(newActs);
            mark = true;
        }
        // Returns null only if no field or action was pending and props is empty; props alone are
        // enough to produce a message.
        if (!mark && props.isEmpty()) {
            ret = null;
        } else {
            ret.setTime(System.currentTimeMillis());
            ret.setId(id);
            ret.setAppId(appId);
            // app_version and app_run_id are put into props here, so every non-null message
            // carries them even when the caller set no props.
            if (getAppVersion() != null) {
                props.put("app_version", getAppVersion());
            }
            if (widgetId != null) {
                ret.setWidgetId(widgetId);
            }
            props.put("app_run_id", appRunId);
            // The filled map goes to the message and a new empty map replaces it, so later addProp
            // calls do not change the message already built.
            Map<String, String> temp = props;
            props = new HashMap<String, String>();
            ret.setProps(temp);
        }
        return ret;
    }

    public final void cancel(int prg) {
        Action act = new Action("cancel");
        act.addProp("prg", String.valueOf(prg));
        acts.add(act);
    }

    public final void endBuffer() {
        Action act = new Action("end_buffer");
        acts.add(act);
    }

    public final void endInit() {
        Action act = new Action("end_init");
        acts.add(act);
    }

    public final void endLoad() {
        Action act = new Action("end_load");
        acts.add(act);
    }

    public final void failed(int prg, String errmsg) {
        Action act = new Action("failed");
        act.addProp("prg", String.valueOf(prg));
        act.addProp("errMsg", errmsg);
        acts.add(act);
    }

    public final void finish() {
        Action act = new Action("finish");
        acts.add(act);
    }

    /**
     * Returns the version string only when Version reports its required fields as present,
     * otherwise null, in which case no app_version prop is added.
     */
    public final String getAppVersion() {
        if (appVer.hasRequiredFields()) {
            return appVer.toString();
        } else {
            return null;
        }
    }

    public final String getId() {
        return id;
    }

    public final void launch() {
        Action act = new Action("launch");
        acts.add(act);
    }

    public final void moveTo(int from, int to) {
        Action act = new Action("move_to");
        act.addProp("from", String.valueOf(from));
        act.addProp("to", String.valueOf(to));
        acts.add(act);
    }

    public final void pause(int prg) {
        Action act = new Action("pause");
        act.addProp("prg", String.valueOf(prg));
        acts.add(act);
    }

    public final void resume(int prg) {
        Action act = new Action("resume");
        act.addProp("prg", String.valueOf(prg));
        acts.add(act);
    }

    public final void setAlbumId(String id) {
        albumId = id;
    }

    public final void setBitStream(String bitStream) {
        this.bitStream = bitStream;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setMusicLength(int musicLength) {
        this.musicLength = musicLength;
    }

    public final void setNetworkModel(NetworkModel networkModel) {
        this.networkModel = networkModel;
    }

    /**
     * Stored as a prop, so it goes out with the next message only; null modes are ignored.
     */
    public final void setPlayMode(MusicPlayMode playMode) {
        if (playMode != null) {
            props.put("playMode", playMode.toString());
        }
    }

    /**
     * Links this play to an earlier one by taking that play's id; preMusicPlay must be non-null.
     */
    public final void setPreMusic(MusicPlay preMusicPlay) {
        preMusicId = preMusicPlay.getId();
    }

    public final void setSongId(String songId) {
        this.songId = songId;
    }

    public final void setStation(String station) {
        this.station = station;
    }

    public final void startInit() {
        Action act = new Action("start_init");
        acts.add(act);
    }

    public final void startLoad() {
        Action act = new Action("start_load");
        acts.add(act);
    }

    /**
     * Clearing the flag makes the next buildMessage include songId again, marking the start of a
     * new play.
     */
    public final void startPlay() {
        Action act = new Action("start_play");
        acts.add(act);
        songIdReported = false;
    }

    public final void switchBitStream(String bitstream) {
        Action act = new Action("switch_bit_stream");
        act.addProp("bitStream", bitstream);
        acts.add(act);
    }

    /**
     * Records the change as an action, unlike setNetworkModel, which stages a one-time field; a
     * null model yields an action without a networkModel prop.
     */
    public final void switchNetworkModel(NetworkModel networkModel) {
        Action act = new Action("switch_network_model");
        if (networkModel != null) {
            act.addProp("networkModel", networkModel.getId());
        }
        acts.add(act);
    }

    public final void switchPlayMode(MusicPlayMode playMode) {
        Action act = new Action("switch_play_mode");
        if (playMode != null) {
            act.addProp("playMode", playMode.toString());
        }
        acts.add(act);
    }

    /**
     * The station id is a prop of the action; setStation instead stages the station as a one-time
     * message field.
     */
    public final void switchStation(String stationId) {
        Action act = new Action("switch_station");
        act.addProp("stationId", stationId);
        acts.add(act);
    }
}
