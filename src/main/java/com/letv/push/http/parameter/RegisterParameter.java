/*
 * Gathers the registration fields of a device and app and turns them into request parameters. The
 * constructor fixes the values, then combineParams puts all ten under their keys and returns this.
 * The six-argument constructor leaves app version, uid, sub type and phone model unset, while the
 * ten-argument one fills every field.
 */
package com.letv.push.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 注册设备的入参实体
 */
public class RegisterParameter extends LetvBaseParameter {

	private static final long serialVersionUID = 1L;
	private final String PACKAGE_NAME = "package_name";
	private final String APP_KEY = "app_key";
	private final String DEVICE_ID = "deviceid";
	private final String OS = "os";
	private final String OS_VERSION = "os_version";
	private final String TYPE = "type";
	private final String app_Version = "app_version";
	private final String UID = "uid";

	private final String SUB_TYPE = "sub_type";
	private final String PHONE_MODEL = "phone_model";

	private final String packageName;
	private final String appKey;
	private final String deviceId;
	private final String os;
	private final String osVersion;

	private final String type;
	/**
	 * These four are not final because the six-argument constructor never assigns them, so they
	 * stay null after it.
	 */
	private String appVersion;
	private String uid;
	private String subType;
	private String phoneModel;



	public RegisterParameter(String packageName, String appKey,
			 String deviceId, String os, String osVersion, String type) {

		this.packageName = packageName;
		this.appKey = appKey;
		this.deviceId = deviceId;
		this.os = os;
		this.osVersion = osVersion;
		this.type = type;
	}

	public RegisterParameter(String packageName, String appKey,
			  String deviceId, String os, String osVersion,
			 String type, String appVersion, String uid, String subType, String phoneModel) {

		this.packageName = packageName;
		this.appKey = appKey;
		this.deviceId = deviceId;
		this.os = os;
		this.osVersion = osVersion;
		this.type = type;
		this.appVersion = appVersion;
		this.uid = uid;
		this.subType = subType;
		this.phoneModel = phoneModel;
	}




	@Override
	public LetvBaseParameter combineParams() {
		// All ten keys are put on every call, so after the short constructor put receives null for
		// app_version, phone_model, sub_type and uid.
		put(PACKAGE_NAME, packageName);
		put(APP_KEY, appKey);
		put(app_Version, appVersion);
		put(DEVICE_ID, deviceId);
		put(OS, os);
		put(OS_VERSION, osVersion);
		put(PHONE_MODEL, phoneModel);
		put(TYPE, type);
		put(SUB_TYPE, subType);
		put(UID, uid);
		return this;
	}
}
