/*
 * Binds the activity_select_user_school layout under a LinearLayoutCompat root, exposing four
 * ConstraintLayout rows with their name texts, a RecyclerView, a SideBar and two included layouts.
 * bind looks up twelve ids in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The two included views are found as plain views and passed to their own binding
 * classes' bind, so commonPageStatus and titleBar are bindings rather than views. inflate builds
 * the tree and delegates to bind.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.ui.mine.view.SideBar;

@SuppressWarnings("unused")
public final class ActivitySelectUserSchoolBinding implements ViewBinding {
  /**
   * Declared as LinearLayoutCompat, unlike the ConstraintLayout roots of the login screens, so
   * bind's cast expects that type.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ConstraintLayout areasItemLayout;

  @NonNull
  public final ConstraintLayout cityItemLayout;

  @NonNull
  public final ConstraintLayout provinceItemLayout;

  @NonNull
  public final ConstraintLayout schoolItemLayout;

  /**
   * A nested binding for the view with id common_page, not a view itself; its own fields are
   * reached through it.
   */
  @NonNull
  public final ViewCommonPageStatusBinding commonPageStatus;

  @NonNull
  public final RecyclerView schoolList;

  @NonNull
  public final SideBar sideBar;

  /**
   * Nested binding for the title_bar view, built the same way as commonPageStatus.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView areasNameText;

  @NonNull
  public final AppCompatTextView cityNameText;

  @NonNull
  public final AppCompatTextView provinceNameText;

  @NonNull
  public final AppCompatTextView schoolNameText;

  /**
   * Takes the nested bindings, not the included views, for commonPageStatus and titleBar.
   */
  private ActivitySelectUserSchoolBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ConstraintLayout areasItemLayout, @NonNull ConstraintLayout cityItemLayout,
      @NonNull ConstraintLayout provinceItemLayout, @NonNull ConstraintLayout schoolItemLayout,
      @NonNull ViewCommonPageStatusBinding commonPageStatus, @NonNull RecyclerView schoolList,
      @NonNull SideBar sideBar, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull AppCompatTextView areasNameText, @NonNull AppCompatTextView cityNameText,
      @NonNull AppCompatTextView provinceNameText, @NonNull AppCompatTextView schoolNameText) {
    this.rootLayout = rootLayout;
    this.areasItemLayout = areasItemLayout;
    this.cityItemLayout = cityItemLayout;
    this.provinceItemLayout = provinceItemLayout;
    this.schoolItemLayout = schoolItemLayout;
    this.commonPageStatus = commonPageStatus;
    this.schoolList = schoolList;
    this.sideBar = sideBar;
    this.titleBar = titleBar;
    this.areasNameText = areasNameText;
    this.cityNameText = cityNameText;
    this.provinceNameText = provinceNameText;
    this.schoolNameText = schoolNameText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySelectUserSchoolBinding bind(@NonNull View rootView) {
    // Lookup order is the four rows, common_page, rv_school, sideBar, title_bar, then the four
    // texts; the first absent id is the one reported.
    int id;
    missingId: {
      id = R.id.cl_areas_item;
      ConstraintLayout areasItemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (areasItemLayout == null) {
        break missingId;
      }

      id = R.id.cl_city_item;
      ConstraintLayout cityItemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (cityItemLayout == null) {
        break missingId;
      }

      id = R.id.cl_province_item;
      ConstraintLayout provinceItemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (provinceItemLayout == null) {
        break missingId;
      }

      id = R.id.cl_school_item;
      ConstraintLayout schoolItemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (schoolItemLayout == null) {
        break missingId;
      }

      id = R.id.common_page;
      // Fetched as a plain View because only its presence is checked here; its type is left to the
      // nested binding.
      View commonPage = rootView.findViewById(id);
      if (commonPage == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it raises surfaces before rv_school and
      // later ids are checked.
      ViewCommonPageStatusBinding binding_commonPageStatus = ViewCommonPageStatusBinding.bind(commonPage);

      id = R.id.rv_school;
      RecyclerView schoolList = (RecyclerView) rootView.findViewById(id);
      if (schoolList == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = (SideBar) rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Example: a layout whose title_bar is missing passes the first seven lookups and breaks
      // here, so the message names title_bar and the four text lookups never run.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

      id = R.id.tv_areas_name;
      AppCompatTextView areasNameText = (AppCompatTextView) rootView.findViewById(id);
      if (areasNameText == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatTextView cityNameText = (AppCompatTextView) rootView.findViewById(id);
      if (cityNameText == null) {
        break missingId;
      }

      id = R.id.tv_province_name;
      AppCompatTextView provinceNameText = (AppCompatTextView) rootView.findViewById(id);
      if (provinceNameText == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      AppCompatTextView schoolNameText = (AppCompatTextView) rootView.findViewById(id);
      if (schoolNameText == null) {
        break missingId;
      }

      // All twelve ids were found by this point; the root cast targets LinearLayoutCompat.
      return new ActivitySelectUserSchoolBinding((LinearLayoutCompat) rootView, areasItemLayout,
          cityItemLayout, provinceItemLayout, schoolItemLayout, binding_commonPageStatus,
          schoolList, sideBar, binding_titleBar, areasNameText, cityNameText, provinceNameText,
          schoolNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySelectUserSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUserSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_select_user_school, parent, false);
    if (attachToParent) {
      // addView on a null parent fails, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
