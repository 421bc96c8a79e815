/*
 * Builds a confirmation dialog from the dialog_comm layout, with a title, an optional message, and
 * left and right buttons. onCreate binds the texts and wires both buttons to onClick. When
 * hideLeftButton is set, it hides the left button and divider and widens the right button's
 * margins before sizing the window. onClick hands a tapped button to its listener, passing 0 for
 * left and 1 for right, and dismisses the dialog only when that button has no listener.
 */
package com.elbevio.teacher.live.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.StatusBarView;

public class CommDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String message;

    private LinearLayout contentLayout;

    private TextView messageView;
    private TextView titleView;

    private View contentView;

    private TextView leftButton;
    private TextView rightButton;
    private OnClickListener leftClickListener, rightClickListener;

    private LinearLayout buttonsLayout;

    private Context appContext;

    private boolean hideLeftButton = false;

    private boolean autoDismiss = true;

    public CommDialog(Context context, String title, String message) {
        this(context, title, message, false);
    }

    public CommDialog(Context context, String title, String message, boolean hideLeftButton) {
        // Cancelable by the back key, with no cancel listener; the application context is kept for
        // inflation and resources.
        super(context, true, (DialogInterface.OnCancelListener) null);
        this.appContext = context.getApplicationContext();
        this.title = title;
        this.message = message;
        this.hideLeftButton = hideLeftButton;
    }


    /**
     * 设置dialog的显示位置
     */
    private void applyDialogLayout() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // 设置Dialog的宽度
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the width equals the screen's current height, the shorter side; for a
            // 2400x1080 landscape screen the dialog is 1080 px wide.
            lp.width = ScreenUtils.getScreenHeight();
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // 屏幕垂直和水平居中
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);


        // Height is the screen height minus the status bar, for example 2400 - 80 = 2320 px; a
        // result of exactly 0 falls back to MATCH_PARENT.
        int height = ScreenUtils.getScreenHeight() -
                StatusBarView.getStatusBarHeight(getContext());
        if (height == 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // setLayout keeps the lp.width set above.
        getWindow().setLayout(lp.width, height);
    }

    public void setLeftButtonText(String text) {
        // Valid only after onCreate has run, since leftButton is assigned there; the listener
        // setters below have no such limit.
        leftButton.setText(text);
    }

    public void setLeftClickListener(OnClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setRightClickListener(OnClickListener listener) {
        this.rightClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 有监听时交给监听处理，否则直接关闭
        if (id == R.id.tv_right) {
            if (rightClickListener != null) {
                // With a listener, the dialog stays open until the listener dismisses it.
                rightClickListener.onClick(this, 1);
                return;
            }
        } else if (id == R.id.tv_left) {
            if (leftClickListener != null) {
                leftClickListener.onClick(this, 0);
                return;
            }
        } else {
            // Clicks from any other view are ignored and never dismiss.
            return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; requestWindowFeature must still come before setContentView,
        // which is why it follows directly.
        super.onCreate(savedInstanceState);
        // 去掉顶部的ActionBar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(appContext);
        contentView = inflater.inflate(R.layout.dialog_comm, null);
        setContentView(contentView);

        contentLayout = (LinearLayout) findViewById(R.id.comm_dialog_content);
        buttonsLayout = (LinearLayout) findViewById(R.id.comm_buttons_layout);

        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);

        // 绑定标题
        if (!TextUtils.isEmpty(title)) {
            // An empty title leaves the layout's default text in place.
            titleView.setText(title);
        }

        // 绑定内容
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        rightButton = (TextView) findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);

        leftButton = (TextView) findViewById(R.id.tv_left);
        leftButton.setOnClickListener(this);


        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
            findViewById(R.id.view_divider).setVisibility(View.GONE);

            LinearLayout.LayoutParams rightBtnParams = (LinearLayout.LayoutParams) rightButton
                    .getLayoutParams();
            // Both side margins become the dp65 dimension, truncated to whole pixels by the int
            // cast.
            rightBtnParams.leftMargin = rightBtnParams.rightMargin = 
					(int)appContext.getResources()
                    .getDimension(R.dimen.dp65);
            rightButton.setLayoutParams(rightBtnParams);

            LinearLayout.LayoutParams buttonsParams = (LinearLayout.LayoutParams) buttonsLayout
                    .getLayoutParams();
            buttonsParams.bottomMargin = (int)appContext.getResources()
                    .getDimension(R.dimen.dp16);
            buttonsLayout.setLayoutParams(buttonsParams);
        }

        // Runs on each creation, reading the orientation current at that moment.
        applyDialogLayout();
    }
}
