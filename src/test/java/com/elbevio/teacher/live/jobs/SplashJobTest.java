/*
 * Walks SplashActivity through first-launch privacy consent, starting with the "setting"
 * preferences cleared. After two simulated seconds the DialogFragment tagged "privacy" must be
 * showing. The test first clicks both terms links while offline. It then disagrees and takes it
 * back, then agrees, checking the stored consent flag, the config and region data, and the start
 * of LoginActivity. A second splash without consent then leaves the app. A third, with consent
 * stored, is backed out of at once. tearDown closes the opened activities and calls
 * AppTestEnv.forgetAccountSdk after each test.
 */
package com.elbevio.teacher.live.jobs;

import static com.elbevio.teacher.live.jobs.JobSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.elbevio.teacher.live.jobs.JobSteps.nextStarted;
import static com.elbevio.teacher.live.jobs.JobSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.ui.config.repository.ConfigRepository;
import com.elbevio.teacher.live.ui.login.activity.LoginActivity;
import com.elbevio.teacher.live.ui.main.activity.SplashActivity;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash asks for privacy consent on first launch; agree, disagree and the terms links. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Before
    public void setUp() {
        AppTestEnv.start();
        // Clearing the "setting" preferences removes any consent stored by an earlier test, so the
        // splash starts as on a first launch.
        SPUtils.getInstance("setting").clear();
    }

    @After
    public void tearDown() throws Exception {
        JobSteps.closeAll();
        AppTestEnv.forgetAccountSdk();
    }

    @Test
    public void consentDialogLinksDisagreeAndAgree() {
        SplashActivity splash = open(SplashActivity.class, null);
        // Two seconds of simulated main-looper time pass before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("privacy");
        assertTrue(privacy.getDialog().isShowing());

        // Offline, each link opens its own bundled page.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TextView message = privacy.getDialog().findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The message must carry exactly two clickable spans; the loop checks each against its
        // page.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String label = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(message);
            Intent page = nextStarted(splash);
            assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
            // A span labelled user_privacy_protocol_span1 must open privacyAgree.html, and any
            // other label must open userAgree.html. With exactly two spans, each page is checked
            // once.
            String expected = label.equals(splash.getString(R.string.user_privacy_protocol_span1))
                    ? "file:///android_asset/privacyAgree.html" : "file:///android_asset/userAgree.html";
            // The label is the failure message, so a failed check names the link that opened the
            // wrong page.
            assertEquals(label, expected, page.getStringExtra("flag_web_view_url"));
        }

        // Disagree asks again; "think again" keeps the consent dialog up.
        privacy.getDialog().findViewById(R.id.btn_disagree).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("若您不同意协议，则无法继续使用", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // The right-hand button must close only the follow-up dialog, leaving the consent dialog
        // up and the splash running.
        ask.findViewById(R.id.tv_right).performClick();
        assertFalse(ask.isShowing());
        assertTrue(privacy.getDialog().isShowing());
        assertFalse(splash.isFinishing());

        // Agree stores consent, loads config and regions and opens Login.
        privacy.getDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The consent flag is read right after the click, while the config load below is polled
        // for.
        assertTrue(SPUtils.getInstance("setting").getBoolean("settingprivagr"));
        // Polls until the loaded part list has three entries and the region file is not empty.
        // Index 1 of that list is checked next.
        waitFor(() -> ConfigRepository.getPartList().size() == 3 && ConfigRepository.getRegionFile().length() > 0);
        assertEquals("初中", ConfigRepository.getPartList().get(1).getPartName());
        assertEquals(2, SPUtils.getInstance("setting").getInt("settingregionveri"));

        // Without consent, "disagree and leave" ends the app and stores nothing.
        SPUtils.getInstance("setting").clear();
        SplashActivity again = open(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("privacy")).getDialog()
                .findViewById(R.id.btn_disagree).performClick();
        // The left-hand button of the follow-up dialog is the way out. The splash must finish, and
        // the consent flag must stay unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(again.isFinishing());
        assertFalse(SPUtils.getInstance("setting").getBoolean("settingprivagr"));

        // Back within the first second: once the splash is gone, login no longer opens.
        SPUtils.getInstance("setting").put("settingprivagr", true);
        SplashActivity left = open(SplashActivity.class, null);
        left.onBackPressed();
        // closeAll runs before the looper advances, so the splash is already gone when the two
        // seconds pass. nextStarted returning null shows that no activity was started.
        JobSteps.closeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextStarted(left));
    }
}
