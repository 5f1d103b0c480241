package com.letv.mobile.core.time;

import android.os.SystemClock;

import com.letv.mobile.core.util.HandlerHolder;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URL;

/**
 * Asked when the HTTP provider fails: it takes the Date header of the same address as it comes,
 * with no bound on the round trip.
 */
public final class SecondaryTimeProvider extends BaseTimeProvider {
    String url;

    @Override
    public final void requestSync(TimeCallback callback) {
        HandlerHolder.getWorkerHandler().post(new SecondaryTimeFetchTask(this, callback));
    }

    /**
     * Any failure leaves the sync state unchanged.
     */
    static void fetchServerTime(SecondaryTimeProvider provider) {
        URLConnection connection = null;
        try {
            connection = new URL(provider.url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            long serverTime = connection.getDate();
            long elapsed = SystemClock.elapsedRealtime();
            if (serverTime > 0) {
                provider.getClock().setServerTime(serverTime);
                provider.getClock().setElapsedAtSync(elapsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }
}
