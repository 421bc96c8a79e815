package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.view.View;

import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.Constant;

/**
 * The canvas an app hands in: a layout to render into. The engine's own canvas is made later,
 * on the main thread, and set as the real canvas; settings made before then are applied to it.
 */
public class BRTCAdaptCanvas extends BRTCCanvas {
    private BRTCCanvas realCanvas;
    private Boolean zOrderMediaOverlay;

    /** layout is the FrameLayout the video goes into. */
    public BRTCAdaptCanvas(Context context, View layout) {
        super(context);
        view = layout;
    }

    @Override
    protected void initView() {
    }

    public Context getContext() {
        return context;
    }

    public View getLayout() {
        return view;
    }

    public BRTCCanvas getRealCanvas() {
        return realCanvas;
    }

    public void setRealCanvas(BRTCCanvas canvas) {
        realCanvas = canvas;
        canvas.setMirrorMode(mirrorMode);
        canvas.setRenderMode(renderMode);
        if (zOrderMediaOverlay != null) {
            canvas.setZOrderMediaOverlay(zOrderMediaOverlay);
        }
    }

    @Override
    public void setMirrorMode(Constant.BRTCVideoMirrorMode mode) {
        mirrorMode = mode;
        if (realCanvas != null) {
            realCanvas.setMirrorMode(mode);
        }
    }

    @Override
    public void setRenderMode(Constant.BRTCVideoRenderMode mode) {
        renderMode = mode;
        if (realCanvas != null) {
            realCanvas.setRenderMode(mode);
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        zOrderMediaOverlay = isMediaOverlay;
        if (realCanvas != null) {
            realCanvas.setZOrderMediaOverlay(isMediaOverlay);
        }
    }
}
