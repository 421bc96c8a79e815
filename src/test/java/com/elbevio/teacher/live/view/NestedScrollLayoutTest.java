/*
 * Builds a NestedScrollLayout in code around a vertical column: a 300 px header, a 50 px tab and a
 * pager. The layout is measured and laid out at 400 by 1000 px. Pre-scrolls are then sent as if
 * they came from the pager. A listener keeps the last scrollY and oldScrollY it was given.
 */
package com.elbevio.teacher.live.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.view.ViewCompat;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Course detail: the header scrolls away first, the tab stays, the pager fills the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NestedScrollLayoutTest {

    @Test
    public void headerScrollsFirstAndPagerFillsBelowTheTab() {
        Application app = RuntimeEnvironment.getApplication();
        NestedScrollLayout layout = new NestedScrollLayout(app);
        LinearLayout column = new LinearLayout(app);
        column.setOrientation(LinearLayout.VERTICAL);
        View header = new View(app);
        View tab = new View(app);
        View pager = new View(app);
        column.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        column.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        column.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        layout.addView(column);
        // Called directly because the layout is built in code, where the framework never calls it.
        layout.onFinishInflate();
        int[] scrolls = new int[2];
        layout.setListener((scrollY, oldScrollY) -> {
            scrolls[0] = scrollY;
            scrolls[1] = oldScrollY;
        });

        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 1000);
        // 950 = 1000 − 50: the pager is resized to fill the height below the tab, and its declared
        // 600 px is overridden.
        assertEquals(950, pager.getMeasuredHeight());

        int[] consumed = new int[2];
        // The first 200 px are consumed in full, moving the header offset from 0 to 200.
        layout.onNestedPreScroll(pager, 0, 200, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(200, consumed[1]);
        layout.onNestedPreScroll(pager, 0, 200, consumed = new int[2], ViewCompat.TYPE_TOUCH);
        // only the 100 px left of the header are taken; the list keeps the rest
        assertEquals(100, consumed[1]);
        // The scroll stops at 300, the header's height.
        assertEquals(300, layout.getScrollY());
        // The listener's last call reported the new 300 and the old 200.
        assertArrayEquals(new int[] {300, 200}, scrolls);
        layout.onNestedPreScroll(pager, 0, 50, consumed = new int[2], ViewCompat.TYPE_TOUCH);
        // With the header fully scrolled away, nothing more is consumed and the pager keeps the
        // whole 50 px.
        assertEquals(0, consumed[1]);
    }
}
