package org.jaltavia.sdk.model.input;

import android.view.View;

public class BRTCScreenShareConfig {
    /**
     * Shown over other apps while the screen is shared, when the app may draw overlays; null for
     * none.
     */
    public View floatingView;
}
