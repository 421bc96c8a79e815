/*
 * Shows the user's collected courses by hosting a CourseListFragment in the fl_content container.
 * The fragment is set up with the collect list type, tab and item id from CourseListParam, and the
 * title bar's back button is the only click handled.
 */
package com.elbevio.teacher.live.ui.mine.page.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.view.BaseViewModelActivity;
import com.elbevio.teacher.live.databinding.ActivityUserCollectBinding;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;
import com.elbevio.teacher.live.ui.course.page.CourseListFragment;
import com.elbevio.teacher.live.ui.mine.viewmodel.UserCollectViewModel;
import com.elbevio.teacher.live.utils.ActivityUtils;
import com.draletix.common.statusbar.StatusBarManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserCollectActivity extends BaseViewModelActivity<ActivityUserCollectBinding, UserCollectViewModel>
    implements View.OnClickListener {

    //================================================================================
    // 静态模式传参
    //================================================================================

    public static void start(Activity activity) {
        // No extras are passed; the list is set up entirely by the params built in initData.
        Intent intent = new Intent(activity, UserCollectActivity.class);
        ActivityUtils.startActivitySafely(activity, intent);
    }

    //================================================================================
    // 重写父类方法
    //================================================================================

    @Override
    protected boolean isStatusBarEnabled() {
        // initData sets up the status bar itself through StatusBarManager with a white color.
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarManager.getInstance().initStatusbar(this, R.color.app_white);
        binding.titleBar.titleText.setText("我的收藏");

        CourseListParam param = new CourseListParam();
        // All three settings use the collect constants of CourseListParam, and the fragment
        // receives them through newInstance.
        param.setListType(CourseListParam.LIST_TYPE_COLLECT_PARAMS);

        param.setTab(CourseListParam.TAB_COLLECT_PARAMS);
        param.setItemId(CourseListParam.ITEM_COLLECT_PARAMS);

        openPage2(CourseListFragment.newInstance(param), R.id.fl_content, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back listener is attached here, since initViews is left empty.
        binding.titleBar.backButton.setOnClickListener(this);
    }

    @Override
    public void initViews(@NotNull View view) {
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is handled; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
