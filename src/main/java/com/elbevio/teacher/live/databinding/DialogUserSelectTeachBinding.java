/*
 * Binds the teach-selection dialog layout: a LinearLayoutCompat root holding a NumberPickerView
 * and cancel and submit AppCompatTextViews. inflate creates the tree from
 * R.layout.dialog_user_select_teach and hands the root to bind. bind resolves the picker, then
 * cancel, then submit, and builds the binding only after all three are found.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;
import com.draletix.common.view.ui.NumberPickerView;

public final class DialogUserSelectTeachBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NumberPickerView teachPicker;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView submitText;

  private DialogUserSelectTeachBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NumberPickerView teachPicker, @NonNull AppCompatTextView cancelText,
      @NonNull AppCompatTextView submitText) {
    this.rootView = rootView;
    this.teachPicker = teachPicker;
    this.cancelText = cancelText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSelectTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSelectTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below attaches, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_select_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSelectTeachBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is np_teach_picker, tv_cancel, tv_submit. Because id is set before each lookup,
    // after a break it holds the first id not found; for example, a missing tv_cancel stops the
    // search before tv_submit is tried.
    missingId: {
      id = R.id.np_teach_picker;
      // The generic result is cast to NumberPickerView on assignment, so a different view type at
      // this id throws ClassCastException instead of reaching the missing-view message.
      NumberPickerView teachPicker = rootView.findViewById(id);
      if (teachPicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to work.
      return new DialogUserSelectTeachBinding((LinearLayoutCompat) rootView, teachPicker,
          cancelText, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
