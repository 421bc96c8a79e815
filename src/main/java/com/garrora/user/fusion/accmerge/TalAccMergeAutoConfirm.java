/*
 * Confirm page for the automatic merge. The accept toggle must be selected; otherwise a confirm
 * tap only shakes the accept row. When it is selected, manual_type 1 asks the listener for the SMS
 * page, and any other type sends the merge request directly with the stored token and manual code.
 * Outcomes go back through the shared listener as success, a delayed close for two error codes, or
 * a toast with the buttons restored.
 */
package com.garrora.user.fusion.accmerge;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;

public class TalAccMergeAutoConfirm extends TalAccMergeAbstractConfirm {
  private TalAccMergeListener mMergeLitener;
  protected TalAccMergeBll mMergeBll;

  public TalAccMergeAutoConfirm(Context context, TalAccResp.TokenResp info, TalAccMergeListener litener) {
    // mMergeLitener is still null while the superclass constructor runs, so nothing there may use
    // it.
    super(context, info, context.getResources().getString(R.string.pv_tal_acc_ums_01020000));
    this.mMergeLitener = litener;
    mMergeBll = new TalAccMergeBll();
  }

  private void confirm() {
    mLoadingView.setVisibility(View.VISIBLE);
    // Confirm and cancel are disabled so no second request or close can start while the merge is
    // pending.
    flConfirm.setEnabled(false);
    tvCancel.setEnabled(false);
    mMergeBll.merge(mInfo.tal_token, mInfo.merge_info.manual_code,
        new TalAccApiCallBack<TalAccResp.TokenResp>() {
          @Override
          public void onError(TalAccErrorMsg msg) {
            super.onError(msg);
            // For codes 13503 and 13516 the buttons stay disabled, the message is shown as a
            // success toast, and close type 1 follows after 3000 ms.
            if (msg.getCode() == 13503|| msg.getCode()==13516) {
              mLoadingView.setVisibility(View.GONE);
              mMergeLitener.showToast(msg.getMsg(), true);
              flConfirm.postDelayed(new Runnable() {
                @Override public void run() {
                  mMergeLitener.onClose(1);
                }
              }, 3000);
            } else {
              mLoadingView.setVisibility(View.GONE);
              flConfirm.setEnabled(true);
              tvCancel.setEnabled(true);
              mMergeLitener.showToast(msg.getMsg(), false);
            }
          }

          @Override
          public void onSuccess(final TalAccResp.TokenResp data) {
            // The click listener is removed so that after a success a tap on confirm cannot send
            // the merge again.
            flConfirm.setEnabled(true);
            flConfirm.setOnClickListener(null);
            mLoadingView.setVisibility(View.GONE);
            vConfirmSuccess.setVisibility(View.VISIBLE);
            tvCancel.setEnabled(false);

            // A 0 ms post runs onSuccess on a later message-loop turn, not inside this callback.
            flConfirm.postDelayed(new Runnable() {
              @Override public void run() {
                mMergeLitener.onSuccess(data,null);
              }
            }, 0);
          }
        });
  }

  @Override
  protected void clickConfirm() {
    HashMap<String, String> map = new HashMap<>();
    // The checked value is logged before the toggle state is read for the decision, so it records
    // the state at tap time.
    map.put("checked", vAcceptIcon.isSelected() + "");
    TalAccUmsManager.getInstance().onInterActive(map,
        mContext.getResources().getString(R.string.tal_acc_ums_01020000_confirm),
        "点击授权登录");
    if (!vAcceptIcon.isSelected()) {
      ObjectAnimator objectAnimator =
          ObjectAnimator.ofFloat(vAcceptBtn, "translationX", 0, 35);// 抖动
      // The interpolator returns −1 at the start, so translationX begins at 0 + (−1) × 35 = −35
      // and oscillates toward about 0 over 1500 ms.
      objectAnimator.setInterpolator(
          new TalAccMergeAbstractConfirm.SpringScaleInterpolator(0.1f));
      objectAnimator.setDuration(1500);
      objectAnimator.start();
    } else {
      if (mInfo.merge_info.manual_type != 1) {
        confirm();
      } else {
        // 102: 短信验证页
        mMergeLitener.nextPage(102, null);
      }
    }
  }

  @Override protected void clickCancel() {
    TalAccUmsManager.getInstance().onInterActive(null,
        mContext.getResources().getString(R.string.tal_acc_ums_01020000_cancel),
        "点击跳过");
    // Skipping uses close type 1, the same type as the delayed close after codes 13503 and 13516.
    mMergeLitener.onClose(1);
  }

  @Override protected void clickAccept() {
    HashMap<String, String> map = new HashMap<>();
    map.put("checked", vAcceptIcon.isSelected() + "");
    TalAccUmsManager.getInstance().onInterActive(map,
        mContext.getResources().getString(R.string.tal_acc_ums_01020000_check),
        "点击同意授权");
    // The toggle flips only after the event is logged, so checked records the state before the
    // tap.
    vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
  }

  @Override public void onCancelClick() {

  }
}
