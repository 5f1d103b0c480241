package com.letv.android.letvlive.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.bean.CommonListResponse;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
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

/**
 * The app's request classes against the API stand-in: parsed models on success, and the codes the
 * callers expect for a dead server, a failure status and text that is not JSON; domain fail-over.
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
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            got = new Object[] { code, message, type, obj };
        }

        Object[] await() throws InterruptedException {
            for (int i = 0; i < 500 && got == null; i++) {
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

    private static String deadDomain() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    @Before
    public void setUp() throws Exception {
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
        new HomeChannelListRequest(context, home, true).execute(new EmptyParameter().combineParams());
        assertEquals(0, home.got[0]);
        HomeBaseStruct struct = (HomeBaseStruct) ((CommonResponse<?>) home.got[3]).getData();
        assertEquals(4, struct.categoryList.size());
        assertEquals("足球频道", struct.categoryList.get(1).channelList.get(1).channelName);

        // async GET: one channel by id, called back on the main thread
        Recorder detail = new Recorder();
        new ChannelDetailRequest(context, detail).execute(new TypeIdParameter("2", "2002").combineParams());
        assertEquals(0, detail.await()[0]);
        assertTrue(detail.onMainThread);
        assertEquals("卫视二台", ((ChannelInfo) ((CommonResponse<?>) detail.got[3]).getData()).channelName);

        // async POST: the channels of the ids sent, in their order
        Recorder list = new Recorder();
        new GetLocalPlayRecordRequest(context, list).execute(new IdsParameter("3001,1001").combineParams());
        assertEquals(0, list.await()[0]);
        CommonListResponse<?> channels = (CommonListResponse<?>) list.got[3];
        assertEquals("3001", ((ChannelInfo) channels.getData().get(0)).channelId);
        assertEquals("1001", ((ChannelInfo) channels.getData().get(1)).channelId);
    }

    @Test
    public void errorsReachTheCallbackWithTheirCodes() throws Exception {
        // a failure status: code 1 with the parsed bean and the server's error code
        Recorder status = new Recorder();
        new ChannelDetailRequest(context, status).execute(new DefaultParameter().combineParams());
        assertEquals(TaskCallBack.CODE_ERROR_DATA, status.await()[0]);
        assertFalse(((LetvBaseBean<?>) status.got[3]).isSuccess());
        assertEquals("1002", status.got[2]);

        // no server: code 2, nothing parsed
        domains(deadDomain(), false);
        Recorder down = new Recorder();
        new ChannelDetailRequest(context, down).execute(new TypeIdParameter("2", "2002").combineParams());
        assertEquals(TaskCallBack.CODE_ERROR_NETWORK_CONNECT, down.await()[0]);
        assertNull(down.got[3]);

        // text that is not JSON: code 1, nothing parsed
        HttpServer garbage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        garbage.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 9);
            OutputStream out = exchange.getResponseBody();
            out.write("<html/>x!".getBytes());
            out.close();
        });
        garbage.start();
        try {
            domains("http://127.0.0.1:" + garbage.getAddress().getPort() + "/", false);
            Recorder bad = new Recorder();
            new ChannelDetailRequest(context, bad).execute(new TypeIdParameter("2", "2002").combineParams());
            assertEquals(TaskCallBack.CODE_ERROR_DATA, bad.await()[0]);
            assertNull(bad.got[3]);
        } finally {
            garbage.stop(0);
        }
    }

    @Test
    public void failOverMovesToTheNextDomainAndKeepsTheOneThatAnswered() throws Exception {
        String source = deadDomain();
        domains(source, true, deadDomain(), LIVE);
        Recorder first = new Recorder();
        new ChannelDetailRequest(context, first).execute(new TypeIdParameter("2", "1003").combineParams());
        assertEquals(0, first.await()[0]);
        assertEquals("篮球频道", ((ChannelInfo) ((CommonResponse<?>) first.got[3]).getData()).channelName);
        assertEquals(LIVE, DomainManagerController.getInstance().getManager(source).getFirstAvailableDomain());
    }
}
