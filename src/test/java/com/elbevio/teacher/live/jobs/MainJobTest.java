/*
 * Opens MainActivity under Robolectric three times against different latest versions set on the
 * api server and checks the update dialog each time, along with the two tabs and the double back
 * press that finishes the activity. The latest dialog is remembered before each open so
 * waitForDialog can tell a new MaterialDialog from one left by an earlier open. tearDown puts the
 * server's version back to 1.0.0 with 1 as the second argument, so later tests see no update.
 */
package com.elbevio.teacher.live.jobs;

import static com.elbevio.teacher.live.jobs.JobSteps.open;
import static com.elbevio.teacher.live.jobs.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;
import com.elbevio.teacher.live.ui.mine.page.fragment.MineFragment;
import com.flyco.tablayout.CommonTabLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandIns;

/** Main's two tabs, the update check's dialog (normal, forced, none) and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    /**
     * Server handles from AppTestEnv.start(); the test sets the api server's latest version
     * through it.
     */
    private StandIns standIns;

    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
        SPUtils.getInstance("setting").put("settingprivagr", true);
    }

    @After
    public void tearDown() throws Exception {
        JobSteps.closeAll();
        standIns.api.setLatestVersion("1.0.0", 1);   // the data file's version, as the app has
        AppTestEnv.forgetAccountSdk();
    }

    @Test
    public void tabsUpdateDialogAndBackTwice() {
        // With 1 as the second argument the dialog keeps its 取消 button; with 3, set further down,
        // the button text is empty.
        standIns.api.setLatestVersion("1.2.0", 1);
        // Remembered so waitForDialog waits for a dialog shown after this open rather than
        // accepting an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        MainActivity main = open(MainActivity.class, null);
        MaterialDialog update = waitForDialog(before);
        assertEquals("最新版本是： v1.2.0", update.getTitleView().getText().toString());
        assertEquals("取消", update.getActionButton(DialogAction.NEGATIVE).getText().toString());

        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("学习", tabs.getTitleView(0).getText().toString());
        assertEquals("我的", tabs.getTitleView(1).getText().toString());
        View tab = tabs.getTitleView(1);
        while (tab.getParent().getParent() != tabs) tab = (View) tab.getParent();
        tab.performClick();
        // Runs queued main-thread work so the pager switch and the fragment's resume happen before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isResumed()));

        // The first back only shows the exit hint toast and the activity stays; a second back
        // right after finishes it.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出应用", JobSteps.toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Forced upgrade: no cancel, not cancelable.
        standIns.api.setLatestVersion("2.0.0", 3);
        before = ShadowDialog.getLatestDialog();
        open(MainActivity.class, null);
        MaterialDialog forced = waitForDialog(before);
        assertEquals("最新版本是： v2.0.0", forced.getTitleView().getText().toString());
        // A forced update leaves the negative button without text, and back does not dismiss the
        // dialog.
        assertEquals("", forced.getActionButton(DialogAction.NEGATIVE).getText().toString());
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        // The app is up to date: no dialog.
        standIns.api.setLatestVersion("1.0.0", 1);
        before = ShadowDialog.getLatestDialog();
        open(MainActivity.class, null);
        // Advances the looper clock one second, then keeps draining it for 1.5 s of real time, so
        // a late server answer would still have shown its dialog before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        // The same latest dialog as before the open means no update dialog appeared.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Waits until the latest dialog is a MaterialDialog other than before, then returns it; how
     * long it tries is up to JobSteps.waitFor.
     */
    private static MaterialDialog waitForDialog(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != before);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
