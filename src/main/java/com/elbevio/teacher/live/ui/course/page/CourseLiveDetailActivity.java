/*
 * Shows the detail page of one live course plan, identified by the int "planId" extra, and lets
 * the user join it, watch its playback, book it, favorite it or share it. Loading goes loadDetail
 * → CourseLiveDetailViewModel → onDetailLoaded, which fills the list header, the image list and
 * the bottom action button and stores planInfo. planInfo and liveStatus are shared state: they are
 * read by the click handlers and updated by the favorite and reservation results. Live, playback
 * and reservation requests go through LiveRoomViewModel and LivePlayBackViewModel, and their
 * LiveData observers open the room through BJYLiveEnterUtils. The title bar fades from transparent
 * to white as the list scrolls.
 */
package com.elbevio.teacher.live.ui.course.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.base.CommDialog;
import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.elbevio.teacher.live.common.share.bean.ShareRequestParams;
import com.elbevio.teacher.live.common.share.bean.ShareResult;
import com.elbevio.teacher.live.common.share.manager.ShareManager;
import com.elbevio.teacher.live.databinding.ActivityCourseLiveDetailBinding;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.ui.course.adapter.ImageItemAdapter;
import com.elbevio.teacher.live.ui.course.bean.ContentInfo;
import com.elbevio.teacher.live.ui.course.bean.CourseLiveDetailBean;
import com.elbevio.teacher.live.ui.course.bean.FavoriteBean;
import com.elbevio.teacher.live.ui.course.bean.PlanInfo;
import com.elbevio.teacher.live.ui.course.viewmodel.CourseDetailFavViewModel;
import com.elbevio.teacher.live.ui.course.viewmodel.CourseLiveDetailViewModel;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomInfoBean;
import com.elbevio.teacher.live.ui.liveroom.bean.LiveRoomTeacherReserveBean;
import com.elbevio.teacher.live.ui.liveroom.viewmodel.LivePlayBackViewModel;
import com.elbevio.teacher.live.ui.liveroom.viewmodel.LiveRoomViewModel;
import com.elbevio.teacher.live.utils.BJYLiveEnterUtils;
import com.elbevio.teacher.live.utils.NumberUtil;
import com.elbevio.teacher.live.utils.PageController;
import com.elbevio.teacher.live.utils.StatusNavUtils;
import com.elbevio.teacher.live.view.DataLoadDefaultView;
import com.elbevio.teacher.live.view.MonkeyHeader;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.ViewUtil;
import com.draletix.sdk.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseLiveDetailActivity extends BaseActivity<ActivityCourseLiveDetailBinding> {
    /**
     * List handed to ImageItemAdapter at construction; showImages later replaces the adapter's
     * data through setList instead of filling this list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ImageItemAdapter imageAdapter;
    private CourseLiveDetailViewModel detailViewModel;
    /**
     * Read from the intent in initData; any value of 0 or below ends the activity before loading.
     */
    private int planId;
    /**
     * Running total of vertical scroll deltas, used to pick the title bar opacity.
     */
    private int scrollY;
    private View headerView;
    /**
     * Scroll distance over which the title bar fades in; 0 means not yet measured.
     */
    private int headerHeight;
    private CourseDetailFavViewModel favViewModel;
    /**
     * Set by fillHeader and then changed in place by the favorite and reservation results; null
     * until a detail response with planInfo arrives.
     */
    private PlanInfo planInfo;
    /**
     * Status code copied by updateLiveStatus; the action button's click handler switches on it.
     */
    private int liveStatus;
    /**
     * Stays null until the prefetched share request delivers a result; the share button checks it
     * to decide between showing the dialog and starting a share task.
     */
    private ShareResult shareResult;
    private LiveRoomViewModel liveRoomViewModel;
    private LivePlayBackViewModel playBackViewModel;

    @Override
    protected boolean isStatusBarEnabled() {
        // Returns false for the BaseActivity status bar hook; onCreate makes the status bar
        // transparent with dark icons through ImmersionBar, so the fading title bar can sit under
        // it.
        return false;
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The live and playback observers are registered before any request, so a later button
        // click cannot miss its response.
        initLiveViewModels();

        planId = getIntent().getIntExtra("planId", 0);
        // A missing extra reads as 0, which falls into this branch; finish() plus return stops the
        // load and share requests.
        if (planId <= 0) {
            ToastUtils.showShort("参数错误，请重试");
            finish();
            return;
        }
        UmengAgent.onEvent("livepage_show", String.valueOf(planId));
        // false selects the first-load path, which shows the loading page instead of relying on
        // the pull-to-refresh header.
        loadDetail(false, planId);
        // Prefetches the share data. The result is cached by setShareResult, so a later tap on the
        // share button can open the dialog directly.
        detailViewModel.share(buildShareParams());
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        initDetailViewModel();
        // Each detail response, success or failure, goes to onDetailLoaded, which picks the page
        // state.
        detailViewModel.getLiveDetail().observe(this, new Observer<CourseLiveDetailBean>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable CourseLiveDetailBean response) {
                TlLog.logDebug("CourseRecordDetailActivity", "onChanged() called with: response = [" + response + "]");
                onDetailLoaded(response);
            }
        });
        detailViewModel.getShareResult().observe(this, this::setShareResult);

        initFavViewModel();
        // The favorite response updates both the button and planInfo.favoriteId, so the next
        // toggle sends the opposite request.
        favViewModel.getFavoriteResult().observe(this, new Observer<BaseResponse<FavoriteBean>>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable BaseResponse<FavoriteBean> response) {
                onFavoriteResult(response);
            }
        });
    }

    @Override
    public void initViews(@NotNull View view) {
        initLoadingView();
        initRefreshLayout();
        initRecyclerView();
        addHeaderView();
        binding.llAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 joins the live room, 4 opens the playback, and 5 and 6 book or cancel a
                // booking. Statuses 1 and 3 do nothing, because updateLiveStatus hides or disables
                // the button for them.
                switch (liveStatus) {
                    case 2:
                        startLiveRoom(false);
                        break;
                    case 5:
                        onReserveClick();
                        break;
                    case 4:
                        startLiveRoom(true);
                        break;
                    case 6:
                        onReserveClick();
                        break;
                    default:
                        break;
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the change since the last callback, so summing gives the total offset; for
                // example, scrolls of 30 and 50 pixels give 80.
                scrollY += dy;
                updateTitleBarAlpha(scrollY);
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached share result when there is one. Otherwise it builds the same
                // params as the prefetch and lets ShareManager fetch and share in one step.
                if (shareResult != null) {
                    ShareManager.getInstance().onShowShareDialog(CourseLiveDetailActivity.this, shareResult);
                } else {
                    ShareRequestParams requestParams = buildShareParams();
                    ShareManager.getInstance().onShareTask(CourseLiveDetailActivity.this, requestParams);
                }
                UmengAgent.onEvent("livepage_share_click", String.valueOf(planId));
            }
        });
    }

    /**
     * The parameter order differs from enterPlaybackRoom, which takes roomId and token before the
     * name and id. An empty or null roomId shows the room id error toast instead of entering.
     */
    private void startPlayBack(String stuName, String stuId, String roomId, String token) {
        if (!TextUtils.isEmpty(roomId)) {
            BJYLiveEnterUtils.enterPlaybackRoom(CourseLiveDetailActivity.this, roomId, token
                    , stuName
                    , stuId
                    , s -> {
                        String errorMsgStr = "进入回放错误：" + s;
                        L.INSTANCE.d("playBackLive errorMsgStr=" + errorMsgStr);
                        ToastUtils.showLong(errorMsgStr);
                    });
        } else {
            showRoomIdError();
        }
    }

    /**
     * The sign is masked in the log. A non-empty roomId must be a decimal number, because
     * Long.parseLong throws on anything else.
     */
    private void startLive(String roomId, String bjySign, String userName, String userAvatarUrl, String userId) {
        L.INSTANCE.d("进入直播间：" + "playLive roomId=" + roomId + ", sign=***, userName="
                + userName + ", avatarUrl=" + userAvatarUrl + ", userId=" + userId);
        if (!TextUtils.isEmpty(roomId)) {
            // The user id goes before the user name here, unlike this method's own parameter
            // order.
            BJYLiveEnterUtils.enterLiveRoom(CourseLiveDetailActivity.this, Long.parseLong(roomId)
                    , bjySign
                    , userId
                    , userName
                    , userAvatarUrl
                    , s -> {
                        String errorMsgStr = "进入直播间的错误：" + s;
                        L.INSTANCE.d("playLive errorMsgStr=" + errorMsgStr);
                        ToastUtils.showLong(errorMsgStr);
                    });
        } else {
            showRoomIdError();
        }
    }

    /**
     * Sets the action button for the status code: 2 and 4–6 enable and show it, 1 hides it, and 3
     * shows it disabled. Any other code leaves the button as it was, and every handled code uses
     * the server's status name as the label.
     */
    private void updateLiveStatus(PlanInfo planInfo) {
        if (planInfo == null) {
            // A null planInfo is replaced by a default PlanInfo, so the getters below never run on
            // null.
            planInfo = new PlanInfo();
        }
        // Stored so the button's click handler, set once in initViews, acts on the latest status.
        liveStatus = planInfo.getLiveStatus();
        LinearLayout llAction = binding.llAction;
        TextView tvAction = binding.tvAction;
        switch (liveStatus) {
            case 2:
                tvAction.setEnabled(true);
                tvAction.setText(planInfo.getLiveStatusName());
                ViewUtil.visible(llAction);
                break;
            case 1:
                tvAction.setText(planInfo.getLiveStatusName());
                ViewUtil.gone(llAction);
                break;
            case 3:
                tvAction.setEnabled(false);
                tvAction.setText(planInfo.getLiveStatusName());
                ViewUtil.visible(llAction);
                break;
            case 6:
            case 4:
            case 5:
                tvAction.setEnabled(true);
                tvAction.setText(planInfo.getLiveStatusName());
                ViewUtil.visible(llAction);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until addHeaderView has created headerView. Only here is the planInfo field
     * set, so a response that arrives without a header leaves planInfo null.
     */
    private void fillHeader(PlanInfo planInfo) {
        if (headerView == null || planInfo == null) {
            return;
        }
        this.planInfo = planInfo;
        ImageView ivCover = headerView.findViewById(R.id.iv_cover);
        TLImageLoaderManager.loadUrl(this, planInfo.getHeadImg(), ivCover);

        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        tvTitle.setText(planInfo.getName());
        //讲师
        if (planInfo.getTeacherInfo() != null) {
            String teacherDesc;
            // With a title the line reads "name|title"; without one, only the user name is shown.
            if (!TextUtil.isEmpty(planInfo.getTeacherInfo().getTitle())) {
                teacherDesc = String.format("%s|%s", planInfo.getTeacherInfo().getUserName(), planInfo.getTeacherInfo().getTitle());
            } else {
                teacherDesc = planInfo.getTeacherInfo().getUserName();
            }
            TextView tvDesc = headerView.findViewById(R.id.tv_desc);
            tvDesc.setText(teacherDesc);
        }
        //时间&学习人数
        String timeAndStudeNum;
        // Status 1 shows only the time range. Every other status adds the formatted learner count
        // after the range.
        if (planInfo.getLiveStatus() == 1) {
            timeAndStudeNum = planInfo.getTimeRange();
        } else {
            timeAndStudeNum = String.format("%s %s人学习", planInfo.getTimeRange(), NumberUtil.formatCount(planInfo.getStudies()));
        }
        TextView tvStudyNum = headerView.findViewById(R.id.tv_study_num);
        tvStudyNum.setText(timeAndStudeNum);

        //收藏
        updateFavoriteButton(planInfo.getFavoriteId() > 0);
        View fv_FavCon = headerView.findViewById(R.id.tv_fav);
        // The listener is set again on each fill and passes the new planInfo, which is the same
        // object the field holds.
        fv_FavCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite(planInfo);
            }
        });
    }

    /**
     * A non-empty image list replaces the adapter data. A null content, a null list or an empty
     * list installs an empty view instead; the header stays because header-with-empty is turned on
     * in initRecyclerView.
     */
    private void showImages(@Nullable ContentInfo content) {
        if (content != null && content.getImgList() != null && content.getImgList().size() > 0) {
            List<String> imageUrls = content.getImgList();
            imageAdapter.setList(imageUrls);
        } else {
            DataLoadDefaultView emptyView = new DataLoadDefaultView(this);
            emptyView.showEmpty();
            imageAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Only starts the request; the answer arrives in onPlayBackInfo through the observer set in
     * initLiveViewModels.
     */
    private void requestPlayBackInfo(int plandId) {
        L.INSTANCE.d("requestLiveBackInfo");
        playBackViewModel.loadPlayBack(plandId);
    }

    /**
     * Only starts the request; the answer arrives in onLiveRoomInfo.
     */
    private void requestLiveInfo(int plandId) {
        L.INSTANCE.d("requestLiveInfo WangQing");
        liveRoomViewModel.loadPlanEnterLive(plandId);
    }

    /**
     * Reads planInfo, so callers must check it for null first. Callers pass state 1 to book and 3
     * to cancel, along with the current reserveId.
     */
    private void requestTeacherReserve(int state) {
        liveRoomViewModel.loadTeacherReserve(planInfo.getType(), planInfo.getPlanId(), state, planInfo.getReserveId());
    }

    /**
     * The favorited style is a grey outline with grey text and no icon. The unfavorited style is a
     * red outline, theme-colored text and an add icon at the start.
     */
    private void updateFavoriteButton(boolean isFav) {
        if (headerView == null) {
            return;
        }
        //已收藏  收藏
        TextView favView = headerView.findViewById(R.id.tv_fav);
        favView.setVisibility(View.VISIBLE);
        if (isFav) {
            favView.setText("已收藏");
            favView.setBackground(getResources().getDrawable(R.drawable.bg_grey_stroke));
            favView.setTextColor(getResources().getColor(R.color.color999));
            favView.setCompoundDrawables(null, null, null, null);
        } else {
            favView.setText("收藏");
            favView.setBackground(getResources().getDrawable(R.drawable.bg_red_stroke));
            favView.setTextColor(getResources().getColor(R.color.color_main_theme));
            favView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_add), null, null, null);
        }
    }

    //跳转入口

    public static void launch(Context context, int planId) {
        Intent intent = new Intent(context, CourseLiveDetailActivity.class);
        intent.putExtra("planId", planId);
        // NEW_TASK lets a non-Activity context, such as the application context, start this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //跳转直播间
    private void startLiveRoom(boolean isPlayBack) {
        L.INSTANCE.d("WangQing startLiveRoom isPlayBack" + isPlayBack);
        if (!PageController.checkLogin(mContext)) return;
        if (planInfo != null) {
            if (!planInfo.isStatusEnable()) {
                ToastUtils.showLong("该课程已下架");
                return;
            }
            showLoadingDialog();
            int planId = planInfo.getPlanId();
            if (isPlayBack) {
                requestPlayBackInfo(planId);
            } else {
                L.INSTANCE.d("WangQing startLiveRoom isPlayBack" + isPlayBack + ", planId=" + planId);
                requestLiveInfo(planId);
            }
        }
    }

    //预约
    private void onReserveClick() {
        // The loading dialog is shown before the choice. A plan with reserveId greater than 0 asks
        // to confirm cancellation with state 3; any other plan logs the "0_planId" booking event
        // and books with state 1.
        if (!PageController.checkLogin(mContext)) return;
        showLoadingDialog();
        if (planInfo != null) {
            if (planInfo.getReserveId() > 0) {
                showCancelReserveDialog(3);
            } else {
                onEventWithParams("livepage_booking_click", "0_" + planInfo.getPlanId());
                requestTeacherReserve(1);
            }
        } else {
            TlLog.logMessage("planInfo is null, no requestTeacherReserve.");
        }
    }

    //取消预约
    private void showCancelReserveDialog(int state) {
        // The loading dialog from onReserveClick is still up, so the left button dismisses it as
        // well as the dialog. The right button leaves it for onTeacherReserveResult to dismiss.
        CommDialog dialog = new CommDialog(this, "确认取消预约吗？", null);
        dialog.show();
        dialog.setLeftButtonText("再想想");
        dialog.setRightButtonText("取消预约");
        dialog.setLeftClickListener((di, which) -> {
            dismissLoadingDialog();
            dialog.dismiss();
        });
        dialog.setRightClickListener((di, which) -> {
            requestTeacherReserve(state);
            dialog.dismiss();
        });
    }

    /**
     * 根据滑动距离来确定渐变效果--透明到不透明
     */
    private void updateTitleBarAlpha(int scrollY) {
        if (headerView == null) {
            return;
        }
        // headerHeight is measured once, on the first scroll, as the header height minus
        // SizeUtils.dp2px(64). Any nonzero result is cached and never measured again.
        if (headerHeight == 0) {
            headerHeight = headerView.getHeight() - SizeUtils.dp2px(64);
        }
        View titleBar = binding.titleBar;
        TextView tvTitle = binding.tvTitlebar;
        int bgColor;
        // blendColorAlpha(0, WHITE) gives 0x00FFFFFF: white RGB with zero alpha, which is fully
        // transparent.
        if (scrollY == 0) {
            bgColor = blendColorAlpha(0, Color.WHITE);
            titleBar.setBackgroundColor(bgColor);
            StatusNavUtils.setStatusBarColor(this, bgColor);
            StatusNavUtils.setLightStatusBar(this, true);
            tvTitle.setAlpha(0f);
        } else if (scrollY <= headerHeight) {
            float alpha = scrollY * 1.0f / headerHeight;
            bgColor = blendColorAlpha(alpha, Color.WHITE);
            titleBar.setBackgroundColor(bgColor);
            tvTitle.setAlpha(alpha);
            StatusNavUtils.setStatusBarColor(this, bgColor);
            StatusNavUtils.setLightStatusBar(this, true);
        } else {
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setAlpha(1f);
            bgColor = Color.WHITE;
            titleBar.setBackgroundColor(bgColor);
            StatusNavUtils.setStatusBarColor(this, bgColor);
            StatusNavUtils.setLightStatusBar(this, true);
        }
    }

    /**
     * Keeps the RGB of endValue and puts fraction × 255 into the alpha byte, truncated and clamped
     * to 0..255. For example, 0.5 gives 127, so white becomes 0x7FFFFFFF, and 1.2 gives 306, which
     * is clamped to 255.
     */
    public static int blendColorAlpha(float fraction, int endValue) {
        float alpha = fraction * 255.0f;
        int clampedAlpha = Math.min(255, Math.max(0, (int) alpha));
        // This mask clears the top byte, removing endValue's own alpha before the new alpha is
        // ORed in.
        int startValue = 0x00ffffff;
        int endValueWithoutAlpha = endValue & startValue;
        return clampedAlpha << 24 | endValueWithoutAlpha;
    }

    private RefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * Share type 1 with the plan id as object id; used both for the prefetch in initData and for
     * the fallback share task.
     */
    private ShareRequestParams buildShareParams() {
        ShareRequestParams requestParams = new ShareRequestParams();
        requestParams.setShareType(1);
        requestParams.setObjectId(planId);
        return requestParams;
    }

    private void toggleFavorite(PlanInfo planInfo) {
        if (!PageController.checkLogin(mContext)) return;
        if (planInfo != null) {
            String url = planInfo.getFavoriteUrl();
            int favId = planInfo.getFavoriteId();
            boolean isFavorite = favId > 0;
            TlLog.logDebug("CourseRecordDetailActivity", "onClick() called with: url = [" + url + "], " + isFavorite);
            // An offline device gets a toast and no request, so the button state stays as it is.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showLong("网络异常，请检查网络");
                return;
            }
            // TYPE_CANCEL is sent when the plan is already favorited and TYPE_ADD when it is not.
            // The choice depends on favoriteId, which onFavoriteResult keeps up to date.
            int favoriteType = isFavorite ? FavoriteBean.TYPE_CANCEL : FavoriteBean.TYPE_ADD;
            // Makes sure the ViewModel exists in case this runs before initLifecycleObserve has
            // created it.
            initFavViewModel();
            favViewModel.requestFavorite(planInfo.getFavoriteUrl(), planInfo.getType(), planInfo.getPlanId(), favoriteType);
        }
    }

    /**
     * The returned favouriteId alone decides the new state: greater than 0 means favorited,
     * otherwise not. A failed response shows its message; a null response is ignored.
     */
    private void onFavoriteResult(@Nullable BaseResponse<FavoriteBean> response) {
        if (response != null && response.isSuccess() && response.getData() != null) {
            //反馈
            boolean isFavItem = (response.getData().getFavouriteId() > 0);
            updateFavoriteButton(isFavItem);

            if(planInfo != null){
                // Keeping favoriteId current is what makes the next toggle send the opposite
                // request type.
                planInfo.setFavoriteId(response.getData().getFavouriteId());
            }

            String status = "";
            if (isFavItem) {
                ToastUtils.showShort("收藏成功");
                // The event value is "status_planId": "0" after favoriting and "1" after
                // cancelling, e.g. "0_123".
                status = "0";
            } else {
                ToastUtils.showShort("已取消收藏");
                status = "1";
            }
            UmengAgent.onEvent("livepage_collection_click", String.format("%s_%s", status, planId));
        } else if (response != null) {
            ToastUtils.showShort(response.getMsg());
        }
    }

    /**
     * A successful response with planInfo fills the page. Success without planInfo shows the empty
     * page, and anything else shows the network error page.
     */
    private void onDetailLoaded(CourseLiveDetailBean response) {
        if (response != null && response.isSuccess()) {
            if (response.getPlanInfo() != null) {
                fillHeader(response.getPlanInfo());
                showImages(response.getPlanInfo().getContent());
                updateLiveStatus(response.getPlanInfo());
                showContentPage();
            } else {
                showEmptyPage();
            }
        } else {
            showNetErrorPage();
        }
        // Runs for every outcome, so the pull-down spinner stops even after an error.
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Created lazily and only once. Both initLifecycleObserve and loadDetail call this, so either
     * may be the first to create it.
     */
    private void initDetailViewModel() {
        if (detailViewModel == null) {
            detailViewModel = ViewModelProviders.of(this).get(CourseLiveDetailViewModel.class);
        }
    }

    private void initFavViewModel() {
        if (favViewModel == null) {
            favViewModel = ViewModelProviders.of(this).get(CourseDetailFavViewModel.class);
        }
    }

    /**
     * Must run after initRecyclerView, because it adds the header to imageAdapter. The cover keeps
     * a 375:234 ratio at full screen width; for example, width 1080 gives height 1080 × 234 / 375
     * = 673 with integer division.
     */
    private void addHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_course_detail, null, false);
        ImageView ivCover = header.findViewById(R.id.iv_cover);
        int w = ScreenUtils.getAppScreenWidth();
        int h = w * 234 / 375;
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        ivCover.setLayoutParams(layoutParams);

        imageAdapter.addHeaderView(header);
        // fillHeader, updateFavoriteButton and updateTitleBarAlpha all return early while this is
        // null.
        headerView = header;
    }

    private void initLiveViewModels() {
        // Observers are bound to this activity's lifecycle, so results are delivered only while it
        // is active.
        liveRoomViewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        liveRoomViewModel.roomInfo.observe(this, this::onLiveRoomInfo);
        liveRoomViewModel.teacherReserve.observe(this, this::onTeacherReserveResult);

        playBackViewModel = ViewModelProviders.of(this).get(LivePlayBackViewModel.class);
        playBackViewModel.playBackInfo.observe(this, this::onPlayBackInfo);
    }

    private void initLoadingView() {
        initPageUiStatusManager(binding.commonPage.pageStatusLayout, new OnLoadingAndRetryListener() {
            @Override
            public void onRetryViewShown(View retryView) {
                // The listener is set on the retry button each time the retry view is shown.
                if (retryView != null) {
                    TextView tvRetry = retryView.findViewById(R.id.tv_retry);
                    tvRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry uses the non-refresh path, so the loading page is shown while
                            // loading.
                            loadDetail(false, planId);
                        }
                    });
                }
            }
        });
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // true is passed through to ImageItemAdapter as its second constructor argument.
        imageAdapter = new ImageItemAdapter(imageUrls, true);
        imageAdapter.setHeaderWithEmptyEnable(true);
        // Adds a blank 62dp footer at the end of the list.
        imageAdapter.setFooterView(ViewUtil.createSpaceView(this, SizeUtils.dp2px(62)));
        binding.recyclerView.setAdapter(imageAdapter);
    }

    private void initRefreshLayout() {
        getRefreshLayout().setRefreshHeader(new MonkeyHeader(this));
        // Pull-down goes through onRefresh to loadDetail(true), which skips the loading page.
        // Load-more is turned off because the detail loads in one request.
        getRefreshLayout().setOnRefreshListener(layout -> onRefresh(layout));
        getRefreshLayout().setEnableLoadMore(false);
    }

    //Live
    private void showRoomIdError() {
        ToastUtils.showLong("获取房间 id 失败，暂不能加入");
    }

    private void setShareResult(ShareResult shareResult) {
        this.shareResult = shareResult;
    }

    /**
     * An item is treated as a success only when isSuccess is true and errorInfo is empty. Any
     * other response shows errorInfo in a long toast.
     */
    private void onLiveRoomInfo(LiveRoomInfoBean liveRoomInfoBean) {
        dismissLoadingDialog();
        if (liveRoomInfoBean.isSuccess()) {
            String msg = liveRoomInfoBean.getErrorInfo();
            L.INSTANCE.d("liveRoomViewModel ：liveRoomInfoBean.getMsg()=" + msg);
            if (TextUtils.isEmpty(msg)) {
                L.INSTANCE.d("获取直播信息成功");
                // Both playInfo and stuInfo are read without null checks, so a successful response
                // is expected to carry both.
                String roomId = liveRoomInfoBean.getPlayInfo().getRoomId();
                String bjySign = liveRoomInfoBean.getPlayInfo().getBjySign();
                String userName = liveRoomInfoBean.getStuInfo().getUserName();
                String avatarUrl = liveRoomInfoBean.getStuInfo().getAvatarUrl();
                String userId = String.valueOf(liveRoomInfoBean.getStuInfo().getUserId());

                UmengAgent.onEvent("livepage_play_click", String.valueOf(planId));
                startLive(roomId, bjySign, userName, avatarUrl, userId);
                return;
            }
        }
        ToastUtils.showLong(liveRoomInfoBean.errorInfo);
    }

    /**
     * Books or cancels from the reservation result. The reserveId check runs before planInfo is
     * updated, so it sees the old value, and the "1_" cancel event is logged only when a booking
     * existed before.
     */
    private void onTeacherReserveResult(LiveRoomTeacherReserveBean liveRoomTeacherReserveBean) {
        dismissLoadingDialog();
        if (liveRoomTeacherReserveBean.isSuccess()) {
            String msg = liveRoomTeacherReserveBean.getErrorInfo();
            L.INSTANCE.d("liveRoomViewModel ：liveRoomTeacherReserveBean.getMsg()=" + msg);
            Integer reserveId = liveRoomTeacherReserveBean.getReserveId();
            Integer liveStatus = liveRoomTeacherReserveBean.getLiveStatus();
            String liveStatusName = liveRoomTeacherReserveBean.getLiveStatusName();
            String tipMsg = liveRoomTeacherReserveBean.getTipMsg();

            if (TextUtils.isEmpty(msg)) {
                if (planInfo.getReserveId() > 0) {
                    onEventWithParams("livepage_booking_click", "1_" + planInfo.getPlanId());
                }
                ToastUtils.showShort(tipMsg);

                L.INSTANCE.d("获取直播 预约 信息成功, reserveId=" + reserveId);
                if (planInfo != null) {
                    // The new values go to planInfo and the button label. The activity's
                    // liveStatus field is not changed here, so the button's click handler keeps
                    // its earlier action.
                    planInfo.setStatus(liveStatus);
                    // Storing the new reserveId makes the next tap choose between cancel and book
                    // correctly.
                    planInfo.setReserveId(reserveId);
                    planInfo.setLiveStatusName(liveStatusName);
                }
                binding.tvAction.setText(liveStatusName);
                return;
            }
        }
        ToastUtils.showLong(liveRoomTeacherReserveBean.errorInfo);
    }

    /**
     * Same success rule as onLiveRoomInfo, but it reads the playback token instead of the sign and
     * opens the playback room.
     */
    private void onPlayBackInfo(LiveRoomInfoBean liveRoomInfoBean) {
        dismissLoadingDialog();

        if (liveRoomInfoBean.isSuccess()) {
            String msg = liveRoomInfoBean.getErrorInfo();
            L.INSTANCE.d("liveRoomViewModel ：liveRoomInfoBean.getMsg()=" + msg);
            if (TextUtils.isEmpty(msg)) {
                L.INSTANCE.d("获取直播信息成功");
                String roomId = liveRoomInfoBean.getPlayInfo().getRoomId();
                String token = liveRoomInfoBean.getPlayInfo().getPlaybackToken();
                String userName = liveRoomInfoBean.getStuInfo().getUserName();
                String userId = String.valueOf(liveRoomInfoBean.getStuInfo().getUserId());

                L.INSTANCE.d("requestLiveBackInfo roomId=" + roomId
                        + ", token=***"
                        + ", userName=" + userName + ", userId");
                startPlayBack(userName, userId, roomId, token);
                return;
            }
        }

        ToastUtils.showLong(liveRoomInfoBean.errorInfo);
    }

    /**
     * Always reloads the same planId stored at startup.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadDetail(true, planId);
    }

    private void loadDetail(boolean refresh, int courseId) {
        // When offline, a refresh keeps the current page and calls finishRefresh() on the refresh layout. A
        // first load or retry shows the network error page instead.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("网络异常，请检查网络");
            if (refresh) {
                showContentPage();
                getRefreshLayout().finishRefresh();
            } else {
                showNetErrorPage();
            }
            return;
        }

        // Only a first load or retry shows the loading page; a refresh relies on the pull-down
        // header.
        if (!refresh) {
            showLoadingPage();
        }

        // Ensures the ViewModel exists before the request, because this can run from initData.
        initDetailViewModel();
        detailViewModel.requestLiveDetail(courseId);
    }

}
