/*
 * Wraps the header_course_detail layout, whose top view is a ConstraintLayout, with a cover image
 * and four text views found by id. Both inflate overloads end in bind, which stops at the first
 * missing id and throws a NullPointerException that names it. The root is stored twice, as
 * rootView and as contentLayout, so both fields refer to the same object.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class HeaderCourseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivCover;

  /**
   * Found by R.id.tv_desc.
   */
  @NonNull
  public final TextView tvTeacherInfo;

  /**
   * Found by R.id.tv_fav.
   */
  @NonNull
  public final TextView tvFavorite;

  /**
   * Found by R.id.tv_study_num.
   */
  @NonNull
  public final TextView tvStudyCount;

  /**
   * Found by R.id.tv_title.
   */
  @NonNull
  public final TextView tvCourseName;

  /**
   * The four TextView parameters sit side by side, so their order (tvDesc, tvFav, tvStudyNum,
   * tvTitle) must match the call in bind, or the text views land in the wrong fields without any
   * compile error.
   */
  private HeaderCourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCover, @NonNull TextView tvDesc,
      @NonNull TextView tvFav, @NonNull TextView tvStudyNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.tvTeacherInfo = tvDesc;
    this.tvFavorite = tvFav;
    this.tvStudyCount = tvStudyNum;
    this.tvCourseName = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root and not parent; the addView
    // below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.header_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCourseDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No id lookup here: the root itself is cast, so a root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = rootView.findViewById(id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_study_num;
      TextView tvStudyNum = rootView.findViewById(id);
      if (tvStudyNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderCourseDetailBinding((ConstraintLayout) rootView, contentLayout, ivCover,
          tvDesc, tvFav, tvStudyNum, tvTitle);
    }
    // Only a break reaches this line, so id holds the last id assigned, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
