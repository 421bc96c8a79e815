/*
 * Vertical index strip of "#" followed by A to Z, drawn in equal-height rows. A touch's y position
 * is turned into a row index. When that index changes, the listener is told the letter, the
 * optional hint view shows it, and the row is redrawn highlighted. Lifting the finger clears the
 * highlight, background and hint. The view consumes every touch event it receives.
 */
package com.elbevio.teacher.live.ui.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elbevio.teacher.live.R;

public class SideBar extends View {

    /**
     * The array order defines the row mapping: index 0 is "#", and 1 to 26 are A to Z. Drawing and
     * touch handling both read this array.
     */
    public static String[] letters = new String[]{"#", "A", "B", "C",
            "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private TextView hintView;

    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint paint = new Paint();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The row is the fraction of the height times 27. For example, with height 540 and y 100,
        // c = (int)(5.0) = 5, which is "E". A touch below the bottom gives 27 or more, which is
        // ignored further down.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            // Only ACTION_UP resets the view. Down, move and every other action take the default
            // branch.
            case MotionEvent.ACTION_UP:
                setBackground(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // The listener fires only when the row changes, so moving within one letter's row
                // does not repeat the callback.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onLetterChanged(letters[c]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[c]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true keeps the whole gesture for this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();
        final int width = getWidth();
        // Integer division sets the row height, for example 540 / 27 = 20 px. Any remainder is
        // left unused at the bottom.
        final int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);

            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#FF1F252D"));
                paint.setFakeBoldText(true);
            }
            // Centres each letter horizontally by subtracting half its measured width from the
            // midpoint.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom edge of row i, so with 20 px rows, row 0 is
            // drawn at y = 20 and row 1 at y = 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting the paint clears the highlight colour and fake bold, which is why every
            // style is set again at the top of each pass.
            paint.reset();
        }

    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    /**
     * Receives the letter string from the array for the row just touched.
     */
    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }
}
