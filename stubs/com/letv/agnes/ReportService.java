// Stand-in for the outside reporting app's service (package com.letv.agnes, action
// com.letv.agnes.REPORT_SERVICE, AIDL IReportService): it takes the tracker's reports and keeps them
// in memory, newest last, instead of sending them on to the statistics server.
package com.letv.agnes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.letv.agnes.service.beans.IApp;
import com.letv.agnes.service.beans.IEvent;
import com.letv.agnes.service.beans.ILogFile;
import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.agnes.service.beans.IReportService;
import com.letv.agnes.service.beans.IResend;
import com.letv.agnes.service.beans.ISEMSError;
import com.letv.agnes.service.beans.ISEMSListener;
import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.agnes.service.beans.IWidget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportService extends Service {

    /** Every report received (the beans; a removed log's name as a String). */
    public static final List<Object> REPORTS = new CopyOnWriteArrayList<Object>();

    private final IReportService.Stub binder = new IReportService.Stub() {
        public void addListener(ISEMSListener listener) {
        }

        public void removeLog(String logName) {
            keep(logName);
        }

        public void reportApp(int ext, IApp app) {
            keep(app);
        }

        public void reportError(int ext, ISEMSError error) {
            keep(error);
        }

        public void reportEvent(int ext, IEvent event) {
            keep(event);
        }

        public void reportLog(int ext, ILogFile file) {
            keep(file);
        }

        public void reportMusicPlay(int ext, IMusicPlay play) {
            keep(play);
        }

        public void reportResend(int ext, IResend resend) {
            keep(resend);
        }

        public void reportVideoPlay(int ext, IVideoPlay play) {
            keep(play);
        }

        public void reportWidget(int ext, IWidget widget) {
            keep(widget);
        }
    };

    private static void keep(Object report) {
        Log.i("ReportService", "received " + report.getClass().getSimpleName());
        REPORTS.add(report);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
