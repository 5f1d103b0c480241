/*
 * Static helpers shared by the CDE layer: a GET that yields the body as text, gzip inflation, MD5
 * hex digests, writing bytes or text to a file and reading MAC addresses. IO failures are caught
 * and turned into null, false or "", most of them logged through LogTool with TAG. Each stream
 * opened here is closed through closeSilently in a finally block.
 */
package com.letv.pp.func;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Helpers of the CDE layer: http GET, gzip, MD5, files and the device's MAC address.
 */
public final class Func {

    private static final String TAG = "Func";

    /** Whether the upgrade parameters name the CIBN platform. */
    public static boolean isCibnEnabled(Map<String, String> params) {
        // True only for the exact string "1"; a missing key gives false, and a null map throws.
        return "1".equals(params.get("cibn"));
    }

    /** Whether the upgrade parameters name the WASU platform. */
    public static boolean isWasuEnabled(Map<String, String> params) {
        return "1".equals(params.get("wasu"));
    }

    public static HttpURLConnection getHttpURLConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 15000 ms. The connection is returned unopened, so callers can still
        // set options on it.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }

    /** The body of a GET, or null on a failure or a status other than 200. */
    public static String doHttpGet(String url, boolean useCaches) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = getHttpURLConnection(url);
            connection.setUseCaches(useCaches);
            // Any status but 200 returns null without reading the body; the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            LogTool.e(TAG, "doHttpGet. url(%s) %s", url, e.toString());
            return null;
        } finally {
            closeSilently(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean isHttpGetRequestOK(String url) {
        // The body is read and discarded; the result is true only for a 200 whose body was read.
        return doHttpGet(url, false) != null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8 KB at a time until end of stream and leaves closing the stream to the caller.
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] decompressGz(byte[] data) {
        GZIPInputStream in = null;
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(data));
            return readAll(in);
        } catch (IOException e) {
            LogTool.e(TAG, "decompressGz. %s", e.toString());
            return null;
        } finally {
            closeSilently(in);
        }
    }

    /** MD5 of the data as 32 lower-case hex digits, null for no data. */
    public static String getFileMD5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking gives 0..255, so each byte becomes exactly two digits, e.g. 10 gives
                // "0a" and -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean saveDataToLocal(byte[] data, String path) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            // Missing directories are created, and an existing file is overwritten; a path with no
            // parent ends in the catch and returns false.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (Exception e) {
            LogTool.e(TAG, "saveDataToLocal. path(%s) %s", path, e.toString());
            return false;
        } finally {
            closeSilently(out);
        }
    }

    public static boolean writeFile(String text, String path) {
        try {
            // Writes the text as UTF-8 bytes through saveDataToLocal.
            return saveDataToLocal(text.getBytes("UTF-8"), path);
        } catch (IOException e) {
            return false;
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do: the stream is gone either way
            }
        }
    }

    /** The MAC of the first network interface that has one, as aa:bb:..., or "". */
    public static String getLocalMacAddress() {
        try {
            // Interfaces come in the system's order and the first with a non-empty hardware
            // address wins; a null interface list ends in the catch.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two hex digits joined by ':', e.g. {10, -1} gives
                        // "0a:ff".
                        sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, "getLocalMacAddress. %s", e.toString());
        }
        return "";
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns "" when the service is missing or reports no address.
        String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }
}
