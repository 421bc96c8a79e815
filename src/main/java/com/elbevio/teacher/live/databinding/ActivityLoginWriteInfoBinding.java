/*
 * Keeps direct references to the views of the activity_login_write_info layout. Either inflate
 * builds that view tree and passes it to bind, or a caller hands an existing tree to bind
 * directly. bind finds seven required children by id before it builds the object, so every public
 * field is set once an instance exists. getRoot returns the ConstraintLayout the tree was bound
 * from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

@SuppressWarnings("unused")
public final class ActivityLoginWriteInfoBinding implements ViewBinding {
  /**
   * The view given to bind; every field below was found inside it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final ImageView goBackIcon;

  @NonNull
  public final TextView bigSchoolText;

  @NonNull
  public final TextView middleSchoolText;

  @NonNull
  public final TextView smallSchoolText;

  @NonNull
  public final TextView selectSchoolText;

  /**
   * Private, so instances come only from bind, which calls this after all seven lookups succeeded.
   */
  private ActivityLoginWriteInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatEditText nameInput,
      @NonNull ImageView goBackIcon, @NonNull TextView bigSchoolText,
      @NonNull TextView middleSchoolText, @NonNull TextView smallSchoolText,
      @NonNull TextView selectSchoolText) {
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.nameInput = nameInput;
    this.goBackIcon = goBackIcon;
    this.bigSchoolText = bigSchoolText;
    this.middleSchoolText = middleSchoolText;
    this.smallSchoolText = smallSchoolText;
    this.selectSchoolText = selectSchoolText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLoginWriteInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id being searched, which
    // the lines after the block turn into the error message.
    missingId: {
      // id is set before each lookup so that, on failure, it names the view that was not found.
      id = R.id.bt_Login;
      AppCompatButton loginButton = (AppCompatButton) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      AppCompatEditText nameInput = (AppCompatEditText) rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.iv_go_back;
      ImageView goBackIcon = (ImageView) rootView.findViewById(id);
      if (goBackIcon == null) {
        break missingId;
      }

      id = R.id.tv_class_field_big_school;
      TextView bigSchoolText = (TextView) rootView.findViewById(id);
      if (bigSchoolText == null) {
        break missingId;
      }

      id = R.id.tv_class_field_middle_school;
      TextView middleSchoolText = (TextView) rootView.findViewById(id);
      if (middleSchoolText == null) {
        break missingId;
      }

      id = R.id.tv_class_field_small_school;
      TextView smallSchoolText = (TextView) rootView.findViewById(id);
      if (smallSchoolText == null) {
        break missingId;
      }

      id = R.id.tv_select_school;
      TextView selectSchoolText = (TextView) rootView.findViewById(id);
      if (selectSchoolText == null) {
        break missingId;
      }

      // The root is cast, so a tree whose top view is not a ConstraintLayout fails with
      // ClassCastException even if every child was found.
      return new ActivityLoginWriteInfoBinding((ConstraintLayout) rootView, loginButton, nameInput,
          goBackIcon, bigSchoolText, middleSchoolText, smallSchoolText, selectSchoolText);
    }
    // getResourceName gives a name of the form package:id/entry, so a layout lacking et_input_name
    // yields a message ending in id/et_input_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLoginWriteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWriteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent then only supplies the root's
    // layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_login_write_info, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
