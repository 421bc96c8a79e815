/*
 * Blank view that measures its height as exactly the system status bar height, whatever height the
 * layout asks for, while its width follows the parent.
 */
package com.elbevio.teacher.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarView extends View{


    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static int getStatusBarHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }

    private void initView() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the requested height spec with an EXACTLY spec, so layout_height in XML has no
        // effect; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getStatusBarHeight(getContext()), MeasureSpec.EXACTLY));
    }


}
