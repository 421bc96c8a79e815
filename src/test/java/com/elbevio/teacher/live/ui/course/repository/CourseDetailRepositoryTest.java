/*
 * Sends CourseDetailRepository.favorite to a local HttpServer whose reply is swapped between calls
 * through an AtomicReference. The first reply pairs error code 1001 with data. The page must get
 * the server's message and no data. The second reply has code 0 and must yield favouriteId 7. The
 * favorite helper issues one request and polls the main looper until its LiveData holds a value.
 */
package com.elbevio.teacher.live.ui.course.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.ui.course.bean.FavoriteBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** Favourite goes through OkGo and JsonConvert: a reply code other than 0 reaches the page as a failure with the server's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseDetailRepositoryTest {

    @Test
    public void favoriteReportsServerErrorCodeAsFailure() throws Exception {
        // An AtomicReference lets the server thread see each reply the test sets between calls.
        AtomicReference<String> reply = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // close ends the exchange, because the response stream is not closed on its own.
            exchange.close();
        });
        server.start();
        // The server stops in finally, so a failed assertion does not leave the port bound.
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/favorite";
            CourseDetailRepository repository = new CourseDetailRepository();

            // Data sent beside an error code must not reach the page as a favourite.
            reply.set("{\"code\":1001,\"msg\":\"请先登录\",\"data\":{\"favouriteId\":7}}");
            BaseResponse<FavoriteBean> failed = favorite(repository, url);
            assertEquals("请先登录", failed.getMsg());
            assertNull(failed.getData());

            reply.set("{\"code\":0,\"data\":{\"favouriteId\":7}}");
            assertEquals(7, favorite(repository, url).getData().getFavouriteId());
        } finally {
            server.stop(0);
        }
    }

    private static BaseResponse<FavoriteBean> favorite(CourseDetailRepository repository, String url)
            throws InterruptedException {
        MutableLiveData<BaseResponse<FavoriteBean>> result = new MutableLiveData<>();
        // The arguments 1, 2 and FavoriteBean.TYPE_ADD are passed through unchanged with the URL
        // of the local server.
        repository.favorite(result, url, 1, 2, FavoriteBean.TYPE_ADD);
        // Polls at most 250 rounds of 20 ms, about five seconds. If nothing arrives by then, the
        // helper returns null.
        for (int i = 0; i < 250 && result.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getValue();
    }
}
