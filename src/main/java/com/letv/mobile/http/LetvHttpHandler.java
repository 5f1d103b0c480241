/*
 * Sends one GET or POST through HttpURLConnection and returns the body decoded as text. doGet and
 * doPost both go through send, where a null body selects GET. send loops once per hop: it opens a
 * connection with the given proxy and timeouts, copies the caller's headers, writes any body, then
 * either follows a 3xx answer itself or reads a 200 body. The headers of the latest hop are kept
 * in a field for getResponseHeader, so two requests running at once on one instance overwrite each
 * other's headers.
 */
package com.letv.mobile.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Sends one request over HttpURLConnection and returns the response body as text. Redirects are
 * followed here, at most the redirect count; any other answer than 200 is an IOException, as a
 * failed connection is.
 */
public class LetvHttpHandler {
    /**
     * Most hops followed before a 3xx is treated as an error; with 0, the first redirect answer
     * already ends in an IOException.
     */
    private int redirectCount = LetvHttpConstant.REDIRECT_COUNT;
    private Map<String, List<String>> responseHeader;

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    /**
     * The header fields of the last response, or null before one arrived.
     */
    public Map<String, List<String>> getResponseHeader() {
        return responseHeader;
    }

    public String doGet(String url, Proxy proxy, int connectTimeout, int readTimeout,
            boolean isJsonPost, HashMap<String, String> headParams, String charset)
            throws IOException {
        return send(url, null, proxy, connectTimeout, readTimeout, isJsonPost, headParams, charset);
    }

    public String doPost(String url, String params, Proxy proxy, int connectTimeout,
            int readTimeout, boolean isJsonPost, HashMap<String, String> headParams, String charset)
            throws IOException {
        // A null params string becomes an empty body, because a null body would make send issue a
        // GET instead.
        return send(url, params == null ? "" : params, proxy, connectTimeout, readTimeout,
                isJsonPost, headParams, charset);
    }

    /**
     * body null means GET. A null charset means UTF-8.
     */
    private String send(String url, String body, Proxy proxy, int connectTimeout, int readTimeout,
            boolean isJsonPost, HashMap<String, String> headParams, String charset)
            throws IOException {
        // The same charset names the request body's encoding in Content-Type and decodes the
        // response.
        String cs = charset == null ? "UTF-8" : charset;
        for (int redirects = 0;; redirects++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection(proxy == null ? Proxy.NO_PROXY : proxy);
            try {
                if (conn instanceof HttpsURLConnection) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[] { new MyTrustManager() }, null);
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
                    ((HttpsURLConnection) conn).setHostnameVerifier(new MyHostnameVerifier());
                }
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                // Automatic redirects are off so the loop can count hops, record each hop's
                // headers, and turn a redirected POST into a GET.
                conn.setInstanceFollowRedirects(false);
                if (headParams != null) {
                    for (Map.Entry<String, String> entry : headParams.entrySet()) {
                        // Caller headers go on first, so for a POST the Content-Type set below
                        // replaces one passed in headParams.
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                if (body != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", isJsonPost
                            ? "application/json; charset=" + cs
                            : "application/x-www-form-urlencoded; charset=" + cs);
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes(cs));
                    out.close();
                }
                int code = conn.getResponseCode();
                // Stored before the status check, so the headers of a failing or redirecting
                // answer are also visible through getResponseHeader.
                responseHeader = conn.getHeaderFields();
                String location = conn.getHeaderField("Location");
                // Any 3xx with a Location header is followed while hops remain: with redirectCount
                // 2, answers at redirects 0 and 1 are followed, and a third 3xx falls through to
                // the check below and throws. A 3xx without Location throws as well.
                if (code / 100 == 3 && location != null && redirects < redirectCount) {
                    // A redirected request goes on as a GET, as browsers do.
                    url = new URL(new URL(url), location).toString();
                    body = null;
                    continue;
                }
                // Only 200 counts as success; 201 or 204 also throw.
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("http response code " + code + " for " + url);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                return bytes.toString(cs);
            } catch (GeneralSecurityException e) {
                // Failures getting or initialising the SSLContext surface as IOException, so
                // callers handle a single exception type.
                throw new IOException(e);
            } finally {
                // Runs on every path, continue included, so each hop's connection is released
                // before the next one opens.
                conn.disconnect();
            }
        }
    }
}
