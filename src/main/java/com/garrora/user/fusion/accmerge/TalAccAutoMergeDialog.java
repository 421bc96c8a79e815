/*
 * Runs the automatic account-merge flow inside a dialog. The constructor writes the button text
 * and title onto the token response and shows a confirm page. One listener built here is shared by
 * the confirm page and any SMS check page. It swaps the confirm page for an SMS page when page 102
 * is requested, and it forwards loading and toast calls to the dialog. On success or close it
 * dismisses the dialog, keeps non-empty code, token and id in the stored response, and reports
 * that response through the caller's callback.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSessionApiImp;
import com.garrora.user.fusion.ums.TalAccUmsManager;

public class TalAccAutoMergeDialog extends TalAccAbstractMergeDialog {
  private TalAccResp.TokenResp mInfo;
  private TalAccMergeListener  mMergeLitener;              //合并
  private TalAccMergeAbstractConfirm confirmPage;          //合并确认
  private TalAccAbstractMergeCheckSMS checkPage;             //短信验证
  private TalAccMergeBll mMergeBll;
  private TalAccApiCallBack<TalAccResp.TokenResp> mCallBack;

  public TalAccAutoMergeDialog(Context context, TalAccResp.TokenResp info,
      TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
    super(context);
    this.mCallBack = callBack;
    this.mInfo = info;
    // The listener has to exist before any page is built, because every page receives this same
    // instance.
    this.mMergeLitener = getMergeLitener();
    mMergeBll = new TalAccMergeBll();
    // Title and button text are written into info before the confirm page is constructed, because
    // that page reads them inside its own constructor.
    info.btnContent =
        context.getResources().getString(R.string.tal_acc_merge_confirm);
    info.title =
        context.getResources().getString(R.string.tal_acc_auto_merge_title);
    confirmPage =
        new TalAccMergeAutoConfirm(context, info, mMergeLitener);
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    rlContent.addView(confirmPage.getView(), params);
  }

  @Override protected void clickTranslucentLayer() {
    // A null checkPage means the SMS page was never shown, so the mask key that is reported tells
    // which page was on top.
    TalAccUmsManager.getInstance().onInterActive(null,
        checkPage == null ? getContext().getResources()
            .getString(R.string.tal_acc_ums_01020000_mask)
            : getContext().getResources()
                .getString(R.string.tal_acc_ums_01020100_mask),
        "点击蒙层");
  }

  private TalAccMergeListener getMergeLitener() {
    return new TalAccMergeListener() {
      @Override public void showLoading(String message) {
        TalAccAutoMergeDialog.this.showLoading(message);
      }

      @Override public void hideLoading() {
        TalAccAutoMergeDialog.this.hideLoading();
      }

      @Override public void onSuccess(TalAccResp.TokenResp info,
          TalAccMergeResult result) {
        TalAccAutoMergeDialog.this.dismiss();
        // Only non-empty values overwrite the stored response. For example, a result with an empty
        // code keeps the code the dialog was opened with.
        if (!TextUtils.isEmpty(info.code)) {
          TalAccAutoMergeDialog.this.mInfo.code = info.code;
        }
        if (!TextUtils.isEmpty(info.tal_token)) {
          TalAccAutoMergeDialog.this.mInfo.tal_token = info.tal_token;
        }
        if (!TextUtils.isEmpty(info.tal_id)) {
          TalAccAutoMergeDialog.this.mInfo.tal_id = info.tal_id;
          // The cast throws ClassCastException if the factory returns a session of any other
          // class.
          TalAccSessionApiImp session = (TalAccSessionApiImp) TalAccApiFactory.getTalAccSession();
          session.setTalId(info.tal_id);
        }
        TalAccAutoMergeDialog.this.mCallBack.onSuccess(
            TalAccAutoMergeDialog.this.mInfo);
      }

      @Override
      public void nextPage(int pageType, TalAccResp.TokenResp info) {
        // 102: 短信验证页
        if (102 == pageType) {
          // Only type 102 is handled; any other value leaves the current page in place. The SMS
          // page gets the dialog's stored mInfo, not the info argument, which is null when the
          // confirm page asks for this page.
          RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT);
          checkPage =
              new TalAccAutoMergeCheckSMS(TalAccAutoMergeDialog.this.getContext(),
                  TalAccAutoMergeDialog.this.mInfo, TalAccAutoMergeDialog.this.mMergeLitener);
          // The confirm view is removed so that rlContent holds only the SMS page.
          TalAccAutoMergeDialog.this.rlContent
              .removeView(TalAccAutoMergeDialog.this.confirmPage.getView());
          TalAccAutoMergeDialog.this.rlContent.addView(checkPage.getView(), params);
        }
      }

      @Override public void onClose(int type) {
        TalAccAutoMergeDialog.this.dismiss();
        // The dialog is dismissed before the cancel request returns, and the caller hears the
        // outcome later through mCallBack.
        TalAccAutoMergeDialog.this.mMergeBll.cancel(TalAccAutoMergeDialog.this.mInfo.tal_token,
            type, new TalAccApiCallBack<TalAccMergeResult>() {
              @Override public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                // A failed cancel still reports success, with the unchanged mInfo, so the caller
                // gets a response on either path.
                TalAccAutoMergeDialog.this.mCallBack.onSuccess(mInfo);
              }

              @Override public void onSuccess(TalAccMergeResult data) {
                if (!TextUtils.isEmpty(data.getCode())) {
                  mInfo.code = data.getCode();
                }
                TalAccAutoMergeDialog.this.mCallBack.onSuccess(mInfo);
              }
            });
      }

      @Override public void onCancel(int mergeType) {
      }

      @Override public void showToast(String message, boolean isSuccess) {
        // Hides the loading overlay first so the toast is never shown under it.
        if(vLoadingContent.getVisibility()==View.VISIBLE){
          hideLoading();
        }
        TalAccAutoMergeDialog.this.showToast(message, isSuccess);
      }
    };
  }
}
