/*
 * Sets up the helper libraries with the test application, then installs a package under the share
 * target's name with one signature and its version fields left at their defaults. It then shares
 * an image to a chat and to the timeline, idling the main looper and reading the latest toast
 * after each share.
 */
package com.draletix.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.draletix.common.R;
import com.draletix.common.context.BaseContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing an image to WeChat: a WeChat too old for Timeline refuses only Timeline shares; a chat
 * (Session) share goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareWeixinTest {

    @Test
    public void oldWeixinRefusesOnlyTimelineImageShares() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        BaseContext.initContext(app);
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(app.getPackageManager()).installPackage(weixin);

        ShareWeixin.shareImageToSession(app, "appid", "/sdcard/a.png");
        // Idling runs whatever the share posted to the main thread, so a refusal toast would
        // already be showing when assertNull checks that there is none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        ShareWeixin.shareImageToTimeline(app, "appid", "/sdcard/a.png");
        shadowOf(Looper.getMainLooper()).idle();
        // After the same idle, the timeline share's refusal is the version string resource.
        assertEquals(app.getString(R.string.toast_share_weixin_version_lower), ShadowToast.getTextOfLatestToast());
    }
}
