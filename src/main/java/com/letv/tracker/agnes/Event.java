package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IEvent;
import com.letv.tracker.enums.EventResult;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.Operation;
import com.letv.tracker.msg.bean.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * This class is used for track user's operation,recommends to instantiate by using App.createEvent()
 */
public final class Event {
	/**
	 * app id,essential property
	 */
	private String appId;
	
	/**
	 * app run id,essential property
	 */
	private String appRunId;
	
	/**
	 * app version,essential property
	 */
	private Version appVer;
	
	/**
	 * time
	 */
	private long timestamp;
	
	/**
	 * event id,essential property
	 */
	private String id;
	
	/**
	 * widget id
	 */
	private String widgetId;
	
	/**
	 * push event id
	 */
	private String pushId;
	
	/**
	 * Event properties
	 */
	private Map<String, String> props;
	
	/**
	 * ActionResult
	 */
	private EventResult result;

	/**
	 * Init this object
	 */
	Event(String appId,String appRunId,Version appVer,EventType type) {
		props = new HashMap<String, String>();

		this.appId = appId;
		this.appVer = appVer;
		id = type.getEventId();
		// The timestamp is taken at creation, not when the message is built.
		timestamp = System.currentTimeMillis();
		
		this.appRunId = appRunId;
	}
	
	/**
	 * Init this object with a custom event id
	 */
	Event(String appId,String appRunId,Version appVer,String type) {
		props = new HashMap<String, String>();

		this.appId = appId;
		this.appVer = appVer;
		id = type;
		timestamp = System.currentTimeMillis();
		
		this.appRunId = appRunId;
	}
	
	/**
	 * Init this object for a widget
	 */
	Event(String appId,String appRunId,Version appVer,String widgetId,EventType type) {
		props = new HashMap<String, String>();

		this.appId = appId;
		this.appVer = appVer;
		this.widgetId = widgetId;
		id = type.getEventId();
		timestamp = System.currentTimeMillis();
		
		this.appRunId = appRunId;
	}
	
	/**
	 * Init this object for a widget with a custom event id
	 */
	Event(String appId,String appRunId,Version appVer,String widgetId,String type) {
		props = new HashMap<String, String>();

		this.appId = appId;
		this.appVer = appVer;
		this.widgetId = widgetId;
		id = type;
		timestamp = System.currentTimeMillis();
		
		this.appRunId = appRunId;
	}

	/**
	 * Add property
	 * 
	 * @param key Property key
	 * @param val Property value
	 */
	public final void addProp(Key key,String val) {
		// A null value is stored as an empty string.
		String p = (null == val) ? "":val;
		props.put(key.getKeyId(), p);
	}

	/**
	 * Add property; keys that clash with predefined ones get the "ERR:" prefix
	 * 
	 * @param key Property key
	 * @param val Property value
	 */
	public final void addProp(String key,String val) {
		String p = (null == val) ? "":val;
		// A key matching a predefined Key is stored as "ERR:" + key.
		if(!Key.isExsited(key)) {
			props.put(key, p);
		} else {
			key = "ERR:" + key;
			
			props.put(key, p);
		}
	}

	/**
	 * Build this object into a report message
	 * 
	 * @return message
	 */
	public final IEvent buildMessage() {
		IEvent e = new IEvent();
		
		e.setTime(timestamp);
		e.setId(id);
		e.setAppId(appId);
		e.setWidgetId(widgetId);
		
		e.setPushId(pushId);
		e.setResult(getResult());
		
		// app_version is added only when the Version has its required fields.
		if(getAppVersion() != null) {
			props.put("app_version", getAppVersion());
		}
		
		props.put("app_run_id", appRunId);
		// props is not cleared, so each build carries every property added so far plus app_version
		// and app_run_id.
		e.setProps(props);

		return e;
	}

	public final String getAppId() {
		return appId;
	}
	
	public final String getAppVersion() {
		// Null until the shared Version has its required fields. It is read at call time, so later
		// version changes show.
		return (appVer.hasRequiredFields()) ? appVer.toString() : null;
	}

	/**
	 * Get event ID
	 * 
	 * @return String
	 */
	public final String getId() {
		return id;
	}

	/**
	 * Get event properties
	 * 
	 * @return Map
	 */
	public final Map<String, String> getProps() {
		return props;
	}
	
	/**
	 * @return push id
	 */
	public final String getPushId() {
		return pushId;
	}
	
	/**
	 * the event success or not
	 * 
	 * @return EventResult id
	 */
	public final String getResult() {
		// Null when no result was set.
		return (result != null) ? result.getId() : null;
	}

	/**
	 * Get event's time stamp
	 * 
	 * @return long
	 */
	public final long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * get widget id
	 * @return widgetId
	 */
	public final String getWidgetId() {
		return widgetId;
	}
	
	/**
	 * set the operation method of this event
	 * 
	 * @param method operation method
	 */
	public final void setOperationMethod(Operation method) {
		props.put("op", method.getId());
	}

	/**
	 * push id valued
	 * @param pushId push id
	 */
	public final void setPushId(String pushId) {
		this.pushId = pushId;
	}

	/**
	 * the event success or not
	 * @param result event result
	 */
	public final void setResult(EventResult result) {
		this.result = result;
	}

}
