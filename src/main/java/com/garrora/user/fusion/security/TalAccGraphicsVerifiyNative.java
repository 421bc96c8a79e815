/*
 * Shows a server-issued captcha image with an input box and hands the typed answer back through
 * the listener. The constructor builds the views with the content hidden, wires input and clicks,
 * and immediately calls requestVerify. That call locks input and signals loading while
 * TalAccGraphicsModel fetches the image. A successful fetch stores the response, draws the Base64
 * image and the server texts, and reveals the content; tapping the image or the content text
 * fetches a new one. The confirm button gets its click handler only once at least four characters
 * are typed and no request is in flight.
 */
package com.garrora.user.fusion.security;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResponseGraphicsVerify;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

public class TalAccGraphicsVerifiyNative implements ITalAccGraphicsVerifiyView {

    private Context context;
    private ITalAccGraphicsVerifiyListener verifiyListener;
    private View rootView;
    /**
     * Last successful response; it stays null until the first fetch succeeds, which is how onError
     * tells a failed first load from a failed refresh.
     */
    private TalAccResponseGraphicsVerify graphicsVerify;
    private TalAccGraphicsRequest request;
    private LinearLayout llConfirm;
    private TextView tvConfirm;
    private ImageView imgBitmapVerify;
    private ImageView imgClose;
    private EditText edVerifyCode;
    private TextView tvContent;
    private View parentView;
    /**
     * One shared instance, attached to and detached from the confirm button as the input length
     * and loading state change.
     */
    private ConfirmClick confirmClick;
    private TalAccGraphicsVerifyConfig verifyConfig;

    public TalAccGraphicsVerifiyNative(Context context, ITalAccGraphicsVerifiyListener verifiyListener, TalAccGraphicsRequest request,TalAccGraphicsVerifyConfig verifyConfig) {
        this.context = context;
        this.verifiyListener = verifiyListener;
        this.request = request;
        this.verifyConfig = verifyConfig;
        initVies();
        initClicks();
        requestVerify();
    }

    private void initClicks() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifiyListener == null) return;
                verifiyListener.cancel();
            }
        });

        confirmClick = new ConfirmClick();
        edVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four characters is the threshold: typing "abc" keeps the disabled style with no
                // handler, the fourth character applies the confirm color and attaches
                // confirmClick, and deleting back to three detaches it again.
                if (s.length() >= 4) {
                    int color = Color.parseColor("#444649");
                    // A non-empty confirmBackgroundColorValue replaces the default and must be a
                    // string Color.parseColor accepts, or it throws here.
                    if (!TextUtils.isEmpty(verifyConfig.getConfirmBackgroundColorValue()))
                        color = Color.parseColor(verifyConfig.getConfirmBackgroundColorValue());
                    int radius = 24;
                    // A radius of 0 in the config means unset, so 24 is used; for example,
                    // confirmCornerRadius 16 gives Dp2Px(context, 16).
                    if (0 != verifyConfig.getConfirmCornerRadius()) radius = verifyConfig.getConfirmCornerRadius();
                    llConfirm.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(color, TalDeviceUtils.Dp2Px(context,radius)));
                    llConfirm.setOnClickListener(confirmClick);
                } else {
                    int color = Color.parseColor("#D6D8DB");
                    int radius = 24;
                    if (0 != verifyConfig.getConfirmCornerRadius()) radius = verifyConfig.getConfirmCornerRadius();
                    TalAccLoggerFactory.getLogger("TalFusion").i("TalAccGraphicsVerifyDialog2："+radius);

                    llConfirm.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(color,TalDeviceUtils.Dp2Px(context,radius)));
                    // Removing the listener, rather than disabling the view, is what blocks
                    // confirming with fewer than four characters.
                    llConfirm.setOnClickListener(null);
                }
            }
        });

        // Tapping the image, or the content text, fetches a new captcha with the same request.
        imgBitmapVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerify();
            }
        });

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerify();
            }
        });

    }

    private void initVies() {
        rootView = View.inflate(context, R.layout.tal_acc_dialog_graphics_verify_native, null);
        parentView = rootView.findViewById(R.id.tal_acc_cl_parent);
        llConfirm = rootView.findViewById(R.id.tal_aac_ll_confirm);
        tvConfirm = rootView.findViewById(R.id.tal_acc_confirm);

        edVerifyCode = rootView.findViewById(R.id.tal_acc_content_verify_code);

        tvContent = rootView.findViewById(R.id.tal_acc_content);

        imgClose = rootView.findViewById(R.id.tal_acc_close);

        imgBitmapVerify = rootView.findViewById(R.id.tal_acc_graphics_code);

        // Content stays hidden until the first fetch succeeds; the constructor reads verifyConfig
        // here, so it must not be null.
        parentView.setVisibility(View.GONE);
        int color = Color.parseColor("#f5f5f5");
        int radius = 24;
        // Same 0-means-default rule as the confirm button: editorCornerRadius 0 keeps the radius
        // of 24.
        if (0 != verifyConfig.getEditorCornerRadius()) {
            radius = verifyConfig.getEditorCornerRadius();
        }
        edVerifyCode.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(color,TalDeviceUtils.Dp2Px(context,radius)));
    }


    /**
     * Decodes the captcha field as Base64 image bytes and shows them. If the response has no
     * fix_text, the image updates but the title, button text, hint and prompt keep their earlier
     * values.
     */
    private void refreshData(TalAccResponseGraphicsVerify talAccGraphicsVerifyResp) {

        String fixBitmap = talAccGraphicsVerifyResp.getCaptcha();
        byte[] decode = Base64.decode(fixBitmap, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

        imgBitmapVerify.setImageBitmap(bitmap);

        TalAccResponseGraphicsVerify.FixText fix_text = talAccGraphicsVerifyResp.getFix_text();
        if (null == fix_text) return;

        TextView tvTitle = rootView.findViewById(R.id.tal_acc_title);
        tvTitle.setText(fix_text.getTitle());

        tvConfirm.setText(fix_text.getConfirm_text());

        edVerifyCode.setHint(fix_text.getHint());

        // The prompt is the prefix followed by the suffix, each spanned with its own foreground
        // color over its full length.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(fix_text.getPrefix_text());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#858c96")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(spannableString);

        spannableString = new SpannableString(fix_text.getSuffix_text());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#212831")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(spannableString);
        tvContent.setText(spannableStringBuilder);
    }

    private void setEditTextEnable(boolean enable){
        edVerifyCode.setInputType(enable ? InputType.TYPE_CLASS_TEXT:InputType.TYPE_NULL);
    }

    /**
     * While loading, or with fewer than four characters, confirm has no handler; for example,
     * ending a load with "ab1c" typed reattaches confirmClick. Only the listener changes here, not
     * the button background. The loading flag is then passed to the listener, which the dialog
     * turns into its loading overlay.
     */
    private void setLodingStatus(boolean status){
        llConfirm.setOnClickListener(status || edVerifyCode.length() < 4 ? null : confirmClick);
        setEditTextEnable(!status);
        if (verifiyListener == null) return;
        verifiyListener.loading(status);
    }

    /**
     * Sends the typed text as-is as the captcha answer; it does not check the answer locally and
     * does not close the view.
     */
    private class ConfirmClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (verifiyListener == null) return;
            TalAccGraphicsVerifyResp talAccGraphicsVerifyResp = new TalAccGraphicsVerifyResp();
            talAccGraphicsVerifyResp.setCaptcha(edVerifyCode.getText().toString());
            verifiyListener.success(talAccGraphicsVerifyResp);
        }
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Public so the dialog's reLoad can trigger it; every call reuses the same request object.
     */
    public void requestVerify(){
        setLodingStatus(true);
        TalAccLoggerFactory.getLogger("TalFusion").i("requestVerify"+request.toString());
        new TalAccGraphicsModel().requestGraphicsVerify(request, new TalAccApiCallBack<TalAccResponseGraphicsVerify>() {
            @Override
            public void onError(TalAccErrorMsg talAccErrorMsg) {
                TalAccLoggerFactory.getLogger("TalFusion").i("onError"+talAccErrorMsg.toString()+TalAccSdk.getInstance().isNetAvailable());
                setLodingStatus(false);
                if (verifiyListener == null)return;
                // A failed first fetch leaves nothing to show, so the listener gets fail; a failed
                // refresh keeps the old image and only shows the message as a toast.
                if (graphicsVerify == null){//获取数据失败
                    verifiyListener.fail(talAccErrorMsg);
                    return;
                }
                TalAccToastUtil.showToast(context,talAccErrorMsg.getMsg());
            }

            @Override
            public void onSuccess(TalAccResponseGraphicsVerify talAccGraphicsVerifyResp) {
                setLodingStatus(false);
                // A null success body leaves the previous image and texts in place but still
                // reveals the content.
                if (null != talAccGraphicsVerifyResp) {
                    graphicsVerify = talAccGraphicsVerifyResp;
                    refreshData(talAccGraphicsVerifyResp);
                }
                if (View.GONE == parentView.getVisibility()) parentView.setVisibility(View.VISIBLE);
                TalAccLoggerFactory.getLogger("TalFusion").i("onSuccess"+talAccGraphicsVerifyResp);
            }
        });
    }
}
