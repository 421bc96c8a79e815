/*
 * Shows a course list split into two pages, live and replay, in a ViewPager with a sliding tab
 * strip on top. start() passes a CourseListParam as the "params" extra. initData makes two clones
 * of it, sets tab 1 on the first and tab 2 on the second, and builds one CourseListFragment from
 * each clone. It then attaches the adapter and finally the tab strip. When the incoming param
 * already has tab 2, the replay page is selected first.
 */
package com.elbevio.teacher.live.ui.course.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.databinding.ActivityCourseLiveBinding;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 课程直播+回放列表页面
 */
public class CourseLiveListActivity extends BaseActivity<ActivityCourseLiveBinding> {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * The title count drives the adapter's getCount, so it must match the number of fragments;
     * index 0 is live and index 1 is replay.
     */
    private String[] tabTitles = {"直播", "回放"};

    /**
     * Filled in initData before the adapter is created; position i here pairs with tabTitles[i].
     */
    private List<CourseListFragment> fragments = new ArrayList<CourseListFragment>();

    @Override
    public void initViews(@NotNull View contentView) {
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
    }

    private void setupTabLayout() {
        // Must run after the ViewPager has its adapter, because the tab strip takes its titles and
        // page count from it.
        tabLayout.setViewPager(viewPager);
    }

    private void setupViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-activity context; the "params" key
     * must match the one read in initData.
     */
    public static void start(Context context, CourseListParam params) {
        Intent intent = new Intent(context, CourseLiveListActivity.class);
        intent.putExtra("params", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 选中回放
     */
    public void selectReplayTab() {
        if (binding.viewPager != null) {
            // Page index 1 is the replay page, the second entry of tabTitles.
            binding.viewPager.setCurrentItem(1);
        }
    }

    /**
     * 设置标题
     */
    public void setToolbarTitle(String title) {
        binding.titleBar.titleText.setText(title);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        CourseListParam params = (CourseListParam) getIntent().getSerializableExtra("params");

        // Cloning gives each fragment its own tab value while leaving the original untouched,
        // since params.tab is still read below.
        CourseListParam params1 = params.clone();
        params1.tab = 1;
        CourseListParam params2 = params.clone();
        params2.tab = 2;

        fragments.add(CourseListFragment.newInstance(params1));
        fragments.add(CourseListFragment.newInstance(params2));

        // Order matters: fragments must be in the list before the adapter reads them, and the
        // adapter must be set before the tab strip binds.
        setupViewPager();
        setupTabLayout();

        // For example, a param with tab 2 opens on replay; any other value stays on the live page
        // at index 0.
        if (params.tab == 2) {
            binding.viewPager.setCurrentItem(1);
        }

        //返回
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    public class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page reaches RESUMED; the other page is held at
            // STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


    }

}
