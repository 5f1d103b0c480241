/*
 * Gathers props and actions for the network component and drains them into an IApp message with
 * the fixed id "Network". It also creates and holds one tracker each for VPN, Wifi, Bluetooth, NFC
 * and GPS, reachable through getters. Its own buildMessage covers only its own props and actions,
 * not those of the held trackers.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.NetworkModel;
import com.letv.tracker.enums.Operator;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Network {

    /**
     * Fixed id placed on every message this class builds.
     */
    private static String ID = "Network";

    private VPN vpn;
    private Wifi wifi;
    private Bluetooth blue;
    private NFC nfc;
    private GPS gps;

    private Map<String, String> props;
    private List<Action> acts;

    /**
     * The sub-trackers are created once here, so each getter returns the same instance for the
     * life of this object.
     */
    Network() {
        props = new HashMap<String, String>();
        acts = new ArrayList<Action>();
        vpn = new VPN();
        wifi = new Wifi();
        blue = new Bluetooth();
        nfc = new NFC();
        gps = new GPS();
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
     * Moves pending props and actions into the message and resets both to empty; returns null when
     * neither had content.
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
     * des is stored as the action's description.
     */
    public void connectMobileData(String des) {
        Action act = new Action("connMobileData");
        act.setDes(des);
        acts.add(act);
    }

    public void connectService() {
        Action act = new Action("conn");
        acts.add(act);
    }

    public void disconnectMobileData() {
        Action act = new Action("disconnMobileData");
        acts.add(act);
    }

    public Bluetooth getBluetooth() {
        return blue;
    }

    public GPS getGPS() {
        return gps;
    }

    public NFC getNFC() {
        return nfc;
    }

    /**
     * Returns the live map, so caller changes are included in the next message.
     */
    public Map<String, String> getProps() {
        return props;
    }

    public VPN getVPN() {
        return vpn;
    }

    public Wifi getWifi() {
        return wifi;
    }

    public void loseService() {
        Action act = new Action("disconn");
        acts.add(act);
    }

    public void offMobileData() {
        Action act = new Action("offMobileData");
        acts.add(act);
    }

    public void offRomaing() {
        Action act = new Action("offRomaing");
        acts.add(act);
    }

    public void onMobileData() {
        Action act = new Action("onMobileData");
        acts.add(act);
    }

    public void onRomaing() {
        Action act = new Action("onRomaing");
        acts.add(act);
    }

    /**
     * Stored as a prop, so only the latest value before the next buildMessage is sent.
     */
    public void setAPN(String apn) {
        props.put("apn", apn);
    }

    /**
     * model must be non-null; its id goes into the "netModel" prop.
     */
    public void setModel(NetworkModel model) {
        props.put("netModel", model.getId());
    }

    /**
     * Recorded as an action whose description is the operator's id, so each change is kept in
     * order; o must be non-null.
     */
    public void setOperator(Operator o) {
        Action act = new Action("setOperator");
        act.setDes(o.getId());
        acts.add(act);
    }
}
