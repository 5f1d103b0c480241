/*
 * Receives the result of the registration request made by ConnectionManager.registerClient. On
 * success it saves the returned client id and session id in ConnectionManager's static fields and
 * takes the first address entry. It then replaces any existing scheduler with one that runs
 * ConnectTask at once and again 60 seconds after each run ends. When no usable address arrives, it
 * clears ConnectionManager.connecting so that a later connect() can try again.
 */
package com.letv.push.connection;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.push.http.model.GetClientInfoResponse;
import com.letv.push.util.PushServiceHelper;
import com.letv.mobile.core.util.MiscUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class RegisterCallback implements TaskCallBack {

	final ConnectionManager manager;

	RegisterCallback(ConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public final void callback(int result, String message, String errorCode, Object object) {
		PushServiceHelper.logger.info("device getconnectinfo-request callback code=" + result);

		boolean success = false;// 是否能获得连接服务器的信息

		if (result == TaskCallBack.CODE_OK) {
			if (object != null) {
				CommonResponse responseObj = (CommonResponse) object;
				if (responseObj != null) {
					GetClientInfoResponse response = (GetClientInfoResponse) responseObj.getData();
					if (response != null) {
						ConnectionManager.clientId = response.getClientId();
						String token = response.getToken();
						List<String> ipList = response.getIpList();
						// 保存sessionid
						ConnectionManager.sessionId = response.getSessionid();
						PushServiceHelper.logger.info("save sessionid:" + ConnectionManager.sessionId);

						if (ipList != null && ipList.size() != 0) {
							success = true;// 获取服务器IP成功
							String ipAndPort = ipList.get(0);
							if (MiscUtils.isBlank(ipAndPort)) {
								ConnectionManager.connecting = false;
							} else {
								// The entry must have the form host:port; index 0 becomes the host
								// and index 1 is parsed as the port.
								String[] ipAndPortArray = ipAndPort.split(":");
								String ip = ipAndPortArray[0];
								int port = Integer.parseInt(ipAndPortArray[1]);
								PushServiceHelper.logger.info("device start connect ip&port:" + ip + ":" + port);
								// 开启连到长连接的定时器
								if (this.manager.scheduler != null)
									this.manager.scheduler.shutdown();

								this.manager.scheduler = Executors.newScheduledThreadPool(1);
								long delayTime = 60;
								this.manager.scheduler.scheduleWithFixedDelay(new ConnectTask(this.manager, ip, port,
										token, ConnectionManager.clientId, ConnectionManager.sessionId), 0, delayTime,
										TimeUnit.SECONDS);
							}
						}
					}
				}
			}

		}
		if (!success)
			// 获取连接信息失败
			ConnectionManager.connecting = false;

	}
}
