/*
 * Keeps typed references to one entry of the dialog_bottom_share_item layout: a channel icon, a
 * channel name, an inner container, and the root exposed a second time as rootLayout. inflate
 * creates the layout and passes its root to bind. bind resolves the three looked-up children in
 * order and throws on the first one missing.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class DialogBottomShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivChannelIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvChannelName;

  private DialogBottomShareItemBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView ivChannelIcon, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvChannelName) {
    this.root = root;
    this.ivChannelIcon = ivChannelIcon;
    this.llContainer = llContainer;
    this.rootLayout = rootLayout;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBottomShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root, not parent. A caller asking to attach must supply parent.
    View root = inflater.inflate(R.layout.dialog_bottom_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is ivChannelIcon, llContainer, tvChannelName. id holds whichever was
      // tried last, so the exception names the first one absent.
      id = R.id.ivChannelIcon;
      AppCompatImageView ivChannelIcon = rootView.findViewById(id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root view itself, cast to LinearLayout, so
      // rootLayout and root are the same object. id is left unchanged here, and a later miss still
      // reports tvChannelName.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvChannelName;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      return new DialogBottomShareItemBinding((LinearLayout) rootView, ivChannelIcon, llContainer,
          rootLayout, tvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
