/*
 * Wraps the fragment_mine layout in one object that holds typed, final references to its views, so
 * callers look each view up only once. Both inflate overloads end in bind, which finds each
 * required child by id in a fixed order, stops at the first one that is absent, and throws a
 * NullPointerException that names that id. Only when every lookup succeeds does bind call the
 * private constructor. The root must be a FrameLayout, because bind casts it to one. Many public
 * fields have names that differ from their layout ids, so the id behind each field is noted beside
 * it.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbevio.teacher.live.R;

/**
 * Instances are built only by bind, through the private constructor, so every field refers to a
 * view that was found under the root.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view bind searched and then cast; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.cl_app_version.
   */
  @NonNull
  public final ConstraintLayout appVersionItem;

  /**
   * Found by R.id.cl_collect_item.
   */
  @NonNull
  public final ConstraintLayout collectItem;

  /**
   * Found by R.id.cl_data_item.
   */
  @NonNull
  public final ConstraintLayout dataItem;

  /**
   * Found by R.id.cl_feedback_item.
   */
  @NonNull
  public final ConstraintLayout feedbackItem;

  /**
   * Found by R.id.cl_school_item.
   */
  @NonNull
  public final ConstraintLayout schoolItem;

  /**
   * Found by R.id.cl_teach_item.
   */
  @NonNull
  public final ConstraintLayout teachItem;

  /**
   * Found by R.id.cl_user_agreement_item.
   */
  @NonNull
  public final ConstraintLayout userAgreementItem;

  /**
   * Found by R.id.cl_user_privacy_item.
   */
  @NonNull
  public final ConstraintLayout userPrivacyItem;

  /**
   * Found by R.id.fl_loading.
   */
  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final AppCompatImageView icSchoolArrow;

  @NonNull
  public final AppCompatImageView icTeachArrow;

  @NonNull
  public final AppCompatImageView ivAppVersion;

  @NonNull
  public final AppCompatImageView ivAppVersionArrow;

  @NonNull
  public final AppCompatImageView ivUserAgreement;

  /**
   * Found by R.id.iv_user_avatar; unlike the other icons here it is a RoundedImageView.
   */
  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final AppCompatImageView ivUserCollect;

  @NonNull
  public final AppCompatImageView ivUserData;

  @NonNull
  public final AppCompatImageView ivUserFeedback;

  @NonNull
  public final AppCompatImageView ivUserPrivacy;

  @NonNull
  public final AppCompatImageView ivUserSchool;

  @NonNull
  public final AppCompatImageView ivUserTeach;

  /**
   * A SmartRefreshLayout found by R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found by R.id.tv_app_version.
   */
  @NonNull
  public final AppCompatTextView appVersionText;

  /**
   * Found by R.id.tv_login.
   */
  @NonNull
  public final AppCompatTextView loginText;

  /**
   * Found by R.id.tv_logout.
   */
  @NonNull
  public final AppCompatTextView logoutText;

  @NonNull
  public final AppCompatTextView tvSchoolName;

  /**
   * Found by R.id.tv_user_name.
   */
  @NonNull
  public final AppCompatTextView userNameText;

  /**
   * Found by R.id.tv_user_school.
   */
  @NonNull
  public final AppCompatTextView userSchoolText;

  /**
   * Found by R.id.tv_user_school_item.
   */
  @NonNull
  public final AppCompatTextView userSchoolItemText;

  /**
   * Found by R.id.tv_user_teach_item.
   */
  @NonNull
  public final AppCompatTextView userTeachItemText;

  /**
   * Parameters are matched by position only, and many share a type: eight ConstraintLayouts,
   * eleven AppCompatImageViews and eight AppCompatTextViews. Reordering them here or in the call
   * from bind would still compile but would put views in the wrong fields.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clAppVersion,
      @NonNull ConstraintLayout clCollectItem, @NonNull ConstraintLayout clDataItem,
      @NonNull ConstraintLayout clFeedbackItem, @NonNull ConstraintLayout clSchoolItem,
      @NonNull ConstraintLayout clTeachItem, @NonNull ConstraintLayout clUserAgreementItem,
      @NonNull ConstraintLayout clUserPrivacyItem, @NonNull FrameLayout flLoading,
      @NonNull AppCompatImageView icSchoolArrow, @NonNull AppCompatImageView icTeachArrow,
      @NonNull AppCompatImageView ivAppVersion, @NonNull AppCompatImageView ivAppVersionArrow,
      @NonNull AppCompatImageView ivUserAgreement, @NonNull RoundedImageView ivUserAvatar,
      @NonNull AppCompatImageView ivUserCollect, @NonNull AppCompatImageView ivUserData,
      @NonNull AppCompatImageView ivUserFeedback, @NonNull AppCompatImageView ivUserPrivacy,
      @NonNull AppCompatImageView ivUserSchool, @NonNull AppCompatImageView ivUserTeach,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvLogout,
      @NonNull AppCompatTextView tvSchoolName, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvUserSchool, @NonNull AppCompatTextView tvUserSchoolItem,
      @NonNull AppCompatTextView tvUserTeachItem) {
    this.rootView = rootView;
    this.appVersionItem = clAppVersion;
    this.collectItem = clCollectItem;
    this.dataItem = clDataItem;
    this.feedbackItem = clFeedbackItem;
    this.schoolItem = clSchoolItem;
    this.teachItem = clTeachItem;
    this.userAgreementItem = clUserAgreementItem;
    this.userPrivacyItem = clUserPrivacyItem;
    this.loadingContainer = flLoading;
    this.icSchoolArrow = icSchoolArrow;
    this.icTeachArrow = icTeachArrow;
    this.ivAppVersion = ivAppVersion;
    this.ivAppVersionArrow = ivAppVersionArrow;
    this.ivUserAgreement = ivUserAgreement;
    this.userAvatar = ivUserAvatar;
    this.ivUserCollect = ivUserCollect;
    this.ivUserData = ivUserData;
    this.ivUserFeedback = ivUserFeedback;
    this.ivUserPrivacy = ivUserPrivacy;
    this.ivUserSchool = ivUserSchool;
    this.ivUserTeach = ivUserTeach;
    this.refreshLayout = refreshLayout;
    this.appVersionText = tvAppVersion;
    this.loginText = tvLogin;
    this.logoutText = tvLogout;
    this.tvSchoolName = tvSchoolName;
    this.userNameText = tvUserName;
    this.userSchoolText = tvUserSchool;
    this.userSchoolItemText = tvUserSchoolItem;
    this.userTeachItemText = tvUserTeachItem;
  }

  /**
   * Returns the FrameLayout that bind was given, a narrower type than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while still returning the layout's own top view rather than parent; attaching is left
    // to the step below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws here even though the root may already
    // sit inside parent.
    return bind(root);
  }

  /**
   * findViewById checks the view itself and all its descendants, so the required views may be
   * nested at any depth. Each result is cast to the type of its variable, so a view of another
   * class under one of these ids throws ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several ids are missing only the first in
      // this sequence is reported.
      id = R.id.cl_app_version;
      ConstraintLayout clAppVersion = rootView.findViewById(id);
      if (clAppVersion == null) {
        break missingId;
      }

      id = R.id.cl_collect_item;
      ConstraintLayout clCollectItem = rootView.findViewById(id);
      if (clCollectItem == null) {
        break missingId;
      }

      id = R.id.cl_data_item;
      ConstraintLayout clDataItem = rootView.findViewById(id);
      if (clDataItem == null) {
        break missingId;
      }

      id = R.id.cl_feedback_item;
      ConstraintLayout clFeedbackItem = rootView.findViewById(id);
      if (clFeedbackItem == null) {
        break missingId;
      }

      id = R.id.cl_school_item;
      ConstraintLayout clSchoolItem = rootView.findViewById(id);
      if (clSchoolItem == null) {
        break missingId;
      }

      id = R.id.cl_teach_item;
      ConstraintLayout clTeachItem = rootView.findViewById(id);
      if (clTeachItem == null) {
        break missingId;
      }

      id = R.id.cl_user_agreement_item;
      ConstraintLayout clUserAgreementItem = rootView.findViewById(id);
      if (clUserAgreementItem == null) {
        break missingId;
      }

      id = R.id.cl_user_privacy_item;
      ConstraintLayout clUserPrivacyItem = rootView.findViewById(id);
      if (clUserPrivacyItem == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ic_school_arrow;
      AppCompatImageView icSchoolArrow = rootView.findViewById(id);
      if (icSchoolArrow == null) {
        break missingId;
      }

      id = R.id.ic_teach_arrow;
      AppCompatImageView icTeachArrow = rootView.findViewById(id);
      if (icTeachArrow == null) {
        break missingId;
      }

      id = R.id.iv_app_version;
      AppCompatImageView ivAppVersion = rootView.findViewById(id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.iv_app_version_arrow;
      AppCompatImageView ivAppVersionArrow = rootView.findViewById(id);
      if (ivAppVersionArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_agreement;
      AppCompatImageView ivUserAgreement = rootView.findViewById(id);
      if (ivUserAgreement == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_collect;
      AppCompatImageView ivUserCollect = rootView.findViewById(id);
      if (ivUserCollect == null) {
        break missingId;
      }

      id = R.id.iv_user_data;
      AppCompatImageView ivUserData = rootView.findViewById(id);
      if (ivUserData == null) {
        break missingId;
      }

      id = R.id.iv_user_feedback;
      AppCompatImageView ivUserFeedback = rootView.findViewById(id);
      if (ivUserFeedback == null) {
        break missingId;
      }

      id = R.id.iv_user_privacy;
      AppCompatImageView ivUserPrivacy = rootView.findViewById(id);
      if (ivUserPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_user_school;
      AppCompatImageView ivUserSchool = rootView.findViewById(id);
      if (ivUserSchool == null) {
        break missingId;
      }

      id = R.id.iv_user_teach;
      AppCompatImageView ivUserTeach = rootView.findViewById(id);
      if (ivUserTeach == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      AppCompatTextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      AppCompatTextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_school;
      AppCompatTextView tvUserSchool = rootView.findViewById(id);
      if (tvUserSchool == null) {
        break missingId;
      }

      id = R.id.tv_user_school_item;
      AppCompatTextView tvUserSchoolItem = rootView.findViewById(id);
      if (tvUserSchoolItem == null) {
        break missingId;
      }

      id = R.id.tv_user_teach_item;
      AppCompatTextView tvUserTeachItem = rootView.findViewById(id);
      if (tvUserTeachItem == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The argument order must match the
      // constructor's parameter order exactly.
      return new FragmentMineBinding((FrameLayout) rootView, clAppVersion, clCollectItem,
          clDataItem, clFeedbackItem, clSchoolItem, clTeachItem, clUserAgreementItem,
          clUserPrivacyItem, flLoading, icSchoolArrow, icTeachArrow, ivAppVersion,
          ivAppVersionArrow, ivUserAgreement, ivUserAvatar, ivUserCollect, ivUserData,
          ivUserFeedback, ivUserPrivacy, ivUserSchool, ivUserTeach, refreshLayout, tvAppVersion,
          tvLogin, tvLogout, tvSchoolName, tvUserName, tvUserSchool, tvUserSchoolItem,
          tvUserTeachItem);
    }
    // Reached only by a break, so id still holds the value from the failed step. For example, if
    // cl_app_version exists but cl_collect_item does not, id is R.id.cl_collect_item, and
    // getResourceName yields a name of the form package:id/cl_collect_item.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result true whenever it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
