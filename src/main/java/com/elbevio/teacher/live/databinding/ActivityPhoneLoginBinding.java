/*
 * Keeps direct references to the eleven views of the activity_phone_login layout, among them two
 * AppCompatEditText inputs, two AppCompatImageView icons and the login button. Callers get an
 * instance from inflate, which builds the tree and passes it to bind, or by handing an existing
 * tree to bind. bind looks the views up one by one in a fixed order and builds the object only if
 * none is missing; otherwise it throws with the missing id's resource name. getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

@SuppressWarnings("unused")
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatEditText phoneNumberInput;

  @NonNull
  public final AppCompatEditText verifyCodeInput;

  @NonNull
  public final ImageView checkSelectIcon;

  @NonNull
  public final ImageView goBackIcon;

  @NonNull
  public final AppCompatImageView phoneNumberCloseIcon;

  @NonNull
  public final AppCompatImageView verifyCodeCloseIcon;

  @NonNull
  public final LinearLayoutCompat loginViewLayout;

  @NonNull
  public final TextView getVerifyCodeText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView userPrivateText;

  /**
   * Arguments follow the lookup order in bind; the constructor only stores them and checks nothing
   * itself, so bind is what guarantees they are non-null.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatEditText phoneNumberInput,
      @NonNull AppCompatEditText verifyCodeInput, @NonNull ImageView checkSelectIcon,
      @NonNull ImageView goBackIcon, @NonNull AppCompatImageView phoneNumberCloseIcon,
      @NonNull AppCompatImageView verifyCodeCloseIcon, @NonNull LinearLayoutCompat loginViewLayout,
      @NonNull TextView getVerifyCodeText, @NonNull TextView userAgreementText,
      @NonNull TextView userPrivateText) {
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.phoneNumberInput = phoneNumberInput;
    this.verifyCodeInput = verifyCodeInput;
    this.checkSelectIcon = checkSelectIcon;
    this.goBackIcon = goBackIcon;
    this.phoneNumberCloseIcon = phoneNumberCloseIcon;
    this.verifyCodeCloseIcon = verifyCodeCloseIcon;
    this.loginViewLayout = loginViewLayout;
    this.getVerifyCodeText = getVerifyCodeText;
    this.userAgreementText = userAgreementText;
    this.userPrivateText = userPrivateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Example: if et_phone_verify_code is missing, the first two lookups succeed, the third
    // returns null and breaks here with id equal to R.id.et_phone_verify_code, and the remaining
    // eight lookups never run.
    missingId: {
      id = R.id.bt_Login;
      AppCompatButton loginButton = (AppCompatButton) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      AppCompatEditText phoneNumberInput = (AppCompatEditText) rootView.findViewById(id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.et_phone_verify_code;
      AppCompatEditText verifyCodeInput = (AppCompatEditText) rootView.findViewById(id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_check_select;
      ImageView checkSelectIcon = (ImageView) rootView.findViewById(id);
      if (checkSelectIcon == null) {
        break missingId;
      }

      id = R.id.iv_go_back;
      ImageView goBackIcon = (ImageView) rootView.findViewById(id);
      if (goBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_number_right_close;
      AppCompatImageView phoneNumberCloseIcon = (AppCompatImageView) rootView.findViewById(id);
      if (phoneNumberCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_verify_code_right_close;
      AppCompatImageView verifyCodeCloseIcon = (AppCompatImageView) rootView.findViewById(id);
      if (verifyCodeCloseIcon == null) {
        break missingId;
      }

      // Each lookup result is cast, so a view with this id but another type throws
      // ClassCastException instead of the missing-view error.
      id = R.id.ll_login_view;
      LinearLayoutCompat loginViewLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (loginViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView getVerifyCodeText = (TextView) rootView.findViewById(id);
      if (getVerifyCodeText == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView userAgreementText = (TextView) rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_user_private;
      TextView userPrivateText = (TextView) rootView.findViewById(id);
      if (userPrivateText == null) {
        break missingId;
      }

      // Built only after all eleven lookups returned a view; the root cast requires a
      // ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, loginButton,
          phoneNumberInput, verifyCodeInput, checkSelectIcon, goBackIcon, phoneNumberCloseIcon,
          verifyCodeCloseIcon, loginViewLayout, getVerifyCodeText, userAgreementText,
          userPrivateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a value, so callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here; adding to it happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
