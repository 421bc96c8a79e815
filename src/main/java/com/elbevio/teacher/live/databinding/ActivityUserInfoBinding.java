/*
 * Keeps typed references to the children of the activity_user_info layout: two clickable-looking
 * rows, their arrows, the avatar image, the user name text and the title bar. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up seven children in a fixed
 * order and stops at the first absent one. The title bar is stored as a nested
 * ViewCommonTitleBarBinding rather than a raw view. The result is built only when every lookup
 * succeeds.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elbevio.teacher.live.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ConstraintLayout clAvatarItem;

  @NonNull
  public final ConstraintLayout clUserNameItem;

  @NonNull
  public final AppCompatImageView ivAvatarArrow;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatImageView tvUserNameArrow;

  private ActivityUserInfoBinding(@NonNull LinearLayoutCompat root,
      @NonNull ConstraintLayout clAvatarItem, @NonNull ConstraintLayout clUserNameItem,
      @NonNull AppCompatImageView ivAvatarArrow, @NonNull RoundedImageView ivUserAvatar,
      @NonNull ViewCommonTitleBarBinding titleBar, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatImageView tvUserNameArrow) {
    this.root = root;
    this.clAvatarItem = clAvatarItem;
    this.clUserNameItem = clUserNameItem;
    this.ivAvatarArrow = ivAvatarArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.titleBar = titleBar;
    this.tvUserName = tvUserName;
    this.tvUserNameArrow = tvUserNameArrow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params and returns
    // the root itself. The addView call runs only for attachToParent, so true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found. Lookups after that point never run.
    missingId: {
      id = R.id.cl_avatar_item;
      ConstraintLayout clAvatarItem = rootView.findViewById(id);
      if (clAvatarItem == null) {
        break missingId;
      }

      id = R.id.cl_user_name_item;
      ConstraintLayout clUserNameItem = rootView.findViewById(id);
      if (clUserNameItem == null) {
        break missingId;
      }

      id = R.id.iv_avatar_arrow;
      AppCompatImageView ivAvatarArrow = rootView.findViewById(id);
      if (ivAvatarArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The raw title_bar view is handed to ViewCommonTitleBarBinding.bind, and that nested
      // binding, not the view, is what the titleBar field keeps.
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_arrow;
      AppCompatImageView tvUserNameArrow = rootView.findViewById(id);
      if (tvUserNameArrow == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. Casting rootView assumes the layout root is
      // a LinearLayoutCompat; any other root type throws ClassCastException.
      return new ActivityUserInfoBinding((LinearLayoutCompat) rootView, clAvatarItem,
          clUserNameItem, ivAvatarArrow, ivUserAvatar, binding_titleBar, tvUserName,
          tvUserNameArrow);
    }
    // getResourceName turns the int id into its full resource name for the message. The
    // NullPointerException replaces a partly filled binding, so callers never see null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
