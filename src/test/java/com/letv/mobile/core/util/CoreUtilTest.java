/*
 * Exercises the core utility classes under Robolectric, with AppContext set to the test
 * application before each test. It covers typed preferences in the default and named files,
 * network-type mapping and change listeners, device identifiers and date formatting. It also
 * covers which threads run posted tasks, blank-text and firmware-version checks, recursive folder
 * delete and Base64. Most checks set an Android service through a Robolectric shadow and then read
 * what the utility derives from it.
 */
package com.letv.mobile.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.letv.mobile.core.executor.CachedExecutorHolder;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
    }

    @Test
    public void preferencesKeepTypedValuesInTheirFiles() {
        // Sets the default file: calls without a file name go to core_util_test, as the raw
        // SharedPreferences read below confirms.
        PreferenceUtils.init(app, "core_util_test");
        PreferenceUtils.putString("contact", "a@b");
        PreferenceUtils.putBoolean("licence", true);
        PreferenceUtils.putInt("definition", 3);
        // The three-argument forms name the file. apkSize exists only in apkInfoFile, so reading
        // it from the default file returns the fallback -1.
        PreferenceUtils.putLong("apkInfoFile", "apkSize", 42L);
        // Same key as the default file's contact but a different value, showing that the two files
        // keep separate entries.
        PreferenceUtils.putString("apkInfoFile", "contact", "other");

        assertEquals("a@b", PreferenceUtils.getString("contact", ""));
        assertEquals("a@b", app.getSharedPreferences("core_util_test", Context.MODE_PRIVATE)
                .getString("contact", null));
        assertTrue(PreferenceUtils.getBoolean("licence", false));
        assertEquals(3, PreferenceUtils.getInt("definition", 0));
        assertEquals(42L, PreferenceUtils.getLong("apkInfoFile", "apkSize", -1L));
        assertEquals("other", PreferenceUtils.getString("apkInfoFile", "contact", null));
        assertEquals(-1L, PreferenceUtils.getLong("apkSize", -1L));
    }

    @Test
    public void networkStateFollowsActiveNetworkAndTellsListeners() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi maps to type 1. The mobile cases below map EDGE to 2, LTE to 4 and NR to 5, and no
        // active network maps to 0.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(1, NetworkUtils.getNetworkType());
        assertTrue(NetworkUtils.isWifi() && NetworkUtils.isNetworkAvailable());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(2, NetworkUtils.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(4, NetworkUtils.getNetworkType());
        assertTrue(NetworkUtils.isMobileNetwork() && !NetworkUtils.isWifi());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
        assertEquals(5, NetworkUtils.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetworkType());
        assertFalse(NetworkUtils.isNetworkAvailable() || NetworkUtils.isMobileNetwork());

        final int[] calls = {0};
        NetworkListener listener = new NetworkListener() {
            @Override
            public void onNetworkChanged() {
                calls[0]++;
            }
        };
        // init and registerListener are each called twice, yet one broadcast must give exactly one
        // callback, so repeated calls must not add a second receiver or listener.
        NetworkUtils.init();
        NetworkUtils.init();
        NetworkUtils.registerListener(listener);
        NetworkUtils.registerListener(listener);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is only handled once the main looper is idled, so the count is read
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        NetworkUtils.unregisterListener(listener);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }

    /**
     * Builds a connected NetworkInfo from a ConnectivityManager type and a TelephonyManager
     * subtype, the two inputs the mapping above varies.
     */
    private static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void deviceInfoComesFromPackageBuildAndRadios() throws Exception {
        // Writes versionName into the shadow package manager's PackageInfo for this package, which
        // getVersionName then reports.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .versionName = "2.3.1";
        assertEquals("2.3.1", DeviceUtils.getVersionName(app));
        // The test's own package name resolves to the current pid, and a name with no matching
        // process gives -1.
        assertEquals(Process.myPid(), DeviceUtils.getProcessId(app, app.getPackageName()));
        assertEquals(-1, DeviceUtils.getProcessId(app, "other.process"));

        ShadowBuild.setModel("X600");
        assertEquals("Le_1_default", DeviceUtils.getDeviceSignature());

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With a device id present, the key is the raw id and the parameter prefixes it with imei.
        shadowOf(tm).setDeviceId("861234");
        assertEquals("861234", DeviceUtils.getDeviceKey());
        assertEquals("&devid=imei861234", DeviceUtils.getDeviceIdParam());
        // Clearing the device id makes both values fall back to the Wi-Fi MAC. The key drops the
        // colons and upper-cases the hex, so 00:1a:2b:3c:4d:5e becomes 001A2B3C4D5E, while the
        // parameter keeps the MAC as given after mac.
        shadowOf(tm).setDeviceId(null);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        shadowOf(info).setMacAddress("00:1a:2b:3c:4d:5e");
        shadowOf(wm).setConnectionInfo(info);
        assertEquals("001A2B3C4D5E", DeviceUtils.getDeviceKey());
        assertEquals("&devid=mac00:1a:2b:3c:4d:5e", DeviceUtils.getDeviceIdParam());
    }

    @Test
    public void datesFormatInTheDefaultZone() {
        // Calendar.getInstance uses the default time zone, and the formatters must use it too, so
        // a local 13:05 reads back as 13:05 in whatever zone the tests run.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.JANUARY, 5, 13, 5, 0);
        long time = calendar.getTimeInMillis();
        assertEquals("13:05", DateUtils.formatHourMinute(time));
        assertEquals("01/05", DateUtils.formatWithPattern(Long.valueOf(time), "MM/dd"));
        assertEquals("2024-01-05 13:05", DateUtils.formatTime(time));
        assertEquals("", DateUtils.formatTime(null));
        assertEquals("01-05", DateUtils.formatDate(time));
    }

    @Test
    public void handlersAndExecutorRunTasksOnTheirThreads() throws Exception {
        // The three slots record the thread that ran each task: main handler, worker handler and
        // cached executor.
        final Thread[] ran = new Thread[3];
        // Only the two background tasks count down, because the main-handler task runs only when
        // the main looper is idled after the await.
        final CountDownLatch done = new CountDownLatch(2);
        HandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ran[0] = Thread.currentThread();
            }
        });
        HandlerHolder.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                ran[1] = Thread.currentThread();
                done.countDown();
            }
        });
        CachedExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ran[2] = Thread.currentThread();
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran[0]);
        // Both background tasks must run off the main thread; whether they share a thread with
        // each other is not checked.
        assertNotSame(ran[0], ran[1]);
        assertNotSame(ran[0], ran[2]);
    }

    @Test
    public void blankTextAndSystemVersionRules() {
        // Null, whitespace-only text and NULL padded with spaces all count as blank, while padded
        // real text does not.
        assertTrue(StringUtils2.isBlank(null) && StringUtils2.isBlank(" \t") && StringUtils2.isBlank(" NULL "));
        assertFalse(StringUtils2.isBlank(" a "));
        assertEquals("", StringUtils2.normalize(null));

        // Build.DISPLAY is saved here and restored at the end, because the test overwrites the
        // static field through reflection.
        String display = Build.DISPLAY;
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "5.0.130D");
        // For 5.0.130D, the list {019E, 124D} passes but {131D, 005S} fails, even though 005S is a
        // lower number, so one lower entry alone does not make a list pass.
        assertTrue(VersionUtils.isSupportedVersion(new String[] {"5.0.019E", "5.0.124D"}));
        assertFalse(VersionUtils.isSupportedVersion(new String[] {"5.0.131D", "5.0.005S"}));
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "robolectric");
        assertFalse(VersionUtils.isSupportedVersion(new String[] {"5.0.124D"}));
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
    }

    @Test
    public void folderDeleteAndBase64Rules() throws Exception {
        // The folder holds a file two levels down, so delete must remove the contents recursively
        // before the folder itself can go.
        File dir = new File(app.getCacheDir(), "capture/temp");
        assertTrue(new File(dir, "a/b").mkdirs() && new File(dir, "a/b/c.png").createNewFile());
        assertTrue(FileUtils.delete(dir));
        assertFalse(dir.exists());

        // 58 bytes is one more than the 57 that fill one 76-character MIME line, so the encoding
        // must break onto a second line. The values i*7 wrap modulo 256.
        byte[] data = new byte[58];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        String encoded = new String(Base64.encode(data));
        // 57 bytes encode to 76 characters, followed by a newline, the last byte as 4 padded
        // characters and a final newline: 82 in all. The split below counts exactly 2 newlines.
        assertEquals(java.util.Base64.getMimeEncoder().encodeToString(java.util.Arrays.copyOf(data, 57))
                .length() + 1 + 4 + 1, encoded.length());
        assertEquals(2, encoded.split("\n", -1).length - 1);
        assertTrue(java.util.Arrays.equals(data, Base64.decode(encoded)));
        // Unpadded input is accepted, with YWI giving two bytes, while a character outside the
        // alphabet throws IllegalArgumentException.
        assertEquals("ab", new String(Base64.decode("YWI")));
        try {
            Base64.decode("YW*=");
            throw new AssertionError("bad input decoded");
        } catch (IllegalArgumentException expected) {
        }
    }
}
