package com.draletix.common.view.slideback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.draletix.common.view.slideback.impl.SlideBackCallBack;

/**
 * Swipe-back gesture on an activity: a horizontal drag that starts at the screen edge and runs at
 * least {@link #TRIGGER_DP} dp inwards calls the callback when the finger lifts. A shorter drag
 * does nothing. Touches that start away from the edge go to the activity's views as usual.
 */
public final class SlideBack {

    static final int EDGE_DP = 20;
    static final int TRIGGER_DP = 72;
    private static final String TAG = "draletix.slideback";

    private SlideBack() {
    }

    /**
     * Registers the gesture on the activity's window (again: replaces the earlier one).
     * leftEdgeOnly: only the left edge starts it; otherwise either edge does.
     */
    public static void attach(Activity activity, boolean leftEdgeOnly, SlideBackCallBack callBack) {
        detach(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        SlideBackView view = new SlideBackView(activity, leftEdgeOnly, callBack);
        view.setTag(TAG);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the gesture from the activity.
     */
    public static void detach(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewWithTag(TAG);
        if (view != null) {
            decor.removeView(view);
        }
    }

    /**
     * Transparent layer over the window: it claims only the touches that start at an edge and
     * draws a round marker with an arrow that grows with the drag.
     */
    private static final class SlideBackView extends View {
        private final boolean leftEdgeOnly;
        private final SlideBackCallBack callBack;
        private final float edge;
        private final float trigger;
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean dragging;
        private boolean fromLeft;
        private float downX;
        private float touchY;
        private float distance;

        SlideBackView(Context context, boolean leftEdgeOnly, SlideBackCallBack callBack) {
            super(context);
            this.leftEdgeOnly = leftEdgeOnly;
            this.callBack = callBack;
            float density = context.getResources().getDisplayMetrics().density;
            edge = EDGE_DP * density;
            trigger = TRIGGER_DP * density;
            markPaint.setColor(0x99000000);
            arrowPaint.setColor(Color.WHITE);
            arrowPaint.setStrokeWidth(2 * density);
            arrowPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (x <= edge) {
                        fromLeft = true;
                    } else if (!leftEdgeOnly && x >= getWidth() - edge) {
                        fromLeft = false;
                    } else {
                        return false;
                    }
                    dragging = true;
                    downX = x;
                    touchY = event.getY();
                    distance = 0;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        distance = Math.max(0, fromLeft ? x - downX : downX - x);
                        touchY = event.getY();
                        invalidate();
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        distance = Math.max(0, fromLeft ? x - downX : downX - x);
                        if (distance >= trigger && callBack != null) {
                            callBack.onSlideBack();
                        }
                    }
                    boolean handled = dragging;
                    dragging = false;
                    distance = 0;
                    invalidate();
                    return handled;
                default:
                    return dragging;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (!dragging || distance <= 0) {
                return;
            }
            float radius = Math.min(distance, trigger) / 2;
            float cx = fromLeft ? radius : getWidth() - radius;
            canvas.drawCircle(cx, touchY, radius, markPaint);
            if (distance >= trigger) {
                // the arrow shows once a release would go back
                float arm = radius / 3;
                float dir = fromLeft ? 1 : -1;
                canvas.drawLine(cx - dir * arm / 2, touchY, cx + dir * arm / 2, touchY - arm, arrowPaint);
                canvas.drawLine(cx - dir * arm / 2, touchY, cx + dir * arm / 2, touchY + arm, arrowPaint);
            }
        }
    }
}
