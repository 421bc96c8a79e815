/*
 * Shows a full-screen, centered privacy consent dialog whose message text contains two tappable
 * links, and reports every choice through a PrivacyListener set by the host. onCreateView inflates
 * the binding, then onActivityCreated wires the two buttons to onClick and builds the spanned
 * text, so both steps need the binding to exist first. Agreeing notifies the listener and closes
 * the dialog; disagreeing only notifies and leaves the dialog open. The listener is dropped in
 * onDestroyView, so a recreated view sends no callbacks until setPrivacyListener is called again.
 */
package com.elbevio.teacher.live.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.BaseDialogFragment;
import com.elbevio.teacher.live.databinding.DialogPrivacyBinding;

public class PrivacyDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  private static final String TAG = PrivacyDialogFragment.class.getSimpleName();

  private DialogPrivacyBinding binding;
  /**
   * Receives button and link callbacks; every use checks for null, so events before
   * setPrivacyListener or after onDestroyView are ignored.
   */
  private PrivacyListener listener;

  /** 安全地关闭Fragment */
  private void dismissSafely() {
    // When the dialog is not currently visible nothing is dismissed; any exception from the
    // dismissal is printed and swallowed.
    if (isVisible()) {
      try {
        // 使用允许状态丢失的方式关闭，避免在Fragment状态异常时出现问题
        dismissAllowingStateLoss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /** 初始化事件监听器 */
  private void initListener() {
    binding.btnAgree.setOnClickListener(this);
    binding.btnDisagree.setOnClickListener(this);
  }

  /** 设置隐私协议文本和点击事件 */
  private void setupPrivacyText() {
    // 设置文本颜色
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.gray_6));
    String fullText = getString(R.string.user_privacy_protocol_content);
    String privacyText = getString(R.string.user_privacy_protocol_span1);
    String agreementText = getString(R.string.user_privacy_protocol_span2);

    SpannableString spannableString = new SpannableString(fullText);
    // The gray color covers the whole string; the two link ranges set below paint themselves red
    // through their own updateDrawState.
    spannableString.setSpan(colorSpan, 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    // 隐私政策点击事件
    ClickableSpan privacySpan =
        new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            if (listener != null) {
              listener.onPrivacyClicked();
            }
          }

          @Override
          public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
          }
        };

    // 用户协议点击事件
    ClickableSpan agreementSpan =
        new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            if (listener != null) {
              listener.onAgreementClicked();
            }
          }

          @Override
          public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
          }
        };

    // 设置点击事件
    int privacyStart = fullText.indexOf(privacyText);
    int privacyEnd = privacyStart + privacyText.length();
    int agreementStart = fullText.indexOf(agreementText);
    int agreementEnd = agreementStart + agreementText.length();

    spannableString.setSpan(
        privacySpan, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(
        agreementSpan, agreementStart, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    binding.messageText.setText(spannableString);
    // LinkMovementMethod is what routes touches to the ClickableSpans; without it the links draw
    // red but never fire. The transparent highlight then hides the default pressed background on a
    // tapped link.
    binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
    binding.messageText.setHighlightColor(ColorUtils.getColor(android.R.color.transparent));
  }

  /**
   * 设置隐私协议监听器
   *
   * @param listener 监听器
   */
  public void setPrivacyListener(PrivacyListener listener) {
    this.listener = listener;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so the binding is already set when the listeners and the text are
    // applied.
    initListener();
    setupPrivacyText();
  }

  // 在特定Fragment中自定义设置
  @Override
  protected int getGravity() {
    return Gravity.CENTER;
  }

  @Override
  protected int getWindowAnimations() {
    return R.style.PopupStyle;
  }

  @Override
  protected void applyWindowParams() {
    // Without an activity or a dialog there is no window to configure, so the window keeps its
    // defaults.
    if (getActivity() == null || getDialog() == null) return;

    Window window = getDialog().getWindow();
    window.setWindowAnimations(getWindowAnimations());
    // A transparent background plus MATCH_PARENT width and height lets the inflated layout fill
    // the whole screen, placed by getGravity.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = getGravity();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // Agree notifies first and then dismisses; disagree only notifies, so closing after a
      // refusal is left to the listener.
      case R.id.btn_agree:
        if (listener != null) {
          listener.onAgreed();
        }
        dismissSafely();
        break;
      case R.id.btn_disagree:
        if (listener != null) {
          listener.onDisagreeClicked();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Makes the status bar transparent for this dialog before its view is inflated.
    ImmersionBar.with(this).transparentStatusBar().init();
    binding = DialogPrivacyBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the reference to the host's listener once the view is gone; later clicks or link taps
    // are ignored until setPrivacyListener is called again.
    listener = null;
  }

  /** 隐私协议交互监听器 */
  public interface PrivacyListener {

    /** 点击同意按钮 */
    void onAgreed();

    /** 点击不同意按钮 */
    void onDisagreeClicked();

    /** 点击隐私政策链接 */
    void onPrivacyClicked();

    /** 点击用户协议链接 */
    void onAgreementClicked();
  }
}
