/*
 * Hosts one CourseListFragment, built from the CourseListParam passed as the "params" extra, under
 * a title bar whose back button closes the page.
 */
package com.elbevio.teacher.live.ui.course.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.databinding.ActivityCourseRecordBinding;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseRecordListActivity extends BaseActivity<ActivityCourseRecordBinding> {

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a non-activity context; the "params" key must match the one
     * read in initData.
     */
    public static void start(Context context, CourseListParam params) {
        Intent intent = new Intent(context, CourseRecordListActivity.class);
        intent.putExtra("params", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initViews(@NotNull View contentView) {

    }

    /**
     * 设置标题
     */
    public void setToolbarTitle(String title) {
        binding.titleBar.titleText.setText(title);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        CourseListParam courseListParam = (CourseListParam) getIntent().getSerializableExtra("params");

        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The param is handed to the fragment unchanged, unlike the live list page, which clones
        // it once per tab.
        openPage2(CourseListFragment.newInstance(courseListParam), R.id.fl_content, false);
    }


}
