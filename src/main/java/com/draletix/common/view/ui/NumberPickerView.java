/*
 * The touch code and the scroller meet in position. ACTION_MOVE shifts position by the finger's
 * travel; a fling or settle lets the OverScroller drive it through computeScroll; and onDraw
 * places each row at its offset from position. The value changes only in settle, once position
 * sits within a pixel of a row, or in refreshDisplayedValues. When a fling stops, computeScroll
 * hands over to settle, and moving marks that a scroller run is under way.
 */
package com.draletix.common.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Wheel picker over a list of displayed values: drag or fling it vertically, it settles on the row
 * in the middle. Values run from getMinValue() (0) to getMinValue() + count - 1; the listener is
 * told once the wheel has settled on another value.
 */
public class NumberPickerView extends View {

    /**
     * The measured height asks for this many rows, e.g. 5 × 44dp = 220dp when the parent leaves it
     * free. onDraw also skips rows more than 3.5 rows (5 / 2 + 1) from the middle.
     */
    private static final int SHOWN_ROWS = 5;

    private String[] displayedValues;
    /**
     * Fixed at 0, so value equals the index of the middle row.
     */
    private final int minValue = 0;
    private int value;
    private OnValueChangeListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float rowHeight;
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch and recycled on up or cancel, so it is null between gestures.
     */
    private VelocityTracker velocityTracker;
    /** Scroll position in px: row i is in the middle at i * rowHeight. */
    private float position;
    /**
     * The finger's y at the previous event, so each ACTION_MOVE adds only the new travel.
     */
    private float lastY;
    /** Set while the scroller runs a fling or a settle; the value is taken when it stops. */
    private boolean moving;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        dividerPaint.setColor(0xFFE5E5E5);
        // A 44dp row, e.g. 132px at density 3; it sets both the measured height and the scroll
        // step.
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Shows new values with the row at selectedIndex in the middle; needRespond tells the
     * listener when that changes the value.
     */
    public void refreshDisplayedValues(String[] values, int selectedIndex, boolean needRespond) {
        displayedValues = values;
        // Stops any running fling first, or computeScroll would keep moving position over the new
        // list.
        scroller.forceFinished(true);
        // Clamps the index: -1 goes to 0, and an index that is too large goes to the last row. An
        // empty or null list gives max(0, min(i, -1)) = 0.
        int index = Math.max(0, Math.min(selectedIndex, count() - 1));
        position = index * rowHeight;
        int oldValue = value;
        value = minValue + index;
        if (needRespond && oldValue != value && listener != null) {
            listener.onValueChange(this, oldValue, value);
        }
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int count() {
        return displayedValues == null ? 0 : displayedValues.length;
    }

    /**
     * The last row's position, and 0 for an empty or one-item list; e.g. 10 rows of 132px give 9 ×
     * 132 = 1188.
     */
    private float maxPosition() {
        return Math.max(0, count() - 1) * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the five-row height within an AT_MOST bound and gives way to an
        // EXACTLY size.
        int height = resolveSize((int) (rowHeight * SHOWN_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this shifts the baseline down by half the glyph height and
        // centres the text on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < count(); i++) {
            // Row i sits i rows below the middle, moved up by position; e.g. with position 264 and
            // rowHeight 132, row 2 is centred.
            float y = centerY + i * rowHeight - position;
            float away = Math.abs(y - centerY) / rowHeight;
            if (away > SHOWN_ROWS / 2f + 1 || displayedValues[i] == null) {
                continue;
            }
            // the middle row is dark, the others fade out with their distance from it
            int alpha = (int) (255 * Math.max(0.25f, 1 - away * 0.35f));
            // Alpha is 255 in the middle and 165 one row off (255 × 0.65). From about 2.14 rows
            // away it stays at the floor of 63 (255 × 0.25).
            textPaint.setColor((alpha << 24) | 0x1F252D);
            canvas.drawText(displayedValues[i], getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to show, the view takes no touches and they go to the parent.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                moving = false;
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up (y shrinking) raises position, which brings later rows into the
                // middle. The clamp to the first and last rows means the drag never goes past
                // either end.
                position = Math.max(0, Math.min(maxPosition(), position + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because a finger moving down (positive y velocity)
                    // must lower position. The fling stops within 0..maxPosition, and
                    // computeScroll then hands over to settle.
                    scroller.fling(0, (int) position, 0, -velocity, 0, 0, 0, (int) maxPosition());
                    moving = true;
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps to the nearest row straight away.
                    settle();
                }
                break;
        }
        // Once a down is accepted, the whole gesture is claimed, so the moves and the up arrive
        // here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the fling or settle animation lasts; position follows the
        // scroller's current y.
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (moving) {
            moving = false;
            settle();
        }
    }

    /**
     * Scrolls to the nearest row; once there, that row's value is taken.
     */
    private void settle() {
        // The nearest row: e.g. position 200 with rowHeight 132 gives round(1.52) = 2, so the
        // target is 264.
        int index = Math.round(position / rowHeight);
        float target = index * rowHeight;
        // Being less than a pixel off counts as on the row, since the scroller works in whole
        // pixels. Otherwise it animates there and comes back through computeScroll.
        if (Math.abs(target - position) >= 1) {
            scroller.startScroll(0, (int) position, 0, Math.round(target - position));
            moving = true;
            postInvalidateOnAnimation();
            return;
        }
        // Drops the leftover fraction so the row is exactly centred.
        position = target;
        invalidate();
        int newValue = minValue + index;
        // The listener hears only real changes, so settling back onto the same row is silent.
        if (newValue != value) {
            int oldValue = value;
            value = newValue;
            if (listener != null) {
                listener.onValueChange(this, oldValue, newValue);
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
