/*
 * Single entry point for push registration and user binding. init loads the saved registration id
 * and the last bound token, starts observing login changes, and registers on a worker thread only
 * when no id is saved. Bind and unbind work runs on the cached executor through task objects that
 * use the shared static pushClient and write bindToken back here.
 */
package com.letv.android.letvlive.push;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.PreferenceUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.executor.CachedExecutorHolder;

import java.util.Observable;
import java.util.Observer;

public final class PushManager implements Observer {
	private static PushManager instance = new PushManager();
	private final String appId = "YOUR_APP_ID";
	private final String appKey = "YOUR_APP_KEY";
	private final String secretKey = "YOUR_SECRET_KEY";
	/**
	 * Created lazily by getInstance; the tasks read it directly, so getInstance must run before
	 * any task is queued.
	 */
	static com.letv.android.lcm.PushManager pushClient = null;
	private String registerId;
	// 修改了登陆状态之后记录的用户
	String bindToken;
	private final String registerIdKey = "registerId";
	private final String bindTokenKey = "bindToken";

	private PushManager() {

	}
	public static PushManager getInstance() {
		if (pushClient == null) {
			pushClient = com.letv.android.lcm.PushManager.getInstance(AppContext.getContext());
		}
		return instance;
	}
	
	public final void init() {
		registerId = PreferenceUtils.getString(registerIdKey, "");
		bindToken = PreferenceUtils.getString(bindTokenKey, "");
		LoginManager.addObserver(this);
		if (StringUtils2.isEmpty(registerId)) {
			// 注册
			CachedExecutorHolder.getExecutor().execute(new RegisterPushTask(this));
		}
		Logger.log(StatTag.PushProcess, "init complete, mRegisterId=" + registerId);
	}
	
	public final void bindUser() {
		CachedExecutorHolder.getExecutor().execute(new BindUserTask(this));
	}
	
	public final void unbindUser() {
		CachedExecutorHolder.getExecutor().execute(new UnbindUserTask(this));
	}

	// 观察登陆状态发现变化之后重新绑定用户
	@Override
	public final void update(Observable observable, Object data) {
		switch (LoginManager.getLoginState()) {
		case LOGIN_STATE_LOGIN:
			// 已经绑定过用户了
			if(!bindToken.equals(LoginManager.getUserToken())) {
				this.bindUser();
			}
			break;
		case LOGIN_STATE_LOGOUT:
			this.unbindUser();
			break;
		default:
			break;
		}
	}
}
