package com.letv.android.letvlive.push;

import com.letv.push.service.LetvPushBaseIntentService;

/**
 * LePushMessageReceiver sends its intents here; all handling is inherited from the base class.
 */
public class MyLetvPushIntentService extends LetvPushBaseIntentService {

    public MyLetvPushIntentService() {
        super("MyLetvPushIntentService");
    }
}
