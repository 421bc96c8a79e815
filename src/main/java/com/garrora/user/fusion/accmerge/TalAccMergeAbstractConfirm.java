/*
 * Builds the merge confirmation page from a layout and fills it from the token response. It sets
 * the title, phone, optional email, and the button text and colour, and adds one tip row per
 * highlighted or fixed text line. Click handlers for accept, cancel and confirm are wired here,
 * but subclasses supply what those taps do. A page-view event is registered on the inflated view
 * under the key the subclass passes in. A nested interpolator produces the decaying oscillation
 * used to shake a view.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.CircleImageView;

/**
 * Subclass fields are not yet assigned while this constructor runs, so initView and initData must
 * not call the abstract click methods.
 */
public abstract class TalAccMergeAbstractConfirm implements TalAccOnTochListener {
  private View mView;
  protected View mLoadingView;
  protected View vAcceptIcon;
  protected View vAcceptBtn;
  protected View vConfirmSuccess;
  protected TextView tvCancel;
  protected FrameLayout flConfirm;
  protected Context mContext;
  protected TalAccResp.TokenResp mInfo;
  private TextView tvTitle;
  private TextView tvPhone;
  private TextView tvEmail;
  private TextView tvComfirm;
  private LinearLayout llTips;
  private String mPvKey;

  public TalAccMergeAbstractConfirm(Context context, TalAccResp.TokenResp info, String pvKey) {
    this.mContext = context;
    this.mInfo = info;
    this.mPvKey = pvKey;
    // initView must run first, because initData writes into the views it looks up.
    initView();
    initData();
  }

  private void initData() {
    TalAccLoggerFactory.getLogger("TalFusion").d("类内容:" + mInfo.toString());
    tvTitle.setText(mInfo.title);
    // merge_info and its plat_info are dereferenced without a check; if either is null, a
    // NullPointerException is thrown here.
    tvPhone.setText(mInfo.merge_info.plat_info.phone);
    // The email row is shown only for a non-null, non-empty email; otherwise it is removed from
    // layout with GONE.
    if(!TextUtils.isEmpty(mInfo.merge_info.plat_info.email)){
      tvEmail.setText(mInfo.merge_info.plat_info.email);
      tvEmail.setVisibility(View.VISIBLE);
    }else{
      tvEmail.setVisibility(View.GONE);
    }

    // When texts is null no tip rows are added, but title, phone and email are already set.
    if(mInfo.merge_info.texts==null){
      return;
    }

    // Highlighted tips are added before fixed ones, in list order, each with a 5dp top margin.
    if(mInfo.merge_info.texts.highlight!=null) {
      for(String tips:mInfo.merge_info.texts.highlight){
        final LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = TalDeviceUtils.Dp2Px(mContext, 5f);
        llTips.addView(getTipView(tips, true),layoutParams);
      }
    }

    if(mInfo.merge_info.texts.fixed!=null) {
      for(String tips:mInfo.merge_info.texts.fixed){
        final LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = TalDeviceUtils.Dp2Px(mContext, 5f);
        llTips.addView(getTipView(tips, false),layoutParams);
      }
    }
  }

  /**
   * Builds one tip row: a 4dp round dot, a 6dp gap, and 12dp text. When isPink is true, both dot
   * and text use #F08D00. When it is false, the text uses #858C96 and the dot #ADB4BE.
   */
  private View getTipView(String tips, boolean isPink){
    final LinearLayout linearLayout = new LinearLayout(mContext);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    final ImageView ivPoint = new CircleImageView(mContext);
    final int textColor = isPink?Color.parseColor("#F08D00"):Color.parseColor(
        "#858C96");
    int bgColor = isPink?Color.parseColor("#F08D00"): Color.parseColor(
        "#ADB4BE");
    GradientDrawable gradientDrawableLeft = new GradientDrawable();
    gradientDrawableLeft.setShape(GradientDrawable.OVAL);
    gradientDrawableLeft.setColor(bgColor);
    ivPoint.setBackgroundDrawable(gradientDrawableLeft);
    final TextView tvTips = new TextView(mContext);
    tvTips.setTextColor(textColor);
    tvTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
    tvTips.setText(tips);

    final int dp4 = TalDeviceUtils.Dp2Px(mContext, 4f);
    final LinearLayout.LayoutParams
        layoutParams = new LinearLayout.LayoutParams(dp4, dp4);
    layoutParams.rightMargin = TalDeviceUtils.Dp2Px(mContext, 6f);
    linearLayout.addView(ivPoint, layoutParams);
    linearLayout.addView(tvTips);
    return linearLayout;
  }

  private void initView() {
    mView = View.inflate(mContext, R.layout.tal_acc_page_merge_confirm, null);
    tvTitle = mView.findViewById(R.id.tv_page_acc_merge_title);

    tvCancel = mView.findViewById(R.id.tv_page_acc_merge_cancel);

    tvPhone = mView.findViewById(R.id.tv_page_acc_merge_phone);
    tvEmail = mView.findViewById(R.id.tv_page_acc_merge_email);

    vAcceptBtn =  mView.findViewById(R.id.ll_page_acc_merge_accept);
    vAcceptIcon =  mView.findViewById(R.id.iv_page_acc_merge_accept);
    flConfirm = mView.findViewById(R.id.fl_page_acc_merge_confirm);
    mLoadingView = mView.findViewById(R.id.loading_page_acc_merge_confirm);
    vConfirmSuccess = mView.findViewById(R.id.iv_page_acc_merge_confirm_success);
    llTips = mView.findViewById(R.id.ll_page_acc_merge_tips);

    tvComfirm = mView.findViewById(R.id.tv_confirm);
    // Button background is built from the response's color and radius.
    flConfirm.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(mInfo.color,mInfo.radius));
    tvComfirm.setText(mInfo.btnContent);
    // The page-view event is tied to mView, using the key the subclass passed in.
    TalAccBury.pv(mView, new TalAccBury.PvInfo(mPvKey, "合并页"));
    initListener();
  }

  private void initListener() {
    vAcceptBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickAccept();
      }
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickCancel();
      }
    });
    flConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickConfirm();
      }
    });
  }

  protected abstract void clickConfirm();

  protected abstract void clickCancel();

  protected abstract void clickAccept();

  public View getView() {
    return mView;
  }

  //初始偏移量非0, 末尾偏移量为0
  public class SpringScaleInterpolator implements Interpolator {

    private float factor;

    public SpringScaleInterpolator(float factor) {
      this.factor = factor;
    }

    /**
     * Computes 2^(-10x) · sin((x − f/4) · 2π / f), whose period is factor and whose amplitude
     * halves every 0.1 of input. With factor 0.1: input 0 gives sin(−π/2) = −1, input 0.1 gives
     * 0.5 · −1 = −0.5, and input 1 gives about −0.001.
     */
    @Override public float getInterpolation(float input) {
      return (float) (Math.pow(2, -1 * 10 * input) * Math.sin(
          (input - factor / 4) * (2 * Math.PI) / factor));
    }
  }
}
