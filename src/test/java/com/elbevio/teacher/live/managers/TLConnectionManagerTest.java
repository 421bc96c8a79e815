/*
 * Sends real requests from LiveRoomRepository to an embedded HttpServer on a free loopback port.
 * The app finds the server through the tl.api.baseUrl system property, which startServer sets and
 * stopServer clears. The server's one handler records the path, the "sys" header and the body into
 * volatile fields and answers with the JSON the current test put in reply. One test checks that a
 * code-0 envelope reaches a LiveData. The other checks that a non-zero code arrives at
 * onResponseError with the server's message. reply has to be set before the request is issued,
 * because the handler reads it on each exchange.
 */
package com.elbevio.teacher.live.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.elbevio.teacher.live.base.http.callback.RxSubscriber;
import com.elbevio.teacher.live.base.http.exception.ResponseThrowable;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomInfoBean;
import com.elbevio.teacher.live.ui.liveroom.repository.LiveRoomRepository;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One request of the app API through TLConnectionManager, CommonParamsInterceptor and the Rx chain
 * (TLBaseRepository.addRequestTask, DefaultTransformer, ErrorTransformer, RxSubscriber) to a
 * server on 127.0.0.1, reached through the tl.api.baseUrl setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TLConnectionManagerTest {

    private HttpServer server;
    /**
     * These fields are volatile because the server thread writes path, body and sysHeader while
     * the test thread reads them. For reply the roles are reversed.
     */
    private volatile String reply;
    private volatile String path;
    private volatile String body;
    private volatile String sysHeader;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Utils.init hands the application to the blankj utilities before any repository is
        // created.
        Utils.init(app);
        // The request headers carry the device's Wi-Fi address; Robolectric's Wi-Fi has none.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // Port 0 lets the system choose a free port; the real port is read back when the base URL
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            sysHeader = exchange.getRequestHeaders().getFirst("sys");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole request body is read before the reply is sent, so body holds exactly
                // what the client posted.
                in.transferTo(bytes);
                body = bytes.toString(StandardCharsets.UTF_8);
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().put("Content-Type",
                    Collections.singletonList("application/json; charset=utf-8"));
            // The exact byte length is declared, so the client receives a fixed-length body.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The base ends in "/assist/", so a call to plan/enterlive arrives with the path
        // /assist/plan/enterlive.
        System.setProperty("tl.api.baseUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/assist/");
    }

    @After
    public void stopServer() {
        // Clearing the property keeps later tests in the same JVM from using a port that is about
        // to close.
        System.clearProperty("tl.api.baseUrl");
        server.stop(0);
    }

    /**
     * Polls for up to ten seconds, sleeping 10 ms and draining the main looper each round so
     * callbacks posted there can run. On timeout it returns without failing and leaves the report
     * to the asserts that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void enterLiveReadsTheRoomFromTheEnvelope() throws Exception {
        // A success envelope: code 0, with the room inside data.playInfo.
        reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"playInfo\":{\"roomId\":\"4321\",\"bjySign\":\"s1\"}}}";
        MutableLiveData<LiveRoomInfoBean> data = new MutableLiveData<>();

        // Plan id 7 must arrive as the JSON body {"planId":7}, which is asserted below.
        new LiveRoomRepository().requestPlanEnterLive(data, 7);
        await(() -> data.getValue() != null);

        LiveRoomInfoBean bean = data.getValue();
        assertNotNull(bean);
        assertTrue(bean.isSuccess());
        assertEquals("4321", bean.getPlayInfo().getRoomId());
        assertEquals("/assist/plan/enterlive", path);
        assertEquals("{\"planId\":7}", body);
        assertEquals("android", sysHeader);
    }

    @Test
    public void anErrorCodeReachesTheSubscriberWithTheServersMessage() throws Exception {
        reply = "{\"code\":40001,\"msg\":\"no such plan\"}";
        AtomicReference<ResponseThrowable> error = new AtomicReference<>();
        AtomicReference<LiveRoomInfoBean> result = new AtomicReference<>();
        LiveRoomRepository repository = new LiveRoomRepository();

        // The request is assembled by hand through addRequestTask, so this test supplies its own
        // RxSubscriber and sees which of its two hooks fires.
        repository.addRequestTask(repository.getTlApi().requestPlayBack(
                repository.getPostRequestBody(Collections.<String, Object>singletonMap("planId", 7))),
                new RxSubscriber<LiveRoomInfoBean>(repository, LiveRoomInfoBean.class) {
                    @Override
                    protected void onResponseError(ResponseThrowable ex) {
                        error.set(ex);
                    }

                    @Override
                    public void onResponseSuccess(LiveRoomInfoBean bean) {
                        result.set(bean);
                    }
                });
        // The wait ends on either callback, so a wrong success ends the wait too and is then
        // caught by assertNull.
        await(() -> error.get() != null || result.get() != null);

        // The path shows that requestPlayBack posts to plan/enterPlayback under the same base.
        assertEquals("/assist/plan/enterPlayback", path);
        assertNotNull(error.get());
        assertEquals(40001, error.get().getFailCode());
        assertEquals("no such plan", error.get().getMessage());
        assertNull(result.get());
    }
}
