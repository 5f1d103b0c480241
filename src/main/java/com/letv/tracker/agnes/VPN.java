/*
 * Collects VPN properties and start or stop actions; buildMessage packs them into one IApp with id
 * "VPN" and the current time, then resets both collections so each batch is sent once.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.VPNType;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VPN {

	private static String ID = "VPN";

	private Map<String, String> props;

	private List<Action> acts;

	VPN() {
		props = new HashMap<String, String>();
		acts = new ArrayList<Action>();
	}

	public void addProp(Key key, String value) {
		props.put(key.getKeyId(), value);
	}

	public void addProp(String key, String value) {
		// When Key.isExsited accepts the key, it is stored with an "ERR:" prefix so it stays apart
		// from keys set through the Key overload.
		if (!Key.isExsited(key)) {
			props.put(key, value);
		} else {
			props.put("ERR:" + key, value);
		}
	}

	/**
	 * 生成要发送的消息。在调用之前，请先通过setter方法构建完成所有消息的值。没有任何数据时返回null。
	 */
	public IApp buildMessage() {
		// Stays false, and null is returned, when both collections are empty.
		boolean hasData = false;
		IApp app = new IApp();
		if (!props.isEmpty()) {
			hasData = true;
			// Swapping in a new map instead of clearing hands the old one to the IApp and starts
			// the next batch empty.
			Map<String, String> tmp = this.props;
			props = new HashMap<String, String>();
			app.setProps(tmp);
		}
		if (!acts.isEmpty()) {
			hasData = true;
			List<Action> tmp = this.acts;
			this.acts = new ArrayList<Action>();
			// Each Action is converted with Converter.convertAction before being set on the IApp.
			List tmpActs = new ArrayList();
			for (Action act : tmp) {
				tmpActs.add(Converter.convertAction(act));
			}
			app.setActs(tmpActs);
		}
		if (hasData) {
			app.setTime(System.currentTimeMillis());
			app.setId(ID);
		} else {
			app = null;
		}
		return app;
	}

	/**
	 * Returns the live map, which buildMessage replaces, so a reference held across a build keeps
	 * the old batch.
	 */
	public Map<String, String> getProps() {
		return props;
	}

	public void setServer(String addr) {
		props.put("server", addr);
	}
	
	public void setType(VPNType type) {
		props.put("type", type.getId());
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
