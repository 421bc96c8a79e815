/*
 * Runs a share request against the server and, when the result arrives, either opens the share
 * dialog or shows the error in a toast. onShareTask is the entry point. It shows a loading view,
 * gives a new LiveData to ShareRepository and observes that LiveData with the calling activity as
 * lifecycle owner. The observer closes the loading view and, on success, passes the result on to
 * onShowShareDialog. The repository is created on first use and kept for the life of the
 * singleton.
 */
package com.elbevio.teacher.live.common.share.manager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.elbevio.teacher.live.common.dialog.CommonLoadingView;
import com.elbevio.teacher.live.common.share.bean.ShareRequestParams;
import com.elbevio.teacher.live.common.share.bean.ShareResult;
import com.elbevio.teacher.live.common.share.dialog.ShareDialog;
import com.elbevio.teacher.live.common.share.repository.ShareRepository;
import com.elbevio.teacher.live.logger.TlLog;
import com.blankj.utilcode.util.ActivityUtils;
import com.draletix.common.keepsource.IKeepSource;

/**
 * desc   : 分享管理类
 */

public class ShareManager implements IKeepSource {

    private static final String TAG = ShareManager.class.getSimpleName();

    private static ShareManager mInstance;
    /**
     * Holder idiom: the JVM creates instance when Instance is first loaded, so the first
     * getInstance call builds the single ShareManager without any locking.
     */
    public static class Instance {
        public static final ShareManager instance = new ShareManager();
    }
    private ShareManager() {

    }

    public static ShareManager getInstance() {
        return Instance.instance;
    }

    private ShareRepository mShareRepository;
    /**
     * Null until the first onShareTask call, and replaced on every call, so getShareLiveData
     * returns only the stream of the most recent request.
     */
    private MutableLiveData<ShareResult> mutableLiveData;
    public MutableLiveData<ShareResult> getShareLiveData() {
        return mutableLiveData;
    }


    /**
     * 外部调用，分享整个事件的入口
     * @param activity 当前页面
     * @param requestParams 分享请求参数
     */
    public void onShareTask(final AppCompatActivity activity, final ShareRequestParams requestParams) {
        // A missing activity or missing params end the call silently, with no loading view and no
        // toast.
        if(null == activity || requestParams == null) {
            return;
        }
        if(!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if(mShareRepository == null) {
            mShareRepository = new ShareRepository();
        }
        final CommonLoadingView loadingDialog = new CommonLoadingView(activity);
        loadingDialog.showLoading();
        // Observing after the request has started still works, because LiveData keeps its latest
        // value and delivers it once the observer attaches and the activity is started.
        mutableLiveData = new MutableLiveData<>();
        mShareRepository.requestShareHttpTask(requestParams, mutableLiveData);
        // Because the observer is bound to the activity's lifecycle, it gets values only while the
        // activity is started and is removed when the activity is destroyed.
        getShareLiveData().observe(activity, new Observer<ShareResult>() {
            @Override
            public void onChanged(@Nullable ShareResult shareResult) {
                // A null result becomes a default ShareResult, so the success check and the log
                // call below need no null branch.
                if (shareResult == null) {
                    shareResult = new ShareResult();
                }
                if(null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                if (shareResult.isSuccess()) {
                    // Copies the object id and share type from the request into the result, so the
                    // dialog receives them along with the server data.
                    shareResult.setObjectId(requestParams.getObjectId());
                    shareResult.setType(requestParams.getShareType());
                    onShowShareDialog(activity, shareResult);
                } else {
                    ToastUtils.showLong(shareResult.getErrorInfo());
                }
                TlLog.logXml(TAG, shareResult.toString());
            }
        });
    }


    /**
     * 弹出分享框
     * @param activity AppCompatActivity
     * @param shareResult ShareResult
     */
    public void onShowShareDialog(AppCompatActivity activity, ShareResult shareResult) {
        // If either argument is null, a generic failure toast is shown instead of a dialog.
        if (null == activity || shareResult == null) {
            ToastUtils.showLong("分享失败！");
            return;
        }
        ShareDialog shareDialog = new ShareDialog(activity, shareResult);
        shareDialog.show();


    }

}
