/*
 * Singleton entry point for the update check and for handing a downloaded APK to the system
 * installer. checkUpdate sends the version check request, and its callback stores the parsed
 * result in updateModel before notifying the listener. getUpdateModel therefore returns null until
 * a check has succeeded.
 */
package com.letv.android.letvlive.update.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.update.listener.UpdateCheckListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.request.UpdateCheckRequest;
import com.letv.android.letvlive.update.request.VersionParameter;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;

import java.io.File;

public final class UpdateManager {

    private static UpdateManager instance = null;

    /**
     * Creates the instance lazily on first call, checking again inside the class lock so that
     * concurrent first calls build only one.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public static void logDebug(final String msg) {
        Log.e("ss", msg);
    }

    private UpdateManager() { }

    /**
     * The request carries the parameters from VersionParameter. Results arrive through
     * UpdateRequestCallback, not as a return value.
     */
    public final void checkUpdate(final UpdateCheckListener listener) {
        final UpdateCheckRequest request = new UpdateCheckRequest(AppContext.getContext(), new UpdateRequestCallback(
                this, listener));
        final VersionParameter param = new VersionParameter();
        request.execute(param.combineParams(), false);
    }

    /**
     * Package-private so that UpdateRequestCallback can set it after a successful check.
     */
    UpdateCheckModel updateModel;

    public final UpdateCheckModel getUpdateModel() {
        return updateModel;
    }

    public static void installApk(final Context ctx, final String absolutePath) {
        Logger.log(StatTag.UpdateProcess, "start install apk, jump system install page");

        // A blank path or a null context does nothing. Any exception from starting the install
        // activity is printed and swallowed.
        if (StringUtils2.isBlank(absolutePath)) {
            return;
        }
        final File apkFile = new File(absolutePath);

        if (ctx != null) {
            try {
                // 打开文件读权限,供系统安装程序读取
                apkFile.setReadable(true, false);

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because ctx may be a non-activity context such as the
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

                intent.putExtra("install&start&param", 11);
                ctx.startActivity(intent);

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
