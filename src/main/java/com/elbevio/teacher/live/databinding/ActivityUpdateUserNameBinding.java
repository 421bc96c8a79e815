/*
 * Binds the activity_update_user_name layout: an AppCompatEditText, an AppCompatImageView and an
 * included title bar, under a LinearLayoutCompat root. bind checks the three ids in order, wraps
 * the title bar view in its own binding and throws naming the first id it cannot find. inflate
 * builds the tree and hands it to bind.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

@SuppressWarnings("unused")
public final class ActivityUpdateUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * A binding for the included title_bar view; fields of the title bar are reached through it.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  private ActivityUpdateUserNameBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatEditText nameEditText, @NonNull AppCompatImageView closeIcon,
      @NonNull ViewCommonTitleBarBinding titleBar) {
    this.rootLayout = rootLayout;
    this.nameEditText = nameEditText;
    this.closeIcon = closeIcon;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUpdateUserNameBinding bind(@NonNull View rootView) {
    int id;
    // If ed_edit_name is present but iv_edit_close is not, control breaks out at the second check
    // with id set to R.id.iv_edit_close, and the message names that id.
    missingId: {
      id = R.id.ed_edit_name;
      AppCompatEditText nameEditText = (AppCompatEditText) rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.iv_edit_close;
      AppCompatImageView closeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View and only checked for presence before being handed to the nested
      // binding.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

      // The root is cast to LinearLayoutCompat; another root type throws ClassCastException.
      return new ActivityUpdateUserNameBinding((LinearLayoutCompat) rootView, nameEditText,
          closeIcon, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityUpdateUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
