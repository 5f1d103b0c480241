package com.letv.tracker.agnes;

import com.letv.tracker.listener.TrackerListener;
import com.letv.tracker.util.TrackerLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Holds the tracker's settings, read from agnes.properties at construction, and the send-result
 * listeners.
 */
public final class Configuration {
	private static final String TAG = "AgnesClient_Configuration";

	private int ext;

	/**
	 * Agnes version
	 */
	private String agnesVersion;

	/**
	 * Listeners which listen the service notice
	 */
	private List<TrackerListener> sEMSListeners = new ArrayList<TrackerListener>();

	Configuration() {
		// The default ext is 2, kept unless the properties file gives a non-empty "ext" value.
		ext = 2;
		init();
	}

	private void needLog(boolean need) {
		TrackerLog.setNeedLog(need);
	}

	private void readProps() {
		InputStream in = null;
		try {
			in = getClass().getResourceAsStream("agnes.properties");
			Properties prop = new Properties();
			prop.load(in);

			String e = (String) prop.get("ext");
			if (null != e && !e.isEmpty()) {
				// A non-numeric ext throws here, so agnes_version is not read either.
				setExt(Integer.parseInt(e));
			}

			String agnesVer = (String) prop.get("agnes_version");
			if (null != agnesVer && !agnesVer.isEmpty()) {
				setAgnesVersion(agnesVer);
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Faild to read property file!", e);
		} finally {
			try {
				if (null != in) {
					in.close();
				}
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Faild to close property file!", e);
			}
		}
	}

	/**
	 * add listener to listen which message send failed or succeed
	 * 
	 * @param listener
	 *            listener to add, ignored if null
	 */
	public final void addSEMSListener(TrackerListener listener) {
		if (null != listener) {
			sEMSListeners.add(listener);
		}
	}

	/**
	 * disable log
	 */
	public final void disableLog() {
		needLog(false);
	}

	/**
	 * enable log
	 */
	public final void enableLog() {
		needLog(true);
	}

	/**
	 * call this can get agnes version
	 * 
	 * @return Agnes version
	 */
	public final String getAgnesVersion() {
		return agnesVersion;
	}

	/**
	 * Get agnes.properties ext field's value
	 * 
	 * @return int
	 */
	public final int getExt() {
		return ext;
	}

	/**
	 * listeners notified when a message send fails or succeeds
	 */
	public final List<TrackerListener> getSEMSListeners() {
		// Returns the live list, and fireFailed and fireSucceed iterate it.
		return sEMSListeners;
	}

	
	public final void init() {
		readProps();
		// Runs after readProps so the log gets the version read from the file, which may be null.
		// Calling init again rereads the file.
		TrackerLog.setAgnesVersion(getAgnesVersion());
	}

	/**
	 * Set Agnes Version
	 * 
	 * @param version
	 *            Agnes version
	 */
	public final void setAgnesVersion(String version) {
		agnesVersion = version;
	}

	/**
	 * Set agnes.properties ext field's value
	 * 
	 * @param agnesExt
	 *            ext value
	 */
	public final void setExt(int agnesExt) {
		ext = agnesExt;
	}

	/**
	 * Set the log path
	 * 
	 * @param path
	 *            log path
	 */
	public final void setLogPath(String path) {
		TrackerLog.setLogPath(path);
	}
}
