/*
 * Binds the item_home_list layout, a ConstraintLayout root with eight required children: a rounded
 * cover image, a live image, a plain View, a LinearLayout and four text views. bind looks each one
 * up by ID in declaration order, and any absence aborts the whole binding with an exception that
 * names the first missing ID. inflate only creates the tree, optionally attaches it, and delegates
 * to bind.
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

public final class ItemHomeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivLive;

  /**
   * Held as a plain View, and its lookup has no cast, so any widget type carrying the ID line is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTag1;

  @NonNull
  public final TextView tvTagDesc;

  @NonNull
  public final TextView tvTagLive;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all eight lookups have passed, which is what
   * keeps every field non-null.
   */
  private ItemHomeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivLive, @NonNull View line,
      @NonNull LinearLayout llTag1, @NonNull TextView tvTagDesc, @NonNull TextView tvTagLive,
      @NonNull TextView tvTeacher, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLive = ivLive;
    this.line = line;
    this.llTag1 = llTag1;
    this.tvTagDesc = tvTagDesc;
    this.tvTagLive = tvTagLive;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, which is the view
    // bind expects to receive.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_tag1;
      LinearLayout llTag1 = (LinearLayout) rootView.findViewById(id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      TextView tvTagDesc = (TextView) rootView.findViewById(id);
      // Example: if iv_cover, iv_live, line and ll_tag1 resolve but tv_tag_desc does not, the
      // remaining three lookups never run and the message names tv_tag_desc.
      if (tvTagDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_live;
      TextView tvTagLive = (TextView) rootView.findViewById(id);
      if (tvTagLive == null) {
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

      return new ItemHomeListBinding((ConstraintLayout) rootView, ivCover, ivLive, line, llTag1,
          tvTagDesc, tvTagLive, tvTeacher, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
