package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class is used for tracking bluetooth connection
 */
public class Bluetooth {
	/**
	 * bluetooth id
	 */
	private static String ID = "Bluetooth";

	/**
	 * app properties
	 */
	private Map<String, String> props;

	/**
	 * app operations
	 */
	private List<Action> acts;

	/**
	 * Every instance reports under the fixed id "Bluetooth". Unlike App, it adds no run id or
	 * version.
	 */
	Bluetooth() {
		props = new HashMap<String, String>();
		acts = new ArrayList<Action>();
	}

	/**
	 * bluetooth add property
	 * 
	 * @param key
	 *            Property key
	 * @param val
	 *            Property value
	 */
	public void addProp(Key key, String val) {
		props.put(key.getKeyId(), val);
	}

	/**
	 * Add property; keys that clash with predefined ones get the "ERR:" prefix
	 * 
	 * @param key
	 *            Property key
	 * @param val
	 *            Property value
	 */
	public void addProp(String key, String val) {
		// A key matching a predefined Key is stored as "ERR:" + key.
		if (!Key.isExsited(key)) {
			props.put(key, val);
		} else {
			key = "ERR:" + key;

			props.put(key, val);
		}
	}

	/**
	 * answer the call
	 */
	public void answerPhone() {
		Action a = new Action("answer");
		acts.add(a);
	}

	/**
	 * Build this object into a report message
	 * 
	 * @return message, or null if there is nothing to report
	 */
	public IApp buildMessage() {
		boolean flag = false;
		IApp log = new IApp();
		// Props and actions are each swapped for fresh containers, so one build sends them and the
		// next starts empty. Returns null when both are empty.
		if (!props.isEmpty()) {
			Map<String, String> ps = props;
			props = new HashMap<String, String>();
			log.setProps(ps);
			flag = true;
		}

		if (!acts.isEmpty()) {
			List<Action> a = acts;
			acts = new ArrayList<Action>();

			Object t;
			List pbActions = new ArrayList();
			for (Action x : a) {
				t = Converter.convertAction(x);
				pbActions.add(t);
			}
			log.setActs(pbActions);
			flag = true;
		}

		if (flag) {
			log.setTime(System.currentTimeMillis());
			log.setId(ID);
			return log;
		} else {
			return null;
		}
	}

	/**
	 * Connect to bluetooth
	 */
	public void connect(String device, String did) {
		// The device name and device id are added as action properties.
		Action a = new Action("conn");
		a.addProp("device", device);
		a.addProp("did", did);

		acts.add(a);
	}

	/**
	 * disconnect to bluetooth
	 */
	public void disconnect(String did) {
		Action a = new Action("disconn");
		a.addProp("did", did);
		acts.add(a);
	}

	/**
	 * when audio playing ends
	 */
	public void endPlay() {
		Action a = new Action("endPlay");
		acts.add(a);
	}

	/**
	 * get properties
	 * 
	 * @return property Map
	 */
	public Map<String, String> getProps() {
		return props;
	}

	/**
	 * hang up call
	 */
	public void hungUp() {
		Action a = new Action("hungup");
		acts.add(a);
	}

	/**
	 * bluetooth connection start
	 */
	public void start() {
		Action a = new Action("start");
		acts.add(a);
	}

	/**
	 * when start to play the audio
	 */
	public void startPlay() {
		Action a = new Action("startPlay");
		acts.add(a);
	}

	/**
	 * transfer file to device's, device id
	 * 
	 * @param did
	 *            device's id
	 * @param ft
	 *            transfered file type
	 * @param size
	 *            file size
	 */
	public void transfer(String did, String ft, int size) {
		Action a = new Action("transfer");
		a.addProp("fileType", ft);
		a.addProp("did", did);
		// The size is sent as a decimal string, for example 2048 becomes "2048".
		a.addProp("size", String.valueOf(size));
		acts.add(a);
	}
}
