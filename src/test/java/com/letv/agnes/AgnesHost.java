package com.letv.agnes;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Joins the reporting app's stand-in to the host: the tracker's bindService for
 * com.letv.agnes.REPORT_SERVICE reaches ReportService. As across processes, the tracker gets a
 * plain binder, so every call goes through the AIDL proxy and the beans' parcels.
 */
public final class AgnesHost {

    public static void join() {
        Intent intent = new Intent("com.letv.agnes.REPORT_SERVICE").setPackage("com.letv.agnes");
        final IBinder service = Robolectric.setupService(ReportService.class).onBind(intent);
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.letv.agnes", ReportService.class.getName()), remote);
    }
}
