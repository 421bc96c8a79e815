/*
 * Binds the item_user_collect_list layout, a ConstraintLayout root with seven required children: a
 * rounded cover, a live image, a LinearLayout and four text views. bind resolves them in the order
 * iv_cover, iv_live, ll_tag1, tv_tag_live, tv_teach, tv_teacher, tv_title, stopping at the first
 * null and throwing with its name; otherwise it builds the binding, whose fields are then all
 * non-null. inflate only produces the root and passes it to bind.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elbevio.teacher.live.R;

public final class ItemUserCollectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final LinearLayout llTag1;

  @NonNull
  public final TextView tvTagLive;

  /**
   * Resolved from R.id.tv_teach, an ID separate from tv_teacher below; both must be present.
   */
  @NonNull
  public final TextView tvTeach;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the only caller is bind, after every lookup succeeded.
   */
  private ItemUserCollectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivLive, @NonNull LinearLayout llTag1,
      @NonNull TextView tvTagLive, @NonNull TextView tvTeach, @NonNull TextView tvTeacher,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLive = ivLive;
    this.llTag1 = llTag1;
    this.tvTagLive = tvTagLive;
    this.tvTeach = tvTeach;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params here; attachment happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_user_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCollectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = (ImageView) rootView.findViewById(id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ll_tag1;
      LinearLayout llTag1 = (LinearLayout) rootView.findViewById(id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_live;
      TextView tvTagLive = (TextView) rootView.findViewById(id);
      if (tvTagLive == null) {
        break missingId;
      }

      // Example: with tv_tag_live present but tv_teach absent, id becomes R.id.tv_teach, the
      // tv_teacher and tv_title lookups are skipped, and the message names tv_teach.
      id = R.id.tv_teach;
      TextView tvTeach = (TextView) rootView.findViewById(id);
      if (tvTeach == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = (TextView) rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type fails here with ClassCastException after
      // all seven children were found.
      return new ItemUserCollectListBinding((ConstraintLayout) rootView, ivCover, ivLive, llTag1,
          tvTagLive, tvTeach, tvTeacher, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
