package com.letv.push.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 推送service接口
 *
 */
public interface IPushService extends IInterface {
	/**
	 * 注册
	 */
	void register(String appName, String appKey) throws RemoteException;

	/**
	 * 注销
	 */
	void unregister(String appName, String appKey) throws RemoteException;

	/**
	 * 发送消息
	 */
	void sendMessage(String account, byte[] reqPacket) throws RemoteException;

	/**
	 * 发送发布
	 */
	boolean sendPush(byte[] reqPacket, IPushCallback callback)
			throws RemoteException;

	/**
	 * getVersion
	 */
	String getVersion() throws RemoteException;

}
