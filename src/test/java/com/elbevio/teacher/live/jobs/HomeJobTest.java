package com.elbevio.teacher.live.jobs;

import static com.elbevio.teacher.live.jobs.JobSteps.findText;
import static com.elbevio.teacher.live.jobs.JobSteps.open;
import static com.elbevio.teacher.live.jobs.JobSteps.rowOf;
import static com.elbevio.teacher.live.jobs.JobSteps.toastText;
import static com.elbevio.teacher.live.jobs.JobSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;
import com.elbevio.teacher.live.ui.course.page.CourseLiveDetailActivity;
import com.elbevio.teacher.live.ui.course.page.CourseLiveListActivity;
import com.elbevio.teacher.live.ui.course.page.CourseRecordDetailActivity;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.youth.banner.Banner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Home shows banner, function, grid and list rows from homepage/index; taps route by schema. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")   // tall enough for every home row to be laid out
public class HomeJobTest {

    @Before
    public void setUp() {
        AppTestEnv.start();
        SPUtils.getInstance("setting").put("settingprivagr", true);
    }

    @After
    public void tearDown() throws Exception {
        JobSteps.closeAll();
        AppTestEnv.forgetAccountSdk();
    }

    @Test
    public void homeRowsAndTaps() {
        MainActivity main = open(MainActivity.class, null);
        View home = main.getWindow().getDecorView();
        waitForText(home, "近期直播");
        assertEquals(2, ((Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount());
        // The list's banner section leaves no room; a course row shows its title across the row.
        RecyclerView sections = main.findViewById(R.id.recyclerView);
        assertEquals(0, sections.getLayoutManager().findViewByPosition(0).getHeight());
        View title = findText(home, "期末复习：分数的运算");
        assertTrue(title.getWidth() > rowOf(home, "期末复习：分数的运算").getWidth() / 2);

        // Function ball "直播课" opens the live list on its live tab.
        rowOf(home, "直播课").performClick();
        Intent list = next();
        assertEquals(CourseLiveListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, ((CourseListParam) list.getSerializableExtra("params")).tab);

        // A live card opens its plan; a recorded card its course; a disabled course says why.
        rowOf(home, "期末复习：分数的运算").performClick();
        Intent plan = next();
        assertEquals(CourseLiveDetailActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(101, plan.getIntExtra("planId", 0));
        rowOf(home, "作文精讲十二课").performClick();
        assertEquals(CourseRecordDetailActivity.class.getName(), next().getComponent().getClassName());
        rowOf(home, "古文入门（旧版）").performClick();
        assertEquals("该课程已下架", toastText());

        // "More" of the live module lists that module's plans.
        rowOf(home, "近期直播").findViewById(R.id.ll_more).performClick();
        CourseListParam more = (CourseListParam) next().getSerializableExtra("params");
        assertEquals(11, more.itemId);
        assertEquals(1, more.tab);
    }

    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
