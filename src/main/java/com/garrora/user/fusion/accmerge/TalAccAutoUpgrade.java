/*
 * Handles the confirm tap and the mask tap of an upgrade notice: each reports the token response
 * to the caller and closes the dialog. An attach listener runs a five-minute timer while the view
 * is in a window. Once the timer fires, the next tap first logs in again with the stored token to
 * refresh the code and token, then reports. The requesting flag drops taps while that refresh is
 * pending, and the refresh reports and dismisses on both error and success.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.ums.TalAccUmsManager;

public class TalAccAutoUpgrade extends TalAccAbstractUserUpgrade {
  private TalAccountDialog.DialogCallBack mDialogCallBack;
  private TalAccApiCallBack<TalAccResp.TokenResp> mCallBack;
  //弹窗显示超过5分钟后，确认时重新用token登录以刷新code
  public Handler mHandler = new Handler();
  /**
   * 300000 ms = 5 × 60 × 1000.
   */
  private final int TIMER_RETRY_CODE = 300000; // 5mins
  private boolean updateCode;
  private boolean requesting;

  public TalAccAutoUpgrade(Context context, TalAccResp.TokenResp info,
      final TalAccApiCallBack<TalAccResp.TokenResp> callBack, TalAccountDialog.DialogCallBack dialogCallBack) {
    super(context, info);
    this.mCallBack = callBack;
    this.mDialogCallBack = dialogCallBack;
    mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        // Detaching removes the pending runnable, so after a reattach the full five minutes start
        // again.
        mHandler.postDelayed(timerRunnable, TIMER_RETRY_CODE);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        mHandler.removeCallbacks(timerRunnable);
      }
    });
  }

  /**
   * The runnable only raises the flag; the refresh itself waits for the next tap.
   */
  public Runnable timerRunnable = new Runnable() {
    @Override
    public void run() {
      updateCode = true;
    }
  };

  private void callbackSuccess() {
    if (requesting) {
      return;
    }
    if (updateCode) {
      requesting = true;
      TalAccReq.LoginByTokenReq req = new TalAccReq.LoginByTokenReq(mData.tal_token);
      TalAccApiFactory.getTalAccRequestApi().loginByToken(req, new TalAccApiCallBack<TalAccResp.TokenResp>() {
        @Override public void onError(TalAccErrorMsg msg) {
          requesting = false;
          // On error the stored, unrefreshed response is reported.
          mCallBack.onSuccess(mData);
          if (mDialogCallBack != null) {
            mDialogCallBack.dismiss();
          }
        }

        @Override public void onSuccess(TalAccResp.TokenResp data) {
          requesting = false;
          // A null response, or empty fields in it, leave the stored code and token as they were.
          if (data != null) {
            if (!TextUtils.isEmpty(data.code)) {
              mData.code = data.code;
            }
            if (!TextUtils.isEmpty(data.tal_token)) {
              mData.tal_token = data.tal_token;
            }
          }
          mCallBack.onSuccess(mData);
          if (mDialogCallBack != null) {
            mDialogCallBack.dismiss();
          }
        }
      });
      // The flag is cleared as soon as the request is sent, not when it returns, so a click after it
      // returns takes the direct path; clicks while it is pending are ignored.
      updateCode = false;
    } else {
      if (mDialogCallBack != null) {
        mDialogCallBack.dismiss();
      }
      if (mCallBack != null) {
        mCallBack.onSuccess(mData);
      }
    }
  }

  @Override protected void clickConfirm() {
    TalAccUmsManager.getInstance().onInterActive(null,
        mContext.getResources().getString(R.string.tal_acc_ums_01010000_bt),
        "点击我知道了");
    callbackSuccess();
  }

  public void clickEmpty() {
    TalAccUmsManager.getInstance().onInterActive(null,
        mContext.getResources().getString(R.string.tal_acc_ums_01010000_mask),
        "点击蒙层");
    callbackSuccess();
  }
}
