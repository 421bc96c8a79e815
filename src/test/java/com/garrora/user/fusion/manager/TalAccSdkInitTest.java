/*
 * Runs TalAccSdk.init against a local HttpServer found through the talacc.host system property.
 * reply registers one fixed JSON answer for each path and records the request body under that
 * path. After init returns 0, the test polls the "sp_tal_acc_init_config" preference until it
 * holds cached JSON. It then checks the merged entity: pkg_md5 is "m2", the md5 of the list reply
 * rather than the init reply's "m1". hb_interval and service_status come from init, and the
 * packages come from list. tearDown clears the property and stops the server.
 */
package com.garrora.user.fusion.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.entity.TalAccInitEntity;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** init as AppInitialize calls it: fetches /v1/app/config/init, then /config/list, and caches the merged entity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalAccSdkInitTest {
    /**
     * Kept in a field so tearDown can stop the server even when the test fails. The null check
     * covers a failure before the server was created.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("talacc.host");
        if (server != null) server.stop(0);
    }

    @Test
    public void initFetchesConfigAndCachesTheMergedEntity() throws Exception {
        // A ConcurrentHashMap because server threads write the bodies while the test thread reads
        // them.
        Map<String, String> requests = new ConcurrentHashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(requests, "/v1/app/config/init", "{\"errcode\":0,\"errmsg\":\"\",\"data\":{\"pkg_md5\":\"m1\","
                + "\"hb_interval\":600,\"service_status\":{\"machine_check\":1,\"wx_login\":0},\"packages\":[]}}");
        reply(requests, "/v1/app/config/list", "{\"errcode\":0,\"errmsg\":\"\",\"data\":{\"md5\":\"m2\","
                + "\"packages\":[\"com.example.sibling\"]}}");
        // Both contexts are registered before start, so neither request can reach a server missing
        // its handler.
        server.start();
        System.setProperty("talacc.host", "http://127.0.0.1:" + server.getAddress().getPort());

        Application app = RuntimeEnvironment.getApplication();
        int result = TalAccSdk.getInstance().init("442202", app,
                new TalAccSdkConfig().setDebug(true).setLog(true), TalAccTouristConfig.getDefault());
        // init returns 0 at once; the cached entity is written later, which is why it is polled
        // for below.
        assertEquals(0, result);

        String cached = "";
        // Polls at most 250 rounds of 20 ms, about five seconds. An empty value means the entity
        // is not cached yet.
        for (int i = 0; i < 250 && cached.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            cached = TalAccStoreUtil.getSharedPrefUtil(app).getValue("sp_tal_acc_init_config", "");
        }
        TalAccInitEntity entity = JSON.parseObject(cached, TalAccInitEntity.class);
        // "m2" shows that the list reply's md5 replaced the "m1" from the init reply.
        assertEquals("m2", entity.getPkg_md5());
        assertEquals(600, entity.getHb_interval());
        assertEquals(1, entity.getService_status().getMachine_check());
        assertTrue(entity.getPackages().contains("com.example.sibling"));
        // The in-memory entity must agree with the cached JSON.
        assertEquals("m2", TalAccSdk.getInstance().getInitEntity().getPkg_md5());

        // The body is decoded from URL encoding before the form fields are checked.
        String initBody = URLDecoder.decode(requests.get("/v1/app/config/init"), "UTF-8");
        assertTrue(initBody, initBody.contains("client_id=442202"));
        assertTrue(initBody, initBody.contains("tourist_auto=0"));
        assertTrue(initBody, initBody.contains("tourist_type=0"));
    }

    /**
     * Each context serves one exact path. The request body is read in full before the fixed reply
     * is sent.
     */
    private void reply(Map<String, String> requests, String path, String json) {
        server.createContext(path, exchange -> {
            requests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }
}
