/*
 * Runs on the worker handler to read a server's time from the Date header of an HTTP GET and store
 * it in the provider's TimeSyncState. It then posts the callback to the main thread via
 * notifyCallback. The request is timed with elapsed realtime so the stored time can be corrected
 * by half the round trip. Failures, non-OK responses and slow replies leave the state as it was,
 * but the callback is still notified.
 */
package com.letv.mobile.core.time;

import android.os.SystemClock;

import com.letv.mobile.core.util.IoUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpTimeFetchTask implements Runnable {
    final HttpTimeProvider owner;

    final TimeCallback callback;

    HttpTimeFetchTask(HttpTimeProvider provider, TimeCallback timeCallback) {
        owner = provider;
        callback = timeCallback;
    }

    private static void fetchServerTime(HttpTimeProvider provider) {
        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            URL serviceProtocol = new URL(provider.url);
            long timestamp1;
            long timestamp2;
            // Elapsed realtime is monotonic, so the measured span is unaffected by wall-clock
            // changes.
            timestamp1 = SystemClock.elapsedRealtime();

            // Start connecting
            connection = (HttpURLConnection) serviceProtocol
                    .openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Connection",
                    "Close");
            connection.setRequestProperty("Content-Type",
                    "text/html");
            connection.setRequestProperty("Accept-Charset",
                    "utf-8");
            connection.setRequestProperty("contentType",
                    "utf-8");
            input = connection.getInputStream();
            // The second timestamp is taken once the response stream is open, which bounds the
            // round trip.
            timestamp2 = SystemClock.elapsedRealtime();
            // Fetch result and get date of response
            long serverTimeStamp = -1;
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // A missing or unparsable Date header yields -1, which skips the update below.
                serverTimeStamp = connection.getHeaderFieldDate(
                        "Date", -1);
            }
            long span = timestamp2 - timestamp1;
            // Round trips over five seconds are discarded as too imprecise; the finally block
            // still closes the stream and connection.
            if (span > 5000L) {
                return;
            }
            if (serverTimeStamp != -1) {
                // Estimates server time at timestamp2, e.g. Date 10000 with span 400 stores 10200,
                // paired with timestamp2 as the elapsed reading.
                provider.getClock().setServerTime(serverTimeStamp + span / 2L);
                provider.getClock().setElapsedAtSync(timestamp2);
            }
        } catch (Exception e) {
            // Any exception, including timeouts, is printed and leaves the state untouched.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(input);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final void run() {
        fetchServerTime(owner);
        // Notifies whether or not this fetch succeeded; the result comes from isSynced, which can
        // reflect an earlier sync.
        owner.notifyCallback(callback);
    }
}
