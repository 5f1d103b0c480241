/*
 * Tracks the device's Wi-Fi: props such as the MAC address and frequency band, plus connection,
 * hotspot and display actions. buildMessage drains both into an IApp message with the fixed id
 * "Wifi", or returns null when neither has anything pending. Unlike the app-level trackers, it
 * adds no app id, version or run id.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.DualFrequency;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wifi {
    /**
     * Static, so every instance sends messages under the same id.
     */
    private static String ID = "Wifi";
    private List<Action> acts;
    private Map<String, String> props;

    Wifi() {
        this.props = new HashMap();
        this.acts = new ArrayList();
    }

    public void addProp(Key propId, String propValue) {
        this.props.put(propId.getKeyId(), propValue);
    }

    /**
     * Example: a reserved key "x" is stored as "ERR:x".
     */
    public void addProp(String propId, String propValue) {
        // Custom keys that collide with reserved keys are stored with an error prefix
        if (Key.isExsited(propId)) {
            this.props.put("ERR:" + propId, propValue);
        } else {
            this.props.put(propId, propValue);
        }
    }

    // Moves pending props and actions into a message and resets them; null if nothing is pending
    public IApp buildMessage() {
        IApp msg = new IApp();
        boolean hasContent = false;
        // Props count as content here, so a props-only call still yields a message.
        if (!this.props.isEmpty()) {
            Map<String, String> prop = this.props;
            this.props = new HashMap();
            msg.setProps(prop);
            hasContent = true;
        }
        if (!this.acts.isEmpty()) {
            List<Action> actTmp = this.acts;
            this.acts = new ArrayList();
            List acts = new ArrayList();
            for (Action act : actTmp) {
                acts.add(Converter.convertAction(act));
            }
            msg.setActs(acts);
            hasContent = true;
        }
        // Time and id are set only after this check, so a call with nothing pending builds
        // nothing.
        if (!hasContent) {
            return null;
        }
        msg.setTime(System.currentTimeMillis());
        msg.setId(ID);
        return msg;
    }

    public void certificate() {
        this.acts.add(new Action("certificate"));
    }

    /**
     * The SSID goes into the action's des field rather than a prop.
     */
    public void connect(String ssid) {
        Action action = new Action("conn");
        action.setDes(ssid);
        this.acts.add(action);
    }

    public void disconnect() {
        this.acts.add(new Action("disconn"));
    }

    public Map<String, String> getProps() {
        return this.props;
    }

    /**
     * Written straight into props under "freq" as the enum's id; setMacAddress likewise uses
     * "mac", replacing any earlier value under that key.
     */
    public void setDualFrequency(DualFrequency frequency) {
        this.props.put("freq", frequency.getId());
    }

    public void setMacAddress(String macAddress) {
        this.props.put("mac", macAddress);
    }

    public void startDisplay() {
        this.acts.add(new Action("startDisplay"));
    }

    public void startHotspot() {
        this.acts.add(new Action("startHotspot"));
    }

    public void stopDisplay() {
        this.acts.add(new Action("stopDisplay"));
    }

    public void stopHotspot() {
        this.acts.add(new Action("stopHotspot"));
    }
}
