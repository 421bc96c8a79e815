/*
 * Builds the SMS-verification page view that subclasses turn into a concrete flow. The constructor
 * inflates the layout, logs a page view with the given key, wires the listeners, fills in the
 * title and phone text, and records startTime. Subclasses supply sendCode for the get-code button,
 * skip for the cancel text and checkCode for the entered code. checkCode runs automatically once
 * the input reaches six characters. getView hands the inflated root to whoever places it on
 * screen.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.widget.TimeCountDownTextView;

public abstract class TalAccAbstractMergeCheckSMS implements TalAccOnTochListener{

    protected Context mContext;
    /**主界面内容*/
    protected View mView;
    /**取消*/
    protected TextView tvCancel;
    protected TextView tvPhone;
    protected TextView tvTitle;
    protected EditText etCode;
    private View vClear;
    private String title;
    private String content;
    private String mPvKey;
    /** 获取验证码 (倒计时控件) */
    protected TimeCountDownTextView tvGetCode;
    /**
     * Taken after the view is built and filled in; this class never reads it.
     */
    protected long startTime;

    public TalAccAbstractMergeCheckSMS(Context context, String title, String content,String pvKey) {
        mContext = context;
        this.content = content;
        this.title = title;
        // mPvKey must be assigned before initView, which passes it to the page-view tracking call,
        // and initData needs the views that initView finds.
        mPvKey = pvKey;
        initView();
        initData();
        startTime = System.currentTimeMillis();
    }

    private void initData() {
        tvTitle.setText(title);
        tvPhone.setText(content);
    }

    private void initListener() {
        vClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher below, which hides the clear button again.
                etCode.setText("");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               // The clear button is visible only while the field holds text.
               vClear.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
               // This fires on every edit that leaves exactly six characters, so "12345" does
               // nothing and "123456" calls checkCode; deleting one digit and typing it again
               // calls checkCode a second time.
               if (editable.length() == 6){ //输入满六位时进行验证
                   checkCode(editable.toString());
               }
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.tal_acc_page_accmerge_check, null);
        tvCancel = (TextView) mView.findViewById(R.id.tv_page_merge_check_cancel);
        tvGetCode = (TimeCountDownTextView) mView.findViewById(R.id.tv_page_merge_check_get_code);
        // Sets the countdown duration to 60 in the widget's own unit; counting begins only when a
        // subclass calls startCountDow.
        tvGetCode.setTimeDuration(60);
        tvPhone = (TextView)mView.findViewById(R.id.tv_page_merge_check_phone);
        tvTitle = (TextView)mView.findViewById(R.id.tv_page_merge_check_title);
        etCode = (EditText)mView.findViewById(R.id.et_page_merge_check_code);
        vClear = mView.findViewById(R.id.iv_page_merge_check_code_clear);
        //埋点
        TalAccBury.pv(mView, new TalAccBury.PvInfo(mPvKey,"验证页"));
        // Called last, after every view field has been found, because the listeners use them.
        initListener();
    }

    protected abstract void sendCode();

    /**
     * 点击跳过关闭弹窗
     */
    protected abstract void skip();

    protected abstract void checkCode(String code);
    public View getView(){
        return mView;
    }
}
