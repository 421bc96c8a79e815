/*
 * Binds the course introduction fragment layout, whose root is a RecyclerView exposed both by
 * getRoot() and by the recyclerView field. bind makes no id lookups; it null-checks the root and
 * casts it.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class FragmentCourseIntroductionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCourseIntroductionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching; the addView below attaches,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseIntroductionBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; there are no child ids that could be missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This succeeds only when the layout root is a RecyclerView, and the cast result is the same
    // object stored as rootView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentCourseIntroductionBinding((RecyclerView) rootView, recyclerView);
  }
}
