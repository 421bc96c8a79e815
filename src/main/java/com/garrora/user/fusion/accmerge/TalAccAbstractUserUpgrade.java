/*
 * Builds the account-activation content view from a TokenResp. It shows the division list in a
 * grid through CompanyAdapter and a confirm button styled from the data's color and radius that
 * calls clickConfirm. When the response carries an account, it adds a row with that account. The
 * account rows are then resized to one common width before drawing. Like the merge dialog, it
 * re-inflates everything when a layout pass reports a different orientation, and it logs a page
 * view each time it inflates.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.image.TalAccImageLoader;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.util.TalAccImageUtil;

import java.util.ArrayList;

public abstract class TalAccAbstractUserUpgrade{
    /**
     * dialog内容
     */
    protected View mView;
    protected Context mContext;
    /**
     * Read directly by CompanyAdapter, so it must be non-null whenever the grid asks for its
     * count.
     */
    private ArrayList<TalAccResp.TokenResp.AppBean> division_list;//公司列表
    protected TalAccResp.TokenResp mData;
    private volatile int ori;

    protected abstract void clickConfirm();
    /**
     * 获取内容view
     * @return dialog内容的view
     */
    public View getView(){
        return mView;
    }

    public TalAccAbstractUserUpgrade(Context mContext, TalAccResp.TokenResp data) {
        // Recorded before initView so that the first layout pass does not re-inflate.
        ori = mContext.getResources().getConfiguration().orientation;
        this.division_list = data.division_list;
        mData = data;
        // Both mData and mContext are assigned before initView, which reads them.
        this.mContext = mContext;
        initView();
    }

    /**
     * 展示账号
     */
    private void initAcount() {
        final LinearLayout llTalAccAccount = mView.findViewById(R.id.ll_tal_acc_account);
        // The row is added only for a non-empty account; otherwise the container keeps only the
        // children from the layout file.
        if (!TextUtils.isEmpty(mData.account)) {
            View view = View.inflate(mContext, R.layout.tal_acc_item_tal_acount_title, null);
            TextView textView = view.findViewById(R.id.tv_tal_acc_account);
            textView.setText(mData.account);
            llTalAccAccount.addView(view);
        }
        //添加监听器
        ViewTreeObserver vto = llTalAccAccount.getViewTreeObserver();
        // The pre-draw callback runs after measuring and layout, so the children's real widths are
        // known by then.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //移除监听器,
                ViewTreeObserver vto = llTalAccAccount.getViewTreeObserver();
                // Removed at once so the resizing runs a single time instead of before every
                // frame.
                vto.removeOnPreDrawListener(this);
                //获取宽度大的
                int count = llTalAccAccount.getChildCount();
                int maxWidth = 0;
                // With child widths of 120, 200 and 160 pixels, maxWidth ends up at 200, and each
                // child is then given a width of 200.
                for (int i = 0; i < count; i++) {
                    View view = llTalAccAccount.getChildAt(i);
                    if (view.getWidth() > maxWidth) {
                        maxWidth = view.getWidth();
                    }
                }
                ///重新设置每个线性布局的宽度
                for (int i = 0; i < count; i++) {
                    View view = llTalAccAccount.getChildAt(i);
                    // The cast holds because these views are direct children of a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    // Only children whose width actually changes get new params, so the widest
                    // child does not request another layout.
                    if (layoutParams.width != maxWidth) {
                        layoutParams.width = maxWidth;
                        view.setLayoutParams(layoutParams);
                    }
                }
                // Returning false cancels this draw pass, so the next frame is drawn with the
                // equalized widths.
                return false;
            }
        });
    }
    private void initView() {
        mView = View.inflate(mContext, R.layout.tal_acc_dialog_tal_account, null);
        mView.findViewById(R.id.account_view).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int newOri = view.getResources().getConfiguration().orientation;
                if (newOri != ori) {
                    ori = newOri;
                    // Re-inflation replaces mView; a caller that took the view earlier from
                    // getView still holds the old one.
                    initView();
                }
            }
        });
        GridView gvCompany = (GridView) mView.findViewById(R.id.gv_tal_acc_company);
        gvCompany.setAdapter(new CompanyAdapter());
        View rlTalAccKnow = mView.findViewById(R.id.rl_dialog_tal_acc_know);
        rlTalAccKnow.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(mData.color,mData.radius));
        rlTalAccKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
        TalAccBury.pv(mView,new TalAccBury.PvInfo(mContext.getResources().getString(R.string.pv_tal_acc_ums_01020000_zhjh),"激活页"));
        initAcount();
    }


    public class CompanyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return division_list.size();
        }

        @Override
        public TalAccResp.TokenResp.AppBean getItem(int position) {
            return division_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and its logo and name are rebound on every call.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.tal_acc_item_tal_company, null);
            }
            ImageView companyLogo = convertView.findViewById(R.id.iv_tal_acc_company_logo);
            TextView companyName = convertView.findViewById(R.id.tv_tal_acc_company_name);
            TalAccResp.TokenResp.AppBean item = getItem(position);
            companyName.setText(item.name);
            // A new image task is created for each bind and loads the item's icon into the
            // recycled ImageView.
            TalAccImageLoader.newTask(item.icon).bindImage(companyLogo);
            return convertView;
        }
    }
}
