/*
 * Binds the item_home_banner layout, whose single required child is the RoundedImageView with ID
 * iv_cover under a LinearLayout root. inflate creates the tree, attaches it only on request, then
 * bind resolves the child or throws.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elbevio.teacher.live.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  private ItemHomeBannerBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      // A view with this ID that is not a RoundedImageView triggers ClassCastException here rather
      // than the missing-view exception below.
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      return new ItemHomeBannerBinding((LinearLayout) rootView, ivCover);
    }
    // Reached only through the break, since success returns inside the block; resolving the name
    // costs a resource lookup paid just on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
