package com.letv.push.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 发布状态回调
 *
 */
public interface IPushCallback extends IInterface {
    /**
     * 消息进行回调
     */
    void onMessage(String code) throws RemoteException;

}
