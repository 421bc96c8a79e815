/*
 * Builds a horizontal bar holding a back icon and a close icon, each 36dp wide and full height.
 * Clicks on them are forwarded to one optional WebTitleLitener. Optional creation params can
 * replace either icon.
 */
package com.elbevio.teacher.live.ui.web.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.elbevio.teacher.live.R;
import com.draletix.common.plugin.ExLayoutWidget;
import com.draletix.common.utils.VglpUtil;
import com.draletix.common.utils.ViewUtil;

public class WebTitleBackWidget extends ExLayoutWidget {


    /**
     * Kept as a field so hideCloseButton and showCloseButton can toggle it after createView has
     * built it; calling them earlier passes null to ViewUtil.
     */
    private ImageView closeButton;

    public interface WebTitleLitener {

        void onBackClick();

        void onCloseClick();
    }

    private WebTitleLitener listener;

    public WebTitleBackWidget(FragmentActivity context) {
        super(context);
    }


    @Override
    protected View createView(FragmentActivity context, ViewGroup container, Object... params) {

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(VglpUtil.defaultParams());


        int leftIcon = R.mipmap.ic_title_bar_back_gray;
        int rightIcon = R.mipmap.ic_title_webview_close;

        // Both params must be present; a single param is ignored. Each is cast with (int), so they
        // must be Integers. For example, params (0, X) keep the default back icon and use X for
        // close.
        if (params != null && params.length > 1) {

            leftIcon = selectIcon(R.mipmap.ic_title_bar_back_gray, (int) params[0]);
            rightIcon = selectIcon(R.mipmap.ic_title_webview_close, (int) params[1]);
        }

        ImageView back = createIconButton(leftIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        // Back gets 7dp of left padding and close gets 4dp of right padding, so the icons sit away
        // from the screen edges.
        back.setPadding(SizeUtils.dp2px(7), 0, 0, 0);
        linearLayout.addView(back, VglpUtil.linearParams(SizeUtils.dp2px(36), VglpUtil.FULL_SIZE));

        closeButton = createIconButton(rightIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        closeButton.setPadding(0, 0, SizeUtils.dp2px(4), 0);
        linearLayout.addView(closeButton, VglpUtil.linearParams(SizeUtils.dp2px(36), VglpUtil.FULL_SIZE));
        return linearLayout;
    }

    /**
     * A value of 0 is not a valid resource id, so it stands for "use the default".
     */
    private int selectIcon(int defaultIcon, int icon) {

        return icon != 0 ? icon : defaultIcon;
    }

    private ImageView createIconButton(int iconRes, View.OnClickListener onClickListener) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(iconRes);
        // CENTER_INSIDE keeps each icon at its own size, scaling it down only if it is larger than
        // the 36dp slot.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(onClickListener);
        return imageView;
    }

    public void hideCloseButton() {
        ViewUtil.gone(closeButton);
    }

    public void showCloseButton() {
        ViewUtil.show(closeButton);
    }

    public void setListener(WebTitleLitener listener) {
        this.listener = listener;
    }
}
