/*
 * Drives the recorded-course flow with Robolectric, from the lesson list to a playing video. The
 * test fakes an LTE mobile connection, opens CourseRecordDetailActivity for course 202, moves the
 * pager to its second page and waits until the lesson list shows two rows. Clicking the first row
 * must start RecordVideoDetailActivity. The test builds that activity from the captured intent,
 * confirms the network tip and checks the player's URL and title. findList locates the lesson list
 * by its adapter type, searching the whole decor view.
 */
package com.elbevio.teacher.live.jobs;

import static com.elbevio.teacher.live.jobs.LiveDetailJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.elbevio.teacher.live.ui.course.adapter.PlanItemAdapter;
import com.elbevio.teacher.live.ui.course.page.CourseRecordDetailActivity;
import com.elbevio.teacher.live.ui.detail.record.dialog.NetWorkTipsDialog;
import com.elbevio.teacher.live.ui.detail.record.page.activity.RecordVideoDetailActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandIns;

/** Recorded course detail: the lesson list; a lesson opens the player with its play URL after the mobile-data tip. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailJobTest {
    /**
     * Set by AppTestEnv.start() before each test; its api.base() is the prefix of the expected
     * video URL.
     */
    private StandIns standIns;

    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
    }

    @Test
    public void lessonFromTheCatalogPlaysAfterTheMobileDataTip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The fake LTE network is installed before any activity is built, so the detail page and
        // the player both read mobile data when they check connectivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        CourseRecordDetailActivity detail = Robolectric.buildActivity(CourseRecordDetailActivity.class,
                new Intent(app, CourseRecordDetailActivity.class).putExtra("courseId", 202)).setup().get();
        ((ViewPager) detail.findViewById(R.id.viewPage)).setCurrentItem(1);
        // A one-element array lets the lambda given to await hand the found list back, because a
        // lambda can only capture effectively final locals.
        RecyclerView[] lessons = new RecyclerView[1];
        // The check polls until the list exists and has laid out exactly two rows. The list can be
        // missing at first, because it sits on the pager page just selected and its rows come from
        // the server.
        await(() -> {
            lessons[0] = findList(detail.getWindow().getDecorView());
            return lessons[0] != null && lessons[0].getChildCount() == 2;
        });
        SlidingTabLayout tabs = detail.findViewById(R.id.tabLayout);
        // Index 1 is the tab of the pager page selected above.
        assertEquals("目录", tabs.getTitleView(1).getText().toString());
        assertEquals(Color.parseColor("#F0483E"), tabs.getTitleView(1).getCurrentTextColor());   // readable on white
        TextView first = lessons[0].getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("数形结合", first.getText().toString());

        // Under Robolectric the click only records the intent it starts. The test therefore builds
        // the player itself from that intent.
        lessons[0].getChildAt(0).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        RecordVideoDetailActivity player = Robolectric.buildActivity(RecordVideoDetailActivity.class, video).setup().get();
        // Idling the main looper runs the work the player posted during setup before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        // On mobile data the tip waits for the teacher; confirming loads and plays the lesson.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NetWorkTipsDialog && tip.isShowing());
        assertNotNull(JobSteps.findText(tip.getWindow().getDecorView(), app.getString(R.string.net_work_tips)));
        tip.findViewById(R.id.tvConfirm).performClick();
        VideoView view = player.getVideoView();
        await(view::isPlaying);
        // The URL is read through reflection on VideoView's declared field "url", so this check
        // depends on that field keeping its name.
        Field url = VideoView.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals(standIns.api.base() + "video/221.mp4", url.get(view));
        assertEquals("数形结合", ((TextView) player.getWindow().getDecorView().findViewById(R.id.title)).getText().toString());
    }

    /**
     * Depth-first search returning the first RecyclerView whose adapter is a PlanItemAdapter. It
     * returns null when no such list is in the tree yet, and await then keeps polling.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof PlanItemAdapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children are visited in index order and the first match wins. If there are two
                // such lists, the one earlier in the tree is returned.
                RecyclerView found = findList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
