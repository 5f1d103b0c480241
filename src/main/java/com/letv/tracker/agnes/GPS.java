package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPS {
	/**
	 * Every instance reports under the fixed id "GPS", with no run id or version.
	 */
	private static String ID = "GPS";

	/**
	 * app properties
	 */
	private Map<String, String> props;

	/**
	 * app operations
	 */
	private List<Action> acts;

	GPS() {
		props = new HashMap<String, String>();
		acts = new ArrayList<Action>();
	}

	public void addProp(Key key, String val) {
		props.put(key.getKeyId(), val);
	}

	/**
	 * Add property; keys that clash with predefined ones get the "ERR:" prefix
	 * 
	 * @param key Property key
	 * @param val Property value
	 */
	public void addProp(String key, String val) {
		// A key matching a predefined Key is stored as "ERR:" + key.
		if(!Key.isExsited(key)) {
			props.put(key, val);
		} else {
			key = "ERR:" + key;
			
			props.put(key, val);
		}
	}

	/**
	 * Build this object into a report message
	 * 
	 * @return message, or null if there is nothing to report
	 */
	public IApp buildMessage() {
		boolean flag = false;
		IApp log = new IApp();
		// Props and actions are swapped for fresh containers when sent. Returns null when both are
		// empty.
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

	public Map<String, String> getProps() {
		return props;
	}

	/**
	 * Set latitude
	 * 
	 * @param latitude
	 *            latitude
	 */
	public void setLatitude(String latitude) {
		// Coordinates are stored as given strings and sent with the next message.
		props.put("latitude", latitude);
	}

	/**
	 * Set longitude
	 * 
	 * @param longitude
	 *            longitude
	 */
	public void setLongitude(String longitude) {
		props.put("longitude", longitude);
	}

	public void start() {
		Action a = new Action("start");
		acts.add(a);
	}

	public void stop() {
		Action a = new Action("stop");
		acts.add(a);
	}
}
