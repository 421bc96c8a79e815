// Stand-in for the MediaProjection screen capturer: sends blank frames of the asked size.
package org.dalsano.webrtc;

import android.content.Intent;

public class ScreenCapturerAndroid extends FrameSource {
    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData) {
    }
}
