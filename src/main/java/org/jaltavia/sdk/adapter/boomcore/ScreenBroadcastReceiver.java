/*
 * When a broadcast arrives whose action equals "BRTCScreenCapture.OnAssistantActivityCreated",
 * ignoring case, hands this receiver's BRTCScreenCapture to the static helper activity. From that
 * activity it then launches the system screen-capture consent intent with request code 1001.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    BRTCScreenCapture capture;
    public ScreenBroadcastReceiver(BRTCScreenCapture screenCapture) {
        super();
        capture = screenCapture;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("BRTCScreenCapture.OnAssistantActivityCreated")) {
            BRTCScreenCapture.BRTCScreenCaptureActivity cp = BRTCScreenCapture.activity;
            // If no helper activity is registered, the broadcast is ignored.
            if (cp != null) {
                cp.screenCapture = capture;
                // The MediaProjectionManager is fetched from the activity only once and reused on
                // later broadcasts.
                if (cp.screenCapture.mediaProjectionManager == null) {
                    cp.screenCapture.mediaProjectionManager = (MediaProjectionManager) cp.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
                cp.startActivityForResult(cp.screenCapture.mediaProjectionManager.createScreenCaptureIntent(), 1001);
            }
        }
    }
}
