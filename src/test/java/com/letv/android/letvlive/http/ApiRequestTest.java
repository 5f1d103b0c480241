/*
 * Tests the app's request classes against ApiServer and against small loopback HttpServer
 * instances that some tests create. setUp points every HttpGlobalConfig domain at ApiServer, and
 * tearDown does the same again, so a test that changes domains does not affect the next one.
 * Recorder stores the TaskCallBack arguments and drains the main looper while it waits, because
 * async results are delivered through the main thread. The tests cover parsed models, reuse of a
 * cached answer, the callback codes for each kind of failure, and moving to another domain when
 * one fails.
 */
package com.letv.android.letvlive.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.commonplayer.http.cache.HttpCache;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.utils.DomainManagerController;
import com.letv.stub.api.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's request classes against the API stand-in: parsed models on success, the response
 * cache, the codes the callers expect for a failure status, a dead server, text that is not JSON
 * and no network, and domain fail-over.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private static final String LIVE = "http://127.0.0.1:" + ApiServer.PORT + "/";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the callback's arguments and whether it ran on the main thread. */
    static final class Recorder implements TaskCallBack {
        Object[] got;
        boolean onMainThread;

        @Override
        public void callback(int code, String message, String type, Object obj) {
            // This is checked inside the callback, so the test can tell which thread delivered it.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            got = new Object[] { code, message, type, obj };
        }

        Object[] await() throws InterruptedException {
            // The loop waits up to 500 rounds of 20 ms, about 10 s, and returns null if the
            // callback never ran.
            for (int i = 0; i < 500 && got == null; i++) {
                // Robolectric's main looper only runs posted callbacks when it is idled, so the
                // wait must drive it.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return got;
        }
    }

    private static void domains(String domain, boolean looping, String... loopingIps) {
        DomainManagerController.getInstance().shutdownPool();
        HttpGlobalConfig.init(domain, domain, domain, loopingIps, loopingIps, looping, true, false);
    }

    private static LetvBaseParameter typeId(String id) {
        // combineParams adds the common parameters, such as pcode, which the first test checks.
        return new TypeIdParameter("2", id).combineParams();
    }

    private static String deadDomain() throws Exception {
        // Port 0 lets the system choose a free port; closing the socket at once leaves an address
        // where nothing is listening, so connections there fail.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** A server on loopback that answers the given bodies in turn, then HTTP 500. */
    private static HttpServer serve(final String... bodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final AtomicInteger served = new AtomicInteger();
        server.createContext("/", exchange -> {
            // Requests are counted, so request i gets bodies[i]; for example, serve("x") answers
            // 200 with one byte the first time and 500 after that.
            int i = served.getAndIncrement();
            byte[] body = i < bodies.length ? bodies[i].getBytes("UTF-8") : new byte[0];
            // In HttpServer a length of -1 means no body, so the 500 answers are sent empty.
            exchange.sendResponseHeaders(i < bodies.length ? 200 : 500, body.length > 0 ? body.length : -1);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server;
    }

    @Before
    public void setUp() throws Exception {
        // AppContext is set before any request is built.
        AppContext.setContext(context);
        ApiServer.start();
        domains(LIVE, false, LIVE);
    }

    @After
    public void tearDown() {
        domains(LIVE, false, LIVE);
    }

    @Test
    public void requestsGetParsedModelsFromTheStandIn() throws Exception {
        // sync: the home page is parsed and called back in the caller's thread
        Recorder home = new Recorder();
        // Passing true makes this request call back before execute returns, so home.got is read
        // without awaiting.
        new HomeChannelListRequest(context, home, true).execute(new EmptyParameter().combineParams());
        assertEquals(0, home.got[0]);
        HomeBaseStruct struct = (HomeBaseStruct) ((CommonResponse<?>) home.got[3]).getData();
        assertEquals(5, struct.categoryList.size());
        assertEquals("足球频道", struct.categoryList.get(2).channelList.get(1).channelName);

        // async GET with the common parameters: one channel by id, called back on the main thread
        Recorder detail = new Recorder();
        ChannelDetailRequest request = new ChannelDetailRequest(context, detail);
        LetvBaseParameter params = typeId("2002");
        // The URL is the configured domain followed by the detail path and the query string.
        assertTrue(request.getRequestUrl(params).buildUrl().startsWith(
                LIVE + "live/superlive/detail/get.json?"));
        assertEquals("160110000", params.get("pcode"));
        request.execute(params);
        assertEquals(0, detail.await()[0]);
        assertTrue(detail.onMainThread);
        assertEquals("卫视二台", ((ChannelInfo) ((CommonResponse<?>) detail.got[3]).getData()).channelName);

        // async POST through the helper: the channels of the ids sent, in their order
        final List<ChannelInfo> records = new ArrayList<ChannelInfo>();
        // The ids are sent as "3001,1001", and the result is expected in that same order rather
        // than sorted.
        LiveInfoLoadHelper.getInstance().fetchPlayRecord("3001,1001", new ResultListener<CategoryModel>() {
            @Override
            public void onResult(int result, CategoryModel model) {
                records.addAll(model.channelList);
            }
        });
        // This uses the same bounded polling as Recorder.await, because the helper takes a
        // ResultListener rather than a TaskCallBack.
        for (int i = 0; i < 500 && records.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("3001", records.get(0).channelId);
        assertEquals("1001", records.get(1).channelId);
    }

    @Test
    public void aCachedAnswerIsUsedWithinTheCacheTime() throws Exception {
        // The server answers this one body once and returns HTTP 500 for every later request.
        HttpServer once = serve("{\"errorCode\":\"0\",\"data\":{\"channelName\":\"cached\"}}");
        try {
            String domain = "http://127.0.0.1:" + once.getAddress().getPort() + "/";
            HttpGlobalConfig.init(domain, domain, domain, null, null, false, true, true);
            LetvBaseParameter params = typeId("3002");
            Recorder first = new Recorder();
            // The extra arguments ask for the cache to be used with a 60000 ms cache time.
            new ChannelDetailRequest(context, first).execute(params, true, 60000);
            assertEquals(0, first.await()[0]);
            String url = new ChannelDetailRequest(context, null).getRequestUrl(params).buildUrl();
            // The cache is opened on the same httpcache directory and polled for up to 100 rounds
            // of 20 ms, because the answer may be written after the callback has run.
            HttpCache cache = new HttpCache(context.getCacheDir().getPath() + "/httpcache/", 60000);
            for (int i = 0; i < 100 && cache.readCache(url) == null; i++) {
                Thread.sleep(20);
            }
            // the server now fails: the answer comes from the cache, and without it the request fails
            Recorder cached = new Recorder();
            // The server would now answer 500, so a success here can only come from the cache.
            new ChannelDetailRequest(context, cached).execute(params, true, 60000);
            assertEquals(0, cached.await()[0]);
            assertEquals("cached", ((ChannelInfo) ((CommonResponse<?>) cached.got[3]).getData()).channelName);
            Recorder uncached = new Recorder();
            // Without the cache the request reaches the server's 500 answer, which the callback
            // reports as CODE_ERROR_NETWORK_CONNECT.
            new ChannelDetailRequest(context, uncached).execute(params, false);
            assertEquals(TaskCallBack.CODE_ERROR_NETWORK_CONNECT, uncached.await()[0]);
        } finally {
            once.stop(0);
        }
    }

    @Test
    public void errorsReachTheCallbackWithTheirCodes() throws Exception {
        // a failure status: code 1 with the parsed bean and the server's error code
        Recorder status = new Recorder();
        // Without a type id, ApiServer returns a failure status: the callback gets
        // CODE_ERROR_DATA, the parsed bean, and the server's error code "1002" in its type
        // argument.
        new ChannelDetailRequest(context, status).execute(new DefaultParameter().combineParams());
        assertEquals(TaskCallBack.CODE_ERROR_DATA, status.await()[0]);
        assertFalse(((LetvBaseBean<?>) status.got[3]).isSuccess());
        assertEquals("1002", status.got[2]);

        // no server: code 2, nothing parsed
        domains(deadDomain(), false);
        Recorder down = new Recorder();
        new ChannelDetailRequest(context, down).execute(typeId("2002"));
        assertEquals(TaskCallBack.CODE_ERROR_NETWORK_CONNECT, down.await()[0]);
        assertNull(down.got[3]);

        // text that is not JSON: code 1, nothing parsed
        HttpServer garbage = serve("<html/>x!");
        try {
            domains("http://127.0.0.1:" + garbage.getAddress().getPort() + "/", false);
            Recorder bad = new Recorder();
            new ChannelDetailRequest(context, bad).execute(typeId("2002"));
            assertEquals(TaskCallBack.CODE_ERROR_DATA, bad.await()[0]);
            assertNull(bad.got[3]);
        } finally {
            garbage.stop(0);
        }

        // no network: code 3
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Recorder offline = new Recorder();
        new ChannelDetailRequest(context, offline).execute(typeId("2002"));
        assertEquals(TaskCallBack.CODE_ERROR_NETWORK_NO, offline.await()[0]);
    }

    @Test
    public void failOverMovesToTheNextDomainAndKeepsTheOneThatAnswered() throws Exception {
        String source = deadDomain();
        // With looping on, the request is expected to try the dead source, then the second dead
        // domain, then LIVE, which answers.
        domains(source, true, deadDomain(), LIVE);
        Recorder first = new Recorder();
        new ChannelDetailRequest(context, first).execute(typeId("1003"));
        assertEquals(0, first.await()[0]);
        assertEquals("篮球频道", ((ChannelInfo) ((CommonResponse<?>) first.got[3]).getData()).channelName);
        // The manager for the source domain now lists LIVE as its first available domain, so the
        // next request can start there.
        assertEquals(LIVE, DomainManagerController.getInstance().getManager(source).getFirstAvailableDomain());
    }
}
