/*
 * Shows a bottom-anchored share sheet built from a ShareResult and sends its content to WeChat,
 * WeChat Moments, QQ, QQ Zone or the clipboard. onCreate inflates one item per channel and names
 * each one through initChannelInfo. A tap goes through handleChannelClick to shareByChannel, which
 * dispatches on that name, logs the click and closes the dialog. show plays a slide-in for the
 * sheet and staggered slide-ins for the items, and dismiss slides the sheet out before really
 * closing. Remote images are downloaded first and shared by local path, and WeChat shares register
 * the dialog so that onResp receives the response.
 */
package com.elbevio.teacher.live.common.share.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.elbevio.teacher.live.common.share.bean.ShareChannel;
import com.elbevio.teacher.live.common.share.bean.ShareResult;
import com.elbevio.teacher.live.common.share.repository.DownloadPicManager;
import com.elbevio.teacher.live.common.share.view.ObservableHorizontalScrollView;
import com.elbevio.teacher.live.context.TLApplication;
import com.elbevio.teacher.live.managers.WXManagerHandler;
import com.elbevio.teacher.live.wxapi.WXEventListener;
import com.draletix.common.share.ShareQQ;
import com.draletix.common.share.ShareWeixin;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.common.utils.CollectionUtil;
import com.draletix.common.utils.TextUtil;

/**
 * 底部分享类
 */
public class ShareDialog extends Dialog implements View.OnClickListener, WXEventListener {

    private final Context context;
    /**
     * When null, no channel items are built, and every share, copy and analytics step returns
     * without acting.
     */
    private ShareResult shareResult;
    private ObservableHorizontalScrollView scrollView;
    private LinearLayout channelLayout;
    /**
     * Made visible only while the channel row extends past the visible right edge of scrollView.
     */
    private View blurringView;

    /**
     * Root of the inflated sheet; the enter and exit animations move its translationY.
     */
    private View contentView;
    /**
     * Set only when the constructor received an Activity; the QQ share calls pass it as their
     * host.
     */
    private Activity activity;
    /**
     * Bound to the looper of the thread that builds the dialog. It runs the delayed item reveals
     * and the delayed real dismiss.
     */
    private Handler handler = new Handler();

    public ShareDialog(Context context, ShareResult result) {
        super(context,
                R.style.BottomDialog);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        this.shareResult = result;
    }

    /**
     * The clicked view is not needed, because routing depends on the channel alone.
     */
    private void handleChannelClick(ShareChannel shareChannel, View view) {
        shareByChannel(shareChannel);
    }


    /**
     * Runs with the path reported by DownloadPicManager; an empty path shows a retry toast instead
     * of sharing. shareQQLocalImage takes the image path first and the title second.
     */
    private void shareImageToQQ(String title, String path) {
        if (!TextUtil.isEmpty(path)) {
            shareQQLocalImage(path, title);
        } else {
            ToastUtils.showLong("分享失败，请重试");
        }
    }


    /**
     * Same check as shareImageToQQ, but shareQZoneLocalImage takes the title first and the path
     * second.
     */
    private void shareImageToQZone(String title, String path) {
        if (!TextUtil.isEmpty(path)) {
            shareQZoneLocalImage(title, path);
        } else {
            ToastUtils.showLong("分享失败，请重试");
        }
    }

    /**
     * Timeline counterpart of the download callback; a non-empty path is posted to WeChat Moments
     * as an image.
     */
    private void shareWeChatImage(String path) {
        if (!TextUtil.isEmpty(path)) {
            ShareWeixin.shareImageToTimeline(getContext(), "YOUR_WECHAT_APP_ID", path);
        } else {
            ToastUtils.showLong("分享失败，请重试");
        }
    }

    /**
     * Hides the edge hint when the row fits within the scroll view plus 22 pixels of slack. With a
     * 1080 px scroll view, content 1100 px wide keeps the hint hidden (1100 ≤ 1102), while content
     * 1110 px wide shows it.
     */
    private void updateBlurringVisibility() {
        blurringView.setVisibility(scrollView.getChildAt(0).getMeasuredWidth() <=
                (scrollView.getWidth() + 22) ?
                View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The event value joins 0, the channel id, the share type and the object id with underscores:
     * channel 3, type 2 and object 15 give "0_3_2_15". The leading 0 keeps these apart from the
     * "1_..." cancel event in onClick.
     */
    private void reportShareClick(ShareChannel shareChannel) {
        if (shareChannel != null && shareResult != null) {
            UmengAgent.onEvent("shared_dialog_click",
                    String.format("0_%s_%s_%s", shareChannel.getId(), shareResult.getType(), shareResult.getObjectId()));
        }
    }

    /**
     * Names the channel and picks its icon from its id. shareByChannel later matches these exact
     * names, so a name here and its case there must change together. An id outside 1 to 5 returns
     * early and leaves name and iconRes untouched.
     */
    private void initChannelInfo(ShareChannel shareChannel) {
        if (shareChannel == null) {
            return;
        }
        int iconRes = 0;
        switch (shareChannel.getId()) {
            case ShareChannel.TYPE_SHARE_WE_CHAT:
                shareChannel.setName("微信");
                iconRes = R.mipmap.share_weixin_icon;
                break;
            case ShareChannel.TYPE_SHARE_WE_CHAT_TIME_LINE:
                shareChannel.setName("微信朋友圈");
                iconRes = R.mipmap.share_pyq_icon;
                break;
            case ShareChannel.TYPE_SHARE_QQ:
                shareChannel.setName("QQ");
                iconRes = R.mipmap.share_share_qq;
                break;
            case ShareChannel.TYPE_SHARE_QQ_ZONE:
                shareChannel.setName("QQ空间");
                iconRes = R.mipmap.share_share_qzone;
                break;
            case ShareChannel.TYPE_SHARE_COPY_URL:
                shareChannel.setName("复制链接");
                iconRes = R.mipmap.share_copy_icon;
                break;
            default:
                return;
        }

        shareChannel.setIconRes(iconRes);
    }

    /**
     * Puts the share URL on the clipboard and confirms with a toast; no other app is launched.
     */
    private void copyLink() {
        if (shareResult == null) {
            return;
        }

        ClipboardUtils.copyText(shareResult.getUrl());
        ToastUtils.showLong("已复制到粘贴板");
    }


    /**
     * Shares a web page link to QQ with activity as the host. Completion and error each show a
     * toast, and a cancel is silent.
     */
    private void shareQQLink(String title, String content, boolean isQzone, String thumbnail) {
        String url = shareResult.getUrl();
        ShareQQ.shareQQWebpage(activity, "YOUR_QQ_APP_ID",
                title, content, url, thumbnail, isQzone, new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        ToastUtils.showLong("分享成功！");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.showLong("分享失败，请重试！");
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Like shareQQLink, but goes through ShareQQ.shareQzone with the same toast handling.
     */
    private void shareQZoneLink(String title, String content, boolean isQzone, String thumbnail) {
        String url = shareResult.getUrl();
        ShareQQ.shareQzone(activity, "YOUR_QQ_APP_ID",
                title, content, url,thumbnail, isQzone, new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        ToastUtils.showLong("分享成功！");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.showLong("分享失败，请重试！");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Shares an image file by local path, with appName passed as the QQ title.
     */
    private void shareQQLocalImage(String startShareImage, String appName) {

        ShareQQ.shareQQImage(activity, "YOUR_QQ_APP_ID",
                appName, startShareImage, "", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        ToastUtils.showLong("分享成功！");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.showLong("分享失败，请重试！");
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Local-image share used for QQ Zone, through ShareQQ.shareQQImageWithFlag.
     */
    private void shareQZoneLocalImage(String shareImageTitle, String local) {
        String shareUrl = shareResult.getUrl();
        ShareQQ.shareQQImageWithFlag(activity, "YOUR_QQ_APP_ID",
                shareImageTitle, local, "", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        ToastUtils.showLong("分享成功！");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.showLong("分享失败，请重试！");
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }


    /**
     * Slides the sheet up from 1200 px below over 500 ms and hides every channel item. Item i is
     * revealed after 400 + 50·i ms (item 0 at 400, item 3 at 550) and slides up 800 px in 200 ms
     * on the overshooting BottomShareAnimator curve. Any exception is printed and swallowed, so
     * the dialog still shows without the animation.
     */
    private void playEntranceAnimation() {
        try {
            ValueAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 1200, 0);
            animator.setDuration(500);
            animator.start();

            for (int i = 0; i < channelLayout.getChildCount(); i++) {
                final View childView = channelLayout.getChildAt(i);
                // Clicks on the item itself go to onClick, which only dismisses. The share is
                // bound to each item's inner llContainer in onCreate.
                childView.setOnClickListener(this);
                childView.setVisibility(View.INVISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        childView.setVisibility(View.VISIBLE);
                        ValueAnimator childAnimator = ObjectAnimator.ofFloat(childView, "translationY", 800, 0);
                        childAnimator.setDuration(200);
                        BottomShareAnimator evaluator = new BottomShareAnimator();
                        evaluator.setDuration(150);
                        childAnimator.setEvaluator(evaluator);
                        childAnimator.start();
                    }
                }, (400 + i * 50));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        // The slide-out lasts 400 ms, but the real dismiss runs after 300 ms, so the window closes
        // while the sheet is still moving. super is used because calling dismiss() here would
        // re-enter this override.
        contentView.clearAnimation();
        ValueAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 0, 1000);
        animator.setDuration(400);
        animator.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareDialog.super.dismiss();
            }
        }, 300);
    }

    /**
     * Dispatches on the display name set by initChannelInfo, not on the id. An unmatched name
     * shares nothing but is still logged. Afterwards the dialog closes whenever it is showing,
     * even for a null channel.
     */
    public void shareByChannel(ShareChannel shareChannel) {
        if (shareChannel != null) {
            String name = shareChannel.getName();
            switch (name) {
                case "微信":
                    shareToWeChat();
                    break;
                case "微信朋友圈":
                    shareToWeChatTimeline();
                    break;
                case "QQ":
                    shareToQQ();
                    break;
                case "QQ空间":
                    shareToQZone();
                    break;
                case "复制链接":
                    copyLink();
                    break;
                default:
                    break;
            }

            reportShareClick(shareChannel);
        }

        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * Reached from the cancel button and from the item views set up in playEntranceAnimation. Only
     * the cancel button logs an event, "1_0_<type>_<objectId>", and every click closes the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            if (shareResult != null) {
                UmengAgent.onEvent("shared_dialog_click",
                        String.format("1_0_%s_%s", shareResult.getType(), shareResult.getObjectId()));
            }
        }

        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and set on the window directly, so the window attributes below
        // decide its size: full width, wrapped height, pinned to the bottom.
        contentView = getLayoutInflater().inflate(R.layout.dialog_bottom_share_dialog, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//设定控件的初始位置
        window.setContentView(contentView);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        scrollView = (ObservableHorizontalScrollView) contentView.findViewById(R.id.hsv);
        blurringView = contentView.findViewById(R.id.blurring_view);

        findViewById(R.id.cancel).setOnClickListener(this);
        channelLayout = (LinearLayout) contentView.findViewById(R.id.lin);
        // Hides the edge hint once the right end is reached. With a 1000 px view over 1400 px of
        // content, scrollX 400 gives 1400 ≥ 1400 and hides it, while scrollX 399 shows it.
        scrollView.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (scrollView.getScrollX() + scrollView.getWidth() >= scrollView.getChildAt(0).getMeasuredWidth()) {
                    blurringView.setVisibility(View.INVISIBLE);
                } else {
                    blurringView.setVisibility(View.VISIBLE);
                }

            }
        });

        // Items are built only when there are channels; otherwise the row keeps whatever the
        // layout XML declares.
        if (shareResult != null && !CollectionUtil.isEmpty(shareResult.getChannelList())) {
            channelLayout.removeAllViews();
            for (int i = 0; i < CollectionUtil.size(shareResult.getChannelList()); i++) {
                final ShareChannel shareChannel = CollectionUtil.getItem(shareResult.getChannelList(), i);
                // Called before the null check because it returns early on null itself; null
                // entries then get no item.
                initChannelInfo(shareChannel);

                if (shareChannel == null) {
                    continue;
                }

                LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_bottom_share_item, null);
                TextView tv = (TextView) item.findViewById(R.id.tvChannelName);
                tv.setText(shareChannel.getName());
                ImageView iv = (ImageView) item.findViewById(R.id.ivChannelIcon);
                // Icons are loaded from their resource ids and cropped to a circle.
                RequestOptions options = RequestOptions.circleCropTransform();
                TLImageLoaderManager.loadResId(getContext(), shareChannel.getIconRes(), options, iv);
                LinearLayout llContainer = (LinearLayout) item.findViewById(R.id.llContainer);
                // Captures this channel so that each item shares to its own target.
                llContainer.setOnClickListener(v -> handleChannelClick(shareChannel, v));
                channelLayout.addView(item);
            }
        }
    }





    /**
     * WeChat requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }


    /**
     * Shows a success toast only for ERR_OK; any other code, including a user cancel, shows
     * nothing.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showLong("分享成功！");
        }
    }


    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the animation and scroll-view lookups
        // below must come after it.
        super.show();
        playEntranceAnimation();
        // Delayed 100 ms so the row has been measured before its width is compared.
        scrollView.postDelayed(() -> updateBlurringVisibility(), 100);
    }

    /**
     * An empty title falls back to the app name. An image starting with http is downloaded and
     * shared from the returned local path, and any other value is treated as a local path. In both
     * image cases the app name, not shareTitle, is the QQ title. Otherwise a link is shared with
     * the title, description, URL and thumbnail.
     */
    public void shareToQQ() {
        if (shareResult == null) {
            return;
        }
        String appName = TLApplication.getApplication()
                .getResources().getString(R.string.app_name);

        String shareTitle = TextUtil.isEmpty(shareResult.getTitle()) ?
                appName : shareResult.getTitle();
        String shareContent = shareResult.getDescription();
        String thumbnail = shareResult.getThumbImage();

        if (shareResult.isShareImage()) {
            String startShareImage = shareResult.getImage();
            if (startShareImage.startsWith("http")) {
                DownloadPicManager manager = new DownloadPicManager();
                manager.setListener(path -> shareImageToQQ(appName, path));
                manager.downloadPic(startShareImage);
            } else {
                shareQQLocalImage(startShareImage, appName);
            }
        } else {
            shareQQLink(shareTitle, shareContent, false,thumbnail);
        }

    }


    /**
     * Uses the same branching as shareToQQ, routed to the QQ Zone helpers; the local-image helper
     * takes the title before the path.
     */
    public void shareToQZone() {
        if (shareResult == null) {
            return;
        }
        String appName = TLApplication.getApplication().getResources().getString(R.string.app_name);
        String shareTitle = TextUtil.isEmpty(shareResult.getTitle()) ? appName : shareResult.getTitle() ;
        String shareContent = shareResult.getDescription();
        String thumbnail = shareResult.getThumbImage();

        if (shareResult.isShareImage()) {
            String startShareImage = shareResult.getImage();
            if (startShareImage.startsWith("http")) {

                DownloadPicManager manager = new DownloadPicManager();
                manager.setListener(path -> shareImageToQZone(appName, path));
                manager.downloadPic(startShareImage);

            } else {
                shareQZoneLocalImage(appName, startShareImage);
            }
        } else {
            shareQZoneLink(shareTitle, shareContent, false,thumbnail);
        }

    }


    /**
     * Shares to a WeChat chat: either an image, downloaded first when it starts with http, or a
     * web page built from the URL, title, description and thumbnail. The title has no app-name
     * fallback here. Afterwards the dialog registers with WXManagerHandler so that onResp can
     * report the outcome.
     */
    public void shareToWeChat() {
        if (shareResult == null) {
            return;
        }

        String shareTitle = shareResult.getTitle();
        String shareContent = shareResult.getDescription();
        String shareUrl = shareResult.getUrl();
        String thumbnail = shareResult.getThumbImage();

        if (shareResult.isShareImage()) {
            String startShareImage = shareResult.getImage();
            if (startShareImage.startsWith("http")) {
                DownloadPicManager manager = new DownloadPicManager();
                manager.setListener(new DownloadPicManager.OnDownloadLisenter() {
                    @Override
                    public void onDownloaded(String path) {
                        if (!TextUtil.isEmpty(path)) {
                            ShareWeixin.shareImageToSession(ShareDialog.this.getContext(), "YOUR_WECHAT_APP_ID", path);
                        } else {
                            ToastUtils.showLong("分享失败，请重试");
                        }
                    }
                });
                manager.downloadPic(startShareImage);
            } else {
                ShareWeixin.shareImageToSession(getContext(), "YOUR_WECHAT_APP_ID", startShareImage);
            }




        } else {
            ShareWeixin.shareWebpageToSession(getContext(), "YOUR_WECHAT_APP_ID",thumbnail, shareUrl, shareTitle, shareContent);
        }

        WXManagerHandler.getInstance().addListener(this);
    }

    /**
     * Moments counterpart of shareToWeChat, with the same image, link and listener steps.
     */
    public void shareToWeChatTimeline() {
        if (shareResult == null) {
            return;
        }

        String shareTitle = shareResult.getTitle();
        String shareContent = shareResult.getDescription();
        String shareUrl = shareResult.getUrl();
        String thumbnail = shareResult.getThumbImage();

        if (shareResult.isShareImage()) {
            String startShareImage = shareResult.getImage();
            if (startShareImage.startsWith("http")) {
                DownloadPicManager manager = new DownloadPicManager();
                manager.setListener(path -> shareWeChatImage(path));
                manager.downloadPic(startShareImage);
            } else {
                ShareWeixin.shareImageToTimeline(getContext(), "YOUR_WECHAT_APP_ID", startShareImage);
            }
        } else {
            ShareWeixin.shareWebpageToTimeline(getContext(),"YOUR_WECHAT_APP_ID",
                    thumbnail, shareUrl, shareTitle, shareContent);
        }

        WXManagerHandler.getInstance().addListener(this);
    }




}
