/*
 * Base class for a video display surface. The constructor builds a main-thread Handler, sets the
 * defaults of no mirroring and fit scaling, and then calls the subclass's initView, which must
 * assign view. Because initView runs inside this constructor, the subclass's own field
 * initializers have not run yet when it executes.
 */
package org.jaltavia.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public abstract class BRTCCanvas {

    protected Context context;
    protected Handler handler;

    protected View view;

    protected Constant.BRTCVideoMirrorMode mirrorMode;
    protected Constant.BRTCVideoRenderMode renderMode;

    public BRTCCanvas(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper());
        mirrorMode = Constant.BRTCVideoMirrorMode.BRTCVideoMirrorModeDisabled;
        renderMode = Constant.BRTCVideoRenderMode.BRTCVideoRenderModeFit;
        initView();
    }

    protected abstract void initView();

    public View getView() {
        return view;
    }

    public abstract void setMirrorMode(Constant.BRTCVideoMirrorMode mode);

    public abstract void setRenderMode(Constant.BRTCVideoRenderMode mode);

    public abstract void setZOrderMediaOverlay(boolean isMediaOverlay);

}
