/*
 * Service side of the push binder: subclasses implement the IPushService methods, onTransact reads
 * each call's arguments in the order PushServiceProxy writes them, invokes the method and writes
 * the reply, and asInterface gives clients either the local object or a PushServiceProxy.
 */
package com.letv.push.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 发布服务
 */
public abstract class PushServiceStub extends Binder implements IPushService {

	public PushServiceStub() {
		this.attachInterface(this, "com.letv.push.aidl.ILetvPushService");
	}

	/**
	 * 将 IBinder 转换为服务接口，跨进程时返回代理
	 */
	public static IPushService asInterface(IBinder proxy) {
		if (proxy == null)
			return null;
		// A binder from the same process returns the attached stub here; a remote binder returns
		// null.
		IInterface obj = proxy
				.queryLocalInterface("com.letv.push.aidl.ILetvPushService");
		// A client in the service's own process gets the stub itself, so its calls skip parceling;
		// any other client gets a proxy.
		return ((obj == null) || (!(obj instanceof IPushService))) ? new PushServiceProxy(
				proxy) : (IPushService) obj;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel arg2, Parcel arg3, int flags)
			throws RemoteException {

		boolean invalidProxy;

		switch (code) {
		case 1:// sendPush
			IPushCallback pushCallback = null;
			arg2.enforceInterface("com.letv.push.aidl.ILetvPushService");
			byte[] req = arg2.createByteArray();
			// The callback binder is null when the proxy was given no callback; pushCallback then
			// stays null.
			IBinder pushbinder = arg2.readStrongBinder();
			// 获取aidl实体引用
			if (pushbinder != null) {
				IInterface aidlObject = pushbinder
						.queryLocalInterface("com.letv.push.aidl.ILetvPushCallback");
				if (aidlObject != null
						&& aidlObject instanceof IPushCallback) {
					// 如果在同一个进程，范围的是原对象
					pushCallback = (IPushCallback) aidlObject;
				} else {
					// 如果与service在不同的进程，返回对象引用的代理
					pushCallback = new PushCallbackProxy(pushbinder);
				}
			}
			// 调用方法实际逻辑
			boolean rsp = this.sendPush(req, pushCallback);
			// The no-exception marker must come before results because the proxy calls
			// readException before reading them.
			arg3.writeNoException();
			arg3.writeInt(rsp ? 1 : 0);
			// Written back after sendPush, so this is what the proxy reads into its packet array.
			arg3.writeByteArray(req);
			invalidProxy = true;

			break;

		case 2:// register
			arg2.enforceInterface("com.letv.push.aidl.ILetvPushService");
			String pApp = arg2.readString();
			String pAccount = arg2.readString();
			this.register(pApp, pAccount);
			arg3.writeNoException();
			invalidProxy = true;

			break;

		case 3:// sendMessage
			arg2.enforceInterface("com.letv.push.aidl.ILetvPushService");
			String tAccount = arg2.readString();
			byte[] tpack = arg2.createByteArray();
			this.sendMessage(tAccount, tpack);
			arg3.writeNoException();
			arg3.writeByteArray(tpack);// 没有使用
			invalidProxy = true;
			break;

		case 4:// getVersion
			arg2.enforceInterface("com.letv.push.aidl.ILetvPushService");
			String tPVersion = this.getVersion();
			arg3.writeNoException();
			arg3.writeString(tPVersion);
			invalidProxy = true;
			break;

		case 5:// unregister
			arg2.enforceInterface("com.letv.push.aidl.ILetvPushService");
			String uApp = arg2.readString();
			String uAccount = arg2.readString();
			this.unregister(uApp, uAccount);
			arg3.writeNoException();
			invalidProxy = true;

			break;
		case INTERFACE_TRANSACTION:
			arg3.writeString("com.letv.push.aidl.ILetvPushService");
			invalidProxy = true;

			break;
		// Other codes fall to Binder, which handles its standard transactions and returns false
		// for the rest.
		default:
			invalidProxy = super.onTransact(code, arg2, arg3, flags);

		}
		return invalidProxy;
	}
}
