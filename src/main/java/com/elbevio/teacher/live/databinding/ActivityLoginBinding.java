/*
 * Binds activity_login, a ConstraintLayout root with an AppCompatButton, a LinearLayoutCompat and
 * four TextViews. inflate builds the tree and calls bind, which finds the six ids in a fixed order
 * and constructs the binding only when all are present. The first id that returns null is named in
 * a NullPointerException. The binding keeps no state beyond these final references.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is final and set once in the private constructor, which only bind calls.
   */
  @NonNull
  public final AppCompatButton btLogin;

  @NonNull
  public final LinearLayoutCompat llUserAgreement;

  @NonNull
  public final TextView tvImmediatelyLogin;

  @NonNull
  public final TextView tvMadeIn;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivate;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btLogin,
      @NonNull LinearLayoutCompat llUserAgreement, @NonNull TextView tvImmediatelyLogin,
      @NonNull TextView tvMadeIn, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvUserPrivate) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.llUserAgreement = llUserAgreement;
    this.tvImmediatelyLogin = tvImmediatelyLogin;
    this.tvMadeIn = tvMadeIn;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivate = tvUserPrivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the same order as the fields, and the first null ends the search.
    missingId: {
      id = R.id.bt_login;
      AppCompatButton btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayoutCompat llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_immediately_login;
      TextView tvImmediatelyLogin = rootView.findViewById(id);
      if (tvImmediatelyLogin == null) {
        break missingId;
      }

      // tv_made_in is also an id in activity_cover; each binding searches only within its own
      // root.
      id = R.id.tv_made_in;
      TextView tvMadeIn = rootView.findViewById(id);
      if (tvMadeIn == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_private;
      TextView tvUserPrivate = rootView.findViewById(id);
      if (tvUserPrivate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. If all six lookups succeed, this returns the
      // root and views in field order.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btLogin,
          llUserAgreement, tvImmediatelyLogin, tvMadeIn, tvUserAgreement, tvUserPrivate);
    }
    // Reached only through a break. If tv_user_agreement were missing, the four earlier lookups
    // succeeded and the message names tv_user_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
