/*
 * Drives a minimal page subclass through a Robolectric lifecycle. Each overridden step appends its
 * name to steps, so the order in which onCreate calls them can be compared. Touches that reach the
 * content view are counted, which tells a drag on the page apart from a swipe back.
 */
package com.draletix.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The base activity's steps (the app's pages fill their views in initViews and start loading in
 * initData), and its swipe-back gesture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZKBaseActivityTest {

    /**
     * getLayoutId returns 0, so setRootLayout is overridden to build a FrameLayout content view
     * itself; isSwipeBack returning true turns the gesture on.
     */
    public static class Page extends ZKBaseActivity {
        final List<String> steps = new ArrayList<>();
        int contentTouches;

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void setRootLayout(int layoutId) {
            steps.add("setRootLayout");
            mContentView = new FrameLayout(this);
            // Consuming every touch shows whether a drag reached the page rather than the
            // swipe-back handling.
            mContentView.setOnTouchListener((v, e) -> {
                contentTouches++;
                return true;
            });
            setContentView(mContentView);
        }

        @Override
        public boolean isSwipeBack() {
            return true;
        }

        @Override
        public void initViews(View contentView) {
            // Records a different step name if initViews receives a view other than the one
            // setRootLayout made, so the order assertion also checks the argument.
            steps.add(contentView == mContentView ? "initViews" : "initViews without content");
        }

        @Override
        public void initListener() {
            steps.add("initListener");
        }

        @Override
        public void initLifecycleObserve() {
            steps.add("initLifecycleObserve");
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            steps.add("initData");
        }
    }

    @Test
    public void onCreateRunsTheStepsWithViewsBeforeData() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();

        assertEquals(List.of("setRootLayout", "initViews", "initListener", "initLifecycleObserve", "initData"),
                page.steps);
    }

    @Test
    public void dragFromTheLeftEdgeGoesBack() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // Runs anything that setup posted to the main looper before the drags start.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = page.getWindow().getDecorView();

        drag(decor, 150, 300);   // starts inside the page: the page gets it
        drag(decor, 2, 40);      // from the edge, but too short
        assertFalse(page.isFinishing());
        assertTrue(page.contentTouches > 0);

        // Starting at x 2 and ending at 200, with the move at 101, the drag is long enough to
        // finish the page.
        drag(decor, 2, 200);
        assertTrue(page.isFinishing());
    }

    /**
     * Sends DOWN at fromX, MOVE at the midpoint and UP at toX, all at y 200 and 50 ms apart,
     * straight to target; for a drag from 2 to 40 the x values are 2, 21 and 40.
     */
    private static void drag(View target, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {fromX, (fromX + toX) / 2, toX};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50L, actions[i], xs[i], 200, 0);
            target.dispatchTouchEvent(event);
            // Each obtained event is recycled once it has been dispatched.
            event.recycle();
        }
    }
}
