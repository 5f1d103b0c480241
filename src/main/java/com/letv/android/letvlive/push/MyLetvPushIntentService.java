package com.letv.android.letvlive.push;

import android.content.Context;

import com.letv.android.letvlive.push.model.PushPackageInfo;
import com.letv.android.letvlive.push.model.PushUserInfo;
import com.letv.push.model.ConnectRequest;
import com.letv.push.service.LetvPushBaseIntentService;

/**
 * LePushMessageReceiver sends its intents here; a TV's connect request pairs it as the push user's
 * peer, the rest of the handling is inherited from the base class.
 */
public class MyLetvPushIntentService extends LetvPushBaseIntentService {

    public MyLetvPushIntentService() {
        super("MyLetvPushIntentService");
    }

    @Override
    protected void onConnectRequest(Context context, ConnectRequest request) {
        PushPackageInfo packageInfo = new PushPackageInfo(request.getServiceName(), request.getId(),
                request.getSid(), PushPackageInfo.PackageMessageType.SYN);
        packageInfo.setDeviceType(PushPackageInfo.DeviceType.TV);
        packageInfo.setDeviceName(request.getDeviceName());
        PushUserInfo.getInstance().setPackageInfo(packageInfo);
        PushUserInfo.getInstance().setConnected(true);
    }
}
