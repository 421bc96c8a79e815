package com.elbevio.teacher.live.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;
import com.elbevio.teacher.live.ui.course.page.CourseLiveDetailActivity;
import com.elbevio.teacher.live.ui.course.page.CourseLiveListActivity;
import com.elbevio.teacher.live.ui.course.page.CourseRecordDetailActivity;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.elbevio.teacher.live.ui.main.activity.SchemeForwardActivity;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The xiaoyuan:// links go through SchemeForwardActivity to their screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    /**
     * Robolectric's application; its shadow queues every activity started through it, and each
     * getNextStartedActivity call takes the oldest one off that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() when the forward screen started MainActivity; it is never reset, so after the
     * last link it stays true for the rest of the test.
     */
    private boolean mainStarted;

    @Before
    public void setUp() {
        AppTestEnv.start();
    }

    @After
    public void tearDown() throws Exception {
        closeMain();
        AppTestEnv.forgetAccountSdk();
    }

    /** MainActivity keeps its instance in a static: a Main left open would count as open in later tests. */
    private static void closeMain() {
        if (MainActivity.getInstance() != null) MainActivity.getInstance().finish();
    }

    private static String link(String module, String params) throws Exception {
        // The params string becomes the string value of field p, so {"courseId":201} turns into
        // {"p":"{\"courseId\":201}"} with its inner quotes escaped, and that text is URL-encoded
        // as UTF-8 into d.
        String d = new JSONObject().put("p", params).toString();
        return "xiaoyuan://xyApp?m=" + module + "&d=" + URLEncoder.encode(d, StandardCharsets.UTF_8.name());
    }

    /** Opens the link as the system would (resolved through the manifest) and returns the next screen started. */
    private Intent open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // With flags 0 the manifest's intent filters decide; null means none accepts this scheme
        // and host under the BROWSABLE category.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity handles " + link, resolved);
        assertEquals(SchemeForwardActivity.class.getName(), resolved.activityInfo.name);
        // The intent is made explicit while keeping its data URI, so the forward screen reads the
        // same link the system would have handed it.
        view.setClassName(app, resolved.activityInfo.name);
        Activity forward = Robolectric.buildActivity(SchemeForwardActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // it checks for Main after 1 s
        Intent next = shadowOf(app).getNextStartedActivity();
        // No Main instance existed, so the forward screen started one; it is built and set up here
        // so it becomes the instance, and next is cleared so the real target is still awaited.
        if (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            Robolectric.buildActivity(MainActivity.class, next).setup();   // Main was not open: it starts
            mainStarted = true;
            next = null;
        }
        // Up to 150 rounds of a 20 ms sleep followed by a main-looper idle, about 3 s, ending as
        // soon as the forward screen is finishing.
        for (int i = 0; i < 150 && next == null && !forward.isFinishing(); i++) {   // Main is polled every 100 ms
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the forward screen stays", forward.isFinishing());
        // A kept non-Main intent is returned as is; otherwise the next started intent is taken,
        // which is null when the link led nowhere.
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linksReachTheirScreensAndAMalformedOneIsDropped() throws Exception {
        // start() only queues the intent on the application shadow; the next line builds Main from
        // it so that Main is already open for the first four links.
        MainActivity.start(app, true);   // the app is open
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        Intent course = open(link("courseDetail", "{\"courseId\":201}"));
        assertEquals(CourseRecordDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(201, course.getIntExtra("courseId", 0));

        Intent list = open(link("courseList", "{\"listType\":1,\"itemId\":11,\"tab\":2}"));
        assertEquals(CourseLiveListActivity.class.getName(), list.getComponent().getClassName());
        // The list params arrive as one serialized CourseListParam under "params", not as separate
        // extras.
        CourseListParam param = (CourseListParam) list.getSerializableExtra("params");
        assertEquals(2, param.tab);
        assertEquals(11, param.itemId);

        Intent web = open(link("webbrowser", "{\"url\":\"https://static.example/help.html\"}"));
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://static.example/help.html", web.getStringExtra("flag_web_view_url"));

        // The decoded d is not valid JSON; open() still asserts that the forward screen finishes,
        // and the null here means it started no screen.
        assertNull(open("xiaoyuan://xyApp?m=liveDetail&d=%7Bbroken"));
        // Main was open for all four links, so none of them may have started it.
        assertFalse(mainStarted);

        closeMain();   // the app was left: the link starts Main, then reaches its screen
        Intent live = open(link("liveDetail", "{\"planId\":102}"));
        assertEquals(CourseLiveDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(102, live.getIntExtra("planId", 0));
        assertTrue(mainStarted);
    }
}
