package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.AppStore;
import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.LeUIApp;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.Version;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 
 * This class is used for track user's operation
 */
public final class App {
	/**
	 * Application id
	 */
	private String id;

	/**
	 * runId
	 */
	private String runId;

	/**
	 * User ID
	 */
	private String userId;

	/**
	 * Properties
	 */
	private Map<String, String> props;

	/**
	 * User properties' holder
	 */
	private boolean userHolder = false;

	/**
	 * App store Name
	 */
	private AppStore appStore;

	/**
	 * App store properties' holder
	 */
	private boolean storeHolder = false;

	/**
	 * Message body of this session
	 */
	private List<Action> acts;

	/**
	 * Application version
	 */
	private Version version;

	/**
	 * Init this object
	 * 
	 * @param type
	 *            Application ID
	 */
	App(AppType type) {
		props = new HashMap<String, String>();
		acts = new ArrayList<Action>();
		version = new Version();
		id = type.getAppId();
		// A UUID string has 36 characters. Dropping its 4 hyphens leaves a 32-character hex run id
		// that tags every message from this App.
		runId = UUID.randomUUID().toString().replace("-", "");
	}

	App(LeUIApp apps) {
		props = new HashMap<String, String>();
		acts = new ArrayList<Action>();
		version = new Version();
		id = apps.getId();
		runId = UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Init this object; ids that clash with predefined ones get the "ERR:" prefix
	 */
	App(String s) {
		props = new HashMap<String, String>();
		acts = new ArrayList<Action>();

		// Custom ids matching a predefined AppType or LeUIApp id are kept apart from them by the
		// "ERR:" prefix. For example, a matching id "x" becomes "ERR:x".
		if (AppType.isExsited(s) || LeUIApp.isExsited(s)) {
			version = new Version();
			id = "ERR:" + s;
			runId = UUID.randomUUID().toString().replace("-", "");
		} else {
			version = new Version();
			id = s;
			runId = UUID.randomUUID().toString().replace("-", "");
		}
	}

	/**
	 * Add property
	 * 
	 * @param key
	 *            Property key
	 * @param val
	 *            Property value
	 */
	public final void addProp(Key key, String val) {
		props.put(key.getKeyId(), val);
	}

	/**
	 * Add property
	 * 
	 * @param key
	 *            Property key
	 * @param val
	 *            Property value
	 */
	public final void addProp(String key, String val) {
		// A string key equal to a predefined Key id is stored as "ERR:" + key, so it cannot
		// overwrite a value set through the enum.
		if (!Key.isExsited(key)) {
			props.put(key, val);
		} else {
			key = "ERR:" + key;

			props.put(key, val);
		}
	}

	/**
	 * Add stats property
	 * 
	 * @param key
	 *            Property key
	 * @param val
	 *            Property value
	 */
	public final void addStats(Key key, String val) {
		props.put("stats_" + key.getKeyId(), val);
	}

	/**
	 * Add stats property
	 * 
	 * @param key
	 *            Property key
	 * @param val
	 *            Property value
	 */
	public final void addStats(String key, String val) {
		// A free key becomes "stats_" + key, and a key matching a predefined Key becomes
		// "ERR:stats_" + key.
		if (!Key.isExsited(key)) {
			key = "stats_" + key;

			props.put(key, val);
		} else {
			key = "ERR:" + "stats_" + key;

			props.put(key, val);
		}
	}

	/**
	 * Build this object into a report message
	 * 
	 * @return message, or null if there is nothing to report
	 */
	public final IApp buildMessage() {
		boolean flag = false;
		IApp log = new IApp();
		// Each holder flag is cleared once used, so the user id and store are sent in one message
		// only, until they are set again.
		if (userHolder) {
			log.setUserid(userId);
			userHolder = false;
			flag = true;
		}

		if (storeHolder) {
			log.setStore(getAppStore());
			storeHolder = false;
			flag = true;
		}

		if (!acts.isEmpty()) {
			// The list is swapped out before conversion, so actions added afterwards go into the
			// next message.
			List<Action> a = acts;
			acts = new ArrayList<Action>();

			List pbActions = new ArrayList();
			for (Action x : a) {
				pbActions.add(Converter.convertAction(x));
			}

			log.setActs(pbActions);
			flag = true;
		}

		// Properties alone are enough to produce a message, while an empty App yields null.
		if (flag || !props.isEmpty()) {
			log.setTime(System.currentTimeMillis());
			log.setId(id);

			if (version.hasRequiredFields()) {
				log.setVersion(Converter.convertVersion(version));
			}

			// The run id is added to every message, then the map is replaced so the next message
			// starts empty.
			props.put("app_run_id", this.runId);
			Map<String, String> ps = this.props;
			this.props = new HashMap<String, String>();
			log.setProps(ps);

			return log;
		} else {
			return null;
		}
	}
	
	/**
	 * create Event
	 * 
	 * @param type
	 *            Event type
	 * @return Event
	 */
	public final Event createEvent(EventType type) {
		// The Event keeps this App's Version object, so version changes made before the event is
		// built still show.
		Event e = new Event(id, runId, version, type);
		return e;
	}
	
	/**
	 * create Event; types that clash with predefined ones get the "ERR:" prefix
	 * 
	 * @param type
	 *            Event type
	 * @return Event
	 */
	public final Event createEvent(String type) {
		if (!EventType.isExsited(type)) {
			Event e = new Event(id, runId, version, type);

			return e;
		} else {
			type = "ERR:" + type;
			Event e = new Event(id, runId, version, type);

			return e;
		}
	}

	/**
	 * create a music play tracker
	 * @return MusicPlay
	 */
	public final MusicPlay createMusicPlay() {
		MusicPlay e = new MusicPlay(id, runId, version);
		return e;
	}

	/**
	 * create a video play tracker
	 * @return VideoPlay
	 */
	public final VideoPlay createVideoPlay() {
		VideoPlay e = new VideoPlay(id, runId, version);
		return e;
	}


	/**
	 * add WidgetID and create a new widget
	 * 
	 * @param widgetID
	 *            widget id
	 * @return Widget
	 */
	public final Widget createWidget(String widgetID) {
		Widget e = new Widget(id, runId, version, widgetID);
		return e;
	}

	/**
	 * app deactive
	 */
	public final void deactive() {
		Action a = new Action("deactive");

		acts.add(a);
	}

	/**
	 * app deactive with a reason
	 * 
	 * @param des
	 *            reason
	 */
	public final void deactive(String des) {
		Action a = new Action("deactive");
		a.setDes(des);

		acts.add(a);
	}

	/**
	 * app exit
	 */
	public final void exit() {
		Action a = new Action("exit");
		acts.add(a);
	}

	/**
	 * app exit with a reason
	 * 
	 * @param des
	 *            reason
	 */
	public final void exit(String des) {
		Action a = new Action("exit");
		a.setDes(des);

		acts.add(a);
	}

	/**
	 * get Application store name
	 * 
	 * @return String
	 * @see App#setAppStore(AppStore)
	 */
	public final String getAppStore() {
		// Throws if appStore was never set. buildMessage calls this only after setAppStore has
		// raised storeHolder.
		return appStore.toString();
	}

	/**
	 * get Application ID
	 * 
	 * @return string
	 */
	public final String getId() {
		return id;
	}

	/**
	 * get properties
	 * 
	 * @return Map
	 */
	public final Map<String, String> getProps() {
		// This is the live pending map. A reference held across buildMessage points to the map
		// already sent.
		return props;
	}

	/**
	 * get runId
	 * 
	 * @return runId
	 */
	public final String getRunId() {
		return runId;
	}

	/**
	 * get user id
	 * 
	 * @return String
	 * @see App#setSignedUserId(String)
	 */
	public final String getSignedUserId() {
		return userId;
	}

	/**
	 * get app version
	 * 
	 * @return app version
	 */
	public final Version getVersion() {
		return version;
	}

	/**
	 * login function
	 * 
	 * @param userId
	 *            String
	 */
	public final void login(String userId) {
		// The user id is set after the action is queued, so the next message carries both the
		// login action and the userid.
		Action a = new Action("login");
		a.setDes(userId);
		acts.add(a);
		setSignedUserId(userId);
	}

	/**
	 * logout function
	 */
	public final void logout() {
		Action a = new Action("logout");
		// The description is read before the id is cleared. The reverse order would log a null
		// user.
		a.setDes(getSignedUserId());
		acts.add(a);
		setSignedUserId(null);
	}

	/**
	 * app ready
	 */
	public final void ready() {
		Action a = new Action("ready");
		acts.add(a);
	}

	/**
	 * app run
	 */
	public final void run() {
		Action a = new Action("run");
		acts.add(a);
	}

	/**
	 * Set application store name
	 * 
	 * @param aSname
	 *            application store
	 */
	public final void setAppStore(AppStore aSname) {
		appStore = aSname;
		storeHolder = true;
	}

	/**
	 * Set channel
	 * 
	 * @param c
	 *            channel
	 */
	public final void setChannel(String c) {
		if (null != c) {
			props.put("channel", c);
		}
	}

	/**
	 * Used for associating actions with a user ID
	 * 
	 * @param id
	 *            User ID
	 * @see App#run()
	 * @see App#logout()
	 */
	public final void setSignedUserId(String id) {
		userId = id;

		// Null clears the holder, so no userid field is sent until a non-null id is set.
		if (null == id) {
			userHolder = false;
		} else {
			userHolder = true;
		}
	}

	/**
	 * where the app is from
	 * 
	 * @param s
	 *            From where
	 */
	public final void setStartFrom(String s) {
		if (null != s) {
			props.put("startFrom", s);
		}
	}
}
