/*
 * Shows a course's lesson plans in a vertical list and opens the recorded-video page when a plan
 * is tapped. The host calls setRecordDetail and showPlanList after initViews has built the
 * adapter. showPlanList either fills the list backing the adapter or installs an empty-state view.
 * onItemClick uses the stored record detail to choose between launching RecordVideoDetailActivity
 * with the plan id and showing a status toast, then logs a click event.
 */
package com.elbevio.teacher.live.ui.course.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elbevio.teacher.live.base.BaseFragment;
import com.elbevio.teacher.live.databinding.FragmentCourseCatalogBinding;
import com.elbevio.teacher.live.ui.course.adapter.PlanItemAdapter;
import com.elbevio.teacher.live.ui.course.bean.CourseRecordDetailBean;
import com.elbevio.teacher.live.ui.course.bean.PlanInfo;
import com.elbevio.teacher.live.ui.detail.record.page.activity.RecordVideoDetailActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.elbevio.teacher.live.view.DataLoadDefaultView;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.common.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 课程目录页
 */
public class CourseCatalogFragment extends BaseFragment<FragmentCourseCatalogBinding> implements OnItemClickListener {

    /**
     * Null until setRecordDetail is called; while it is null, taps do nothing, and no analytics
     * event is sent either.
     */
    private CourseRecordDetailBean recordDetail;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private List<PlanInfo> planList = new ArrayList<>();
    private PlanItemAdapter planAdapter;

    @Override
    public void initViews(@NotNull View view) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter exists only after initViews runs, so showPlanList must not be called before
        // the view is set up.
        planAdapter = new PlanItemAdapter(planList);
        recyclerView.setAdapter(planAdapter);
        planAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void setRecordDetail(CourseRecordDetailBean recordDetail) {
        this.recordDetail = recordDetail;
    }

    public void showPlanList(List<PlanInfo> list) {
        // Null and empty input take the same path; this branch only sets the empty view and leaves
        // planList's earlier contents untouched.
        if (list == null || list.size() == 0) {
            DataLoadDefaultView view = new DataLoadDefaultView(getContext());
            view.showEmpty();
            planAdapter.setEmptyView(view);
        } else {
            planList.clear();
            planList.addAll(list);
			planAdapter.setList(planList);
        }
    }

    @Override
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
        // Clicks are ignored when the host activity is gone or finishing, so no page is launched
        // from it.
        if (!ActivityUtils.isActivityAlive(getActivity())){
            return;
        }
        PlanInfo info = (PlanInfo) adapter.getItem(position);
        if (recordDetail != null && info != null) {
            // Both conditions must hold to open the video page: an enabled course with status
            // disabled, or an enabled status with a plan id of 0, falls through to the toast.
            if (recordDetail.isStatusEnable() && info.getPlanId() > 0) {
                RecordVideoDetailActivity.launch(getActivity(), info.getPlanId());
            } else {
                String msg = recordDetail.getStatusMsg();
                // Falls back to a fixed message when the server status message is empty.
                if (TextUtil.isEmpty(msg)) {
                    msg = "该课程已下架";
                }
                ToastUtils.showLong(msg);
            }
            // Sent after either branch, so a tap on a disabled course is still counted, labelled
            // with the plan's course id.
            UmengAgent.onEvent("recordpage_course_click", String.valueOf(info.getCourseId()));
        }
    }
}
