/*
 * Shows a course's introduction as a vertical list of images. showContent must be called after
 * initViews has created imageAdapter. It hands the ContentInfo's image strings to the adapter, or
 * installs an empty-state view when the info, its list or the list's entries are missing.
 */
package com.elbevio.teacher.live.ui.course.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevio.teacher.live.base.BaseFragment;
import com.elbevio.teacher.live.databinding.FragmentCourseIntroductionBinding;
import com.elbevio.teacher.live.ui.course.adapter.ImageItemAdapter;
import com.elbevio.teacher.live.ui.course.bean.ContentInfo;
import com.elbevio.teacher.live.view.DataLoadDefaultView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 课程介绍页
 */
public class CourseIntroductionFragment extends BaseFragment<FragmentCourseIntroductionBinding> {

    /**
     * Only the starting list for the adapter; nothing here adds to it, and later content arrives
     * through setList.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageItemAdapter imageAdapter;

    @Override
    public void initViews(@NotNull View view) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        imageAdapter = new ImageItemAdapter(imageList, false);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void showContent(ContentInfo info) {
        // Covers three cases: null info, a null image list, and an empty list; in each, only the
        // empty view is set and any images already shown stay.
        if (info == null || info.getImgList() == null || info.getImgList().size() <= 0) {
            DataLoadDefaultView view = new DataLoadDefaultView(getContext());
            view.showEmpty();
            imageAdapter.setEmptyView(view);
        } else {
            List<String> list = info.getImgList();
			imageAdapter.setList(list);
        }
    }
}
