/*
 * Opens LockScreenNotificationActivity with a PushNotification to show, using the inherited
 * request code for a result-returning launch.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.push.LockScreenNotificationActivity;
import com.letv.android.letvlive.push.PushNotification;

/**
 * 锁屏通知页面的跳转实体类
 */
public class LockScreenNotificationJumpModel extends BaseJumpModelForResult {

    /**
     * CollectionJumpModel and SilentInstallJumpModel use the same value; the id is checked per
     * class, so sharing it ties nothing together.
     */
    private static final long serialVersionUID = 2215346284489597133L;

    private PushNotification notification;

    public LockScreenNotificationJumpModel() {
        setWhichActivity(LockScreenNotificationActivity.class);
    }

    public PushNotification getNotification() {
        return notification;
    }

    public void setNotification(PushNotification notification) {
        this.notification = notification;
    }


}
