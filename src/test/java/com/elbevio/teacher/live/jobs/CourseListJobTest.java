package com.elbevio.teacher.live.jobs;

import static com.elbevio.teacher.live.jobs.JobSteps.findText;
import static com.elbevio.teacher.live.jobs.JobSteps.rowOf;
import static com.elbevio.teacher.live.jobs.JobSteps.toastText;
import static com.elbevio.teacher.live.jobs.JobSteps.waitFor;
import static com.elbevio.teacher.live.jobs.JobSteps.waitForText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.flyco.tablayout.SlidingTabLayout;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.context.AppInitialize;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;
import com.elbevio.teacher.live.ui.course.page.CourseLiveListActivity;
import com.elbevio.teacher.live.ui.course.page.CourseRecordDetailActivity;
import com.elbevio.teacher.live.ui.course.page.CourseRecordListActivity;
import com.elbevio.teacher.live.ui.mine.page.activity.UserCollectActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import standin.StandIns;

/** Live/playback, recorded and favourite lists: first page, load more, empty, disabled item, title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")   // tall enough for the short lists to be laid out whole
public class CourseListJobTest {
    private StandIns standIns;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
        SPUtils.getInstance("setting").put("settingprivagr", true);
        AppInitialize.getInstance().initAll(app);   // as Login does after consent, before any list opens
    }

    @After
    public void tearDown() throws Exception {
        JobSteps.closeAll();
        favourite(202, 3);
        AppTestEnv.forgetAccountSdk();
    }

    @Test
    public void liveRecordedAndFavouriteLists() throws Exception {
        // Live tab: the first page of 20 and the replay page beside it in the pager, then the last 2
        // plans load as the list ends; the title bar names the tab of the latest answer.
        View live = open(CourseLiveListActivity.class, 1, 0, listStarter(true));
        waitForText(live, "期末复习：分数的运算");
        View replay = waitForText(live, "有理数的加减");
        RecyclerView rows = (RecyclerView) rowOf(live, "期末复习：分数的运算").getParent();
        waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return findText(live, "寒假学习规划") != null;
        });
        assertEquals("直播课", title(live, R.id.titleBar));
        ViewPager pager = live.findViewById(R.id.viewPage);
        assertEquals(0, pager.getCurrentItem());
        SlidingTabLayout tabs = live.findViewById(R.id.tabLayout);
        assertEquals(Color.parseColor("#F0483E"), tabs.getTitleView(0).getCurrentTextColor());   // 直播 stands out on white
        assertEquals(Color.parseColor("#333333"), tabs.getTitleView(1).getCurrentTextColor());

        // The replay tab, pulled down, reloads and names itself in the title bar.
        pager.setCurrentItem(1);
        View refresh = replay;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        ((SmartRefreshLayout) refresh).autoRefresh();
        waitFor(() -> "回放".equals(title(live, R.id.titleBar)));

        // A module with no live plans: the page turns to its replay tab and shows the empty page.
        View empty = open(CourseLiveListActivity.class, 1, 99, listStarter(true));
        waitFor(() -> ((ViewPager) empty.findViewById(R.id.viewPage)).getCurrentItem() == 1);
        waitForText(empty, "暂无数据");

        // A home module's recorded courses, under its title: a disabled one shows its status
        // message, an enabled one opens.
        View record = open(CourseRecordListActivity.class, 3, 12, listStarter(false));
        waitForText(record, "古文入门（旧版）");
        assertEquals("精品录播课", title(record, R.id.titleBar));
        rowOf(record, "古文入门（旧版）").performClick();
        assertEquals("该课程已下架", toastText());
        rowOf(record, "作文精讲十二课").performClick();
        assertEquals(CourseRecordDetailActivity.class.getName(), next().getComponent().getClassName());

        // Favourites list the favourite courses.
        favourite(202, 1);
        View collect = JobSteps.open(UserCollectActivity.class, null).getWindow().getDecorView();
        waitForText(collect, "初中数学思维训练");
        assertEquals("我的收藏", title(collect, R.id.title_bar));
        rowOf(collect, "初中数学思维训练").performClick();
        assertEquals(CourseRecordDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    private interface Starter {
        void start(CourseListParam param);
    }

    private Starter listStarter(boolean live) {
        return p -> {
            if (live) CourseLiveListActivity.start(app, p);
            else CourseRecordListActivity.start(app, p);
        };
    }

    /** Starts the list the way SchemaConstant does and builds the activity from the intent. */
    private View open(Class<? extends Activity> type, int tab, int itemId, Starter starter) {
        CourseListParam param = new CourseListParam();
        param.tab = tab;
        param.itemId = itemId;
        starter.start(param);
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return JobSteps.open(type, intent).getWindow().getDecorView();
    }

    /** The text of the screen's title bar (view_common_title_bar, included as bar). */
    private static String title(View screen, int bar) {
        return ((TextView) screen.findViewById(bar).findViewById(R.id.tv_title)).getText().toString();
    }

    private Intent next() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** Adds (1) or removes (3) a course favourite on the server, as the detail page's star does. */
    private void favourite(int courseId, int status) throws Exception {
        LoginJobTest.post(standIns.api.apiBase() + "favorite/set",
                "{\"objectType\":2,\"objectId\":" + courseId + ",\"status\":" + status + "}", null);
    }
}
