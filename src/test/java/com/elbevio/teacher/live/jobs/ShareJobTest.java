/*
 * Exercises each share channel offered for live plan 103 in CourseLiveDetailActivity. The share
 * helper clears the toast and dialog shadows and taps the share button. It waits for a
 * ShareDialog, clicks the channel row whose name matches, then idles the main looper. The test
 * runs the WeChat channels with no WeChat package installed, then installs a package named
 * com.tencent.mobileqq before the QQ channels, and copies the link last. share reads the detail
 * field, so the test assigns it before the first call.
 */
package com.elbevio.teacher.live.jobs;

import static com.elbevio.teacher.live.jobs.LiveDetailJobTest.await;
import static com.elbevio.teacher.live.jobs.LiveDetailJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.share.dialog.ShareDialog;
import com.elbevio.teacher.live.ui.course.page.CourseLiveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The share dialog of a live lesson: WeChat without WeChat, QQ and Qzone through the QQ app, copy link. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    private StandIns standIns;
    /**
     * Assigned inside the test rather than in setUp, and read by share. Calling share before the
     * assignment would throw a NullPointerException.
     */
    private CourseLiveDetailActivity detail;

    @Before
    public void setUp() {
        standIns = AppTestEnv.start();
    }

    /** Opens the share dialog and picks the channel of that name. */
    private void share(String channel) throws InterruptedException {
        // Resetting first means toast() and getLatestDialog() report only what this share
        // produces, not the previous channel's message or dialog.
        ShadowToast.reset();
        ShadowDialog.reset();
        detail.findViewById(R.id.fl_share).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);   // after the share info arrives
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup channels = dialog.findViewById(R.id.lin);
        // Rows are matched by their visible channel name. If no row matches, the loop ends and the
        // AssertionError below names the missing channel.
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (channel.equals(((TextView) channels.getChildAt(i).findViewById(R.id.tvChannelName)).getText().toString())) {
                channels.getChildAt(i).findViewById(R.id.llContainer).performClick();
                // Idling runs the click's posted work, so the started intent and the toast can be
                // read as soon as share returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no channel " + channel);
    }

    @Test
    public void sharesToEachChannelOfTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        detail = Robolectric.buildActivity(CourseLiveDetailActivity.class,
                new Intent(app, CourseLiveDetailActivity.class).putExtra("planId", 103)).setup().get();
        // Expected share URL: the API base followed by share/plan/103. Each later channel is
        // checked against it.
        String link = standIns.api.base() + "share/plan/103";

        // Without WeChat the app says so, for a chat and for the timeline.
        share("微信");
        await(() -> app.getString(R.string.toast_share_weixin_not_install).equals(toast()));
        share("微信朋友圈");
        await(() -> app.getString(R.string.toast_share_weixin_not_install).equals(toast()));

        // QQ and Qzone hand the lesson's title, link and picture link to the QQ app.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The package is installed only after the WeChat checks, so those two shares run with no
        // such package present.
        shadowOf(app.getPackageManager()).installPackage(qq);
        share("QQ");
        // getNextStartedActivity removes the recorded intent, so the Qzone check below reads the
        // intent started by its own share call.
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // Passing the text as the failure message shows the whole shared text if the check fails.
        // The text must start with the title line, contain the link and end with the picture URL.
        assertTrue(text, text.startsWith("古诗词鉴赏\n") && text.contains(link) && text.endsWith(standIns.api.base() + "img/plan-103.png"));
        assertEquals("分享成功！", toast());
        share("QQ空间");
        text = shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(link) && text.endsWith(standIns.api.base() + "img/plan-103.png"));

        share("复制链接");
        // Item 0 of the primary clip holds the text the copy channel put on the clipboard.
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", toast());
    }
}
