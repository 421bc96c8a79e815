/*
 * Backs the canvas with a VloudViewRenderer. Renderer-event registration follows the view's window
 * attach and detach. Mirror, scaling, Z-order changes and insertion into a parent FrameLayout are
 * posted to the main-thread handler, so they run later in posting order. setRenderMode does
 * nothing until attachToLayout has stored a FrameLayout parent.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.dalsano.webrtc.RendererCommon;
import org.dalsano.webrtc.sdk.VloudViewRenderer;
import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.Constant;

class BRTCBoomCanvas extends BRTCCanvas {

    private FrameLayout parentLayout;
    /**
     * Becomes true as soon as registration is posted, so repeated attach or detach callbacks do
     * not post a second registration or removal.
     */
    private boolean listening = false;

    BRTCBoomCanvas(Context context) {
        super(context);
    }

    /**
     * The flag flips right away, while the call to the renderer's k runs later on the main thread.
     * The callbacks passed to it have empty bodies.
     */
    private void attachRendererEvents() {
        if (!listening) {
            VloudViewRenderer mrenderer = (VloudViewRenderer) view;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mrenderer.k(new RendererCommon.RendererEvents() {
                        @Override
                        public void onFirstFrameRendered() {
                        }

                        @Override
                        public void onFrameResolutionChanged(int i, int i1, int i2) {
                        }
                    });
                }
            });
            listening = true;
        }
    }

    /**
     * Mirrors attachRendererEvents: the renderer's i call is posted and the flag is cleared at
     * once.
     */
    private void detachRendererEvents() {
        if (listening) {
            VloudViewRenderer mrenderer = (VloudViewRenderer) view;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mrenderer.i();
                }
            });
            listening = false;
        }
    }


    /**
     * Runs from the BRTCCanvas constructor, so parentLayout is still null here. The setRenderMode
     * call below therefore returns without effect, and only the mirror default is queued.
     */
    @Override
    protected void initView() {
        view = new VloudViewRenderer(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                attachRendererEvents();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                detachRendererEvents();
            }
        });

        setMirrorMode(mirrorMode);
        setRenderMode(renderMode);
    }

    @Override
    public void setMirrorMode(Constant.BRTCVideoMirrorMode mode) {
        final VloudViewRenderer mrenderer = (VloudViewRenderer) view;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any mode other than Enabled, including Disabled, turns mirroring off.
                switch (mode) {
                    case BRTCVideoMirrorModeEnabled:
                        mrenderer.setMirror(true);
                        break;
                    default:
                        mrenderer.setMirror(false);
                        break;
                }

                mrenderer.requestLayout();
            }
        });
    }

    @Override
    public void setRenderMode(Constant.BRTCVideoRenderMode mode) {
        // With no parent the request is dropped and the mode is not stored. BRTCBoomStream
        // re-applies its own stored mode when a canvas is bound.
        if (null == parentLayout) {
            return;
        }

        final VloudViewRenderer mrenderer = (VloudViewRenderer) view;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Fill maps to SCALE_ASPECT_FILL, and every other mode maps to SCALE_ASPECT_FIT.
                switch (mode) {
                    case BRTCVideoRenderModeFill:
                        mrenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                        break;
                    default:
                        mrenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                        break;
                }

                mrenderer.requestLayout();
            }
        });
    }

    @Override
    public void setZOrderMediaOverlay(final boolean overlay) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VloudViewRenderer mrenderer = (VloudViewRenderer) view;
                mrenderer.setZOrderMediaOverlay(overlay);

                // re-add the renderer so the new Z order takes effect
                parentLayout.removeAllViews();
                parentLayout.addView(mrenderer, mrenderer.getLayoutParams());
            }
        });
    }

    /**
     * Only a FrameLayout is accepted, and any other layout is ignored. The parent is stored
     * immediately, so later setRenderMode calls take effect, while the view is added centred and
     * filling the parent in a posted step.
     */
    void attachToLayout(View layout) {
        if (layout instanceof FrameLayout) {
            parentLayout = (FrameLayout) layout;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    parentLayout.addView(view, params);
                }

            });
        }
    }
}
