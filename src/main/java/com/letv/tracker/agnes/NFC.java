/*
 * Gathers props and actions for the NFC component and drains them into an IApp message with the
 * fixed id "NFC". addProp and the action methods only accumulate. buildMessage gives the current
 * map and list to the message, replaces them with empty ones, and returns null when both were
 * empty.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NFC {

    /**
     * Fixed id placed on every message this class builds.
     */
    private static String ID    = "NFC";

    private Map<String, String> props;
    private List<Action>        acts;

    NFC() {
        props = new HashMap<String, String>();
        acts = new ArrayList<Action>();
    }

    public void addProp(Key k, String propValue) {
        props.put(k.getKeyId(), propValue);
    }

    /**
     * Names matching a reserved Key id are stored as "ERR:" plus the name, so reserved keys are
     * not overwritten.
     */
    public void addProp(String propName, String propValue) {
        if (!Key.isExsited(propName)) {
            props.put(propName, propValue);
        } else {
            props.put("ERR:" + propName, propValue);
        }
    }

    /**
     * Props and actions are each moved only when non-empty, and time and id are set only if at
     * least one was present.
     */
    public IApp buildMessage() {
        boolean mark = false;
        IApp ret = new IApp();
        if (!props.isEmpty()) {
            Map<String, String> temp = props;
            props = new HashMap<String, String>();
            ret.setProps(temp);
            mark = true;
        }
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
        if (mark) {
            ret.setTime(System.currentTimeMillis());
            ret.setId(ID);
        } else {
            ret = null;
        }
        return ret;
    }

    /**
     * Returns the live map, so caller changes go into the next message; after buildMessage the
     * returned reference no longer belongs to this object.
     */
    public Map<String, String> getProps() {
        return props;
    }

    /**
     * The platform name is stored as the action's description rather than as a prop.
     */
    public void share(String platform) {
        Action act = new Action("share");
        act.setDes(platform);
        acts.add(act);
    }

    public void start() {
        Action act = new Action("start");
        acts.add(act);
    }

    public void startPay() {
        Action act = new Action("startPay");
        acts.add(act);
    }

    public void stop() {
        Action act = new Action("stop");
        acts.add(act);
    }

    public void stopPay() {
        Action act = new Action("stopPay");
        acts.add(act);
    }
}
