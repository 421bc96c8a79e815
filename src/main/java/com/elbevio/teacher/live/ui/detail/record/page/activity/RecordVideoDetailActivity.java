/*
 * Plays a recorded lesson video for the plan id passed in the launch intent. initViews registers a
 * network listener and builds the player controller with its overlay components.
 * initLifecycleObserve checks connectivity, asks through NetWorkTipsDialog before using mobile
 * data, and has the view model load the plan. The observed result either starts playback with the
 * returned URL and title or shows an error through the player. playUrl is shared state:
 * onRetryClick reloads the plan while it is empty and replays once it is set.
 */
package com.elbevio.teacher.live.ui.detail.record.page.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.view.BaseViewModelActivity;
import com.elbevio.teacher.live.databinding.ActivityRecordVideoDetailBinding;
import com.elbevio.teacher.live.ui.detail.record.bean.RecordPlanInfo;
import com.elbevio.teacher.live.ui.detail.record.bean.RecordVideoResult;
import com.elbevio.teacher.live.ui.detail.record.dialog.NetWorkTipsDialog;
import com.elbevio.teacher.live.ui.detail.record.view.RecordVideoBottomControlView;
import com.elbevio.teacher.live.ui.detail.record.view.RecordVideoCompleteView;
import com.elbevio.teacher.live.ui.detail.record.view.RecordVideoGestureView;
import com.elbevio.teacher.live.ui.detail.record.view.RecordVideoPlayerController;
import com.elbevio.teacher.live.ui.detail.record.view.RecordVideoPlayerErrorView;
import com.elbevio.teacher.live.ui.detail.record.view.RecordVideoPrepareView;
import com.elbevio.teacher.live.ui.detail.record.view.RecordVideoTitleView;
import com.elbevio.teacher.live.ui.detail.record.viewmodel.RecordVideoDetailViewModel;
import com.elbevio.teacher.live.utils.ActivityUtils;
import com.draletix.common.utils.TextUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description : 回放视频页
 */
public class RecordVideoDetailActivity extends BaseViewModelActivity<ActivityRecordVideoDetailBinding, RecordVideoDetailViewModel>
        implements RecordVideoPlayerErrorView.PlayerErrorListener {

    /**
     * These are kept as fields because showError, playPlan and onRetryClick need the title and the
     * error overlay after setup.
     */
    private RecordVideoTitleView titleView;
    private RecordVideoPlayerErrorView errorView;
    private RecordVideoPlayerController playerController;

    private int planId;
    /**
     * Stays empty until playPlan receives a URL, and onRetryClick uses that emptiness to choose
     * between reloading and replaying.
     */
    private String playUrl = "";
    /**
     * Shown both when there is no connection and when a successful result carries no plan info.
     */
    private String networkErrorMessage = "网络异常，请检查网络！";
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;

    private VideoView.OnStateChangeListener stateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {

        }
    };

    /**
     * Shows a long toast whenever the connection comes up on any network type other than Wi-Fi.
     * The listener is kept in a field so that onDestroy can unregister it.
     */
    @SuppressLint("MissingPermission")
    private void registerNetworkListener() {
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if (networkType != NetworkUtils.NetworkType.NETWORK_WIFI) {
                    ToastUtils.showLong("正在使用流量播放，请注意流量消耗！");
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    /**
     * The bottom bar is set to full-screen mode to match the startFullScreen call at the end of
     * setupPlayer.
     */
    private void addBottomControl(RecordVideoPlayerController controller) {
        RecordVideoBottomControlView controlComponent = new RecordVideoBottomControlView(this);
        controlComponent.setFullScreenMode(true);
        controller.addControlComponent(controlComponent);
    }

    private void addCompleteControl(RecordVideoPlayerController controller) {
        RecordVideoCompleteView controlComponent = new RecordVideoCompleteView(this);
        controller.addControlComponent(controlComponent);
    }

    private void addGestureControl(RecordVideoPlayerController controller) {
        RecordVideoGestureView controlComponent = new RecordVideoGestureView(this);
        controller.addControlComponent(controlComponent);
    }

    /**
     * errorView is kept so that onRetryClick can reach its control wrapper. This activity receives
     * the error view's retry and exit callbacks.
     */
    private void addErrorControl(RecordVideoPlayerController controller) {
        errorView = new RecordVideoPlayerErrorView(this);
        errorView.setListener(this);
        controller.addControlComponent(errorView);
    }

    /**
     * Builds the controller, attaches the overlay components, gives the controller to the video
     * view and selects the ijk player backend. It must run before any showError or playPlan call,
     * because both of those dereference titleView.
     */
    private void setupPlayer() {
        playerController = new RecordVideoPlayerController(this);
        // 竖屏播放回放，切换到横屏不跟随横竖屏切换
        playerController.setEnableOrientation(false);
        addPrepareControl(playerController);
        addTitleControl(playerController);
        addBottomControl(playerController);
        addCompleteControl(playerController);
        addGestureControl(playerController);
        addErrorControl(playerController);
        getVideoView().setVideoController(playerController);
        playerController.setCanChangePosition(true);
        getVideoView().addOnStateChangeListener(stateChangeListener);
        getVideoView().setPlayerFactory(IjkPlayerFactory.create());
        // 设置横屏模式，已经竖屏播放横屏显示
        getVideoView().startFullScreen();
    }

    private void addPrepareControl(RecordVideoPlayerController controller) {
        RecordVideoPrepareView prepareView = new RecordVideoPrepareView(this);
        ImageView tumb = prepareView.findViewById(R.id.thumb);
        controller.addControlComponent(prepareView);
    }

    private void addTitleControl(RecordVideoPlayerController controller) {
        titleView = new RecordVideoTitleView(this);
        controller.addControlComponent(titleView);
    }

    /**
     * A success with plan info plays it, and a failure shows the error text from the result. A
     * success whose plan info is null is treated as a network error. For example, isSuccess true
     * with getPlanInfo null shows networkErrorMessage as a toast and puts the player into its
     * error state.
     */
    private void handleResult(RecordVideoResult videoResult) {
        String errorInfo;
        if (videoResult.isSuccess()) {
            RecordPlanInfo planInfo = videoResult.getPlanInfo();
            if (null == planInfo) {
                errorInfo = networkErrorMessage;
            } else {
                playPlan(planInfo);
                return;
            }
        } else {
            errorInfo = videoResult.getErrorInfo();
        }
        showError(errorInfo);
    }

    /**
     * Reads planId from the intent, defaulting to 0 when it is absent. With no connection it shows
     * the error at once. On mobile data it asks first, loading on confirm and closing the page on
     * cancel. Otherwise it loads directly. The result arrives through the LiveData observed in
     * initLifecycleObserve, not as a return value.
     */
    private void requestPlanInfo() {
        planId = getIntent().getIntExtra("planId", 0);
        if (!NetworkUtils.isConnected()) {
            showError(networkErrorMessage);
        } else {
            if (NetworkUtils.isMobileData()) {
                NetWorkTipsDialog videoDialog = new NetWorkTipsDialog(this);
                // An outside tap cannot close the dialog without the user making a choice.
                videoDialog.setCanceledOnTouchOutside(false);
                videoDialog.setListener(new NetWorkTipsDialog.OnListener() {
                    @Override
                    public void onConfirmClick() {
                        getViewModel().loadRecordVideoDetail(planId);
                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                });
                videoDialog.show();
            } else {
                getViewModel().loadRecordVideoDetail(planId);
            }
        }
    }

    /**
     * Shows a toast with the message, clears the title and the player's URL, then forces the video
     * view into its error state. It does not touch playUrl, so a retry still replays a URL that
     * was set earlier.
     */
    private void showError(String errorInfo) {
        ToastUtils.showLong(errorInfo);
        titleView.setTitle("");
        getVideoView().setUrl("");
        getVideoView().onError();
    }

    private void playPlan(RecordPlanInfo info) {
        if (null == info) {
            return;
        }
        // Any earlier playback is released first, so a retry starts on a fresh player.
        getVideoView().release();
        // Mobile-data playback is allowed at this point because requestPlanInfo has already asked
        // the user when the device is on mobile data.
        getVideoViewManager().setPlayOnMobileNetwork(true);
        playUrl = info.getPlayUrl();
        // A null name becomes an empty title.
        titleView.setTitle(TextUtil.nullToEmpty(info.getName()));
        getVideoView().setUrl(playUrl);
        getVideoView().start();
    }

    /**
     * Starts this page for the given plan. The id is passed as the "planId" extra, which
     * requestPlanInfo reads back.
     */
    public static void launch(Activity activity, int planId) {
        Intent intent = new Intent(activity, RecordVideoDetailActivity.class);
        intent.putExtra("planId", planId);
        ActivityUtils.startActivitySafely(activity, intent);
    }

    /**
     * Returns null while there is no binding, which is why the lifecycle methods check for null
     * first.
     */
    public VideoView getVideoView() {
        return binding != null ? binding.videoPlayer : null;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    @Override
    public void onRetryClick() {
        //如果已经获取地址，则事件有效;未获取则重新发起数据请求
        if (TextUtil.isEmpty(playUrl)) {
            requestPlanInfo();
        } else {
            // Restarts the URL already on the video view through the error overlay's control
            // wrapper, without requesting plan info again.
            errorView.getControlWrapper().replay(false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initViews(@NotNull View view) {
        super.initViews(view);
        registerNetworkListener();
        setupPlayer();
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        // The request is sent before the observer is attached. The result still arrives, because
        // LiveData delivers its latest value to a newly active observer.
        requestPlanInfo();
        getViewModel().getRecordVideoResult().observe(this, result -> handleResult(result));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSlideBackEnabled(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getVideoView() != null) {
            getVideoView().pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getVideoView() != null) {
            getVideoView().resume();
        }
    }

    @Override
    public void onExitClick() {
        //点击错误页面退出时调用
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the mobile-data toasts once the page is gone. Setting the field to
        // null ensures the listener is unregistered only once.
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
            networkListener = null;
        }
        if (getVideoView() != null) {
            // Stops playback and frees the player along with the page.
            getVideoView().release();
        }
    }
}
