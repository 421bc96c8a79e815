/*
 * Popup that lists phone area codes, shading the entry currently marked as chosen. Tapping a row
 * makes it the only chosen entry, redraws the list, passes it to the IAreaContent callback if one
 * is set, and dismisses the popup. The list is shared with the caller by reference, so the chosen
 * flags stay set on the caller's objects for the next time the popup opens.
 */
package com.garrora.user.fusion.binding;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.base.TalAccBaseAdapter;
import com.garrora.user.fusion.base.TalAccBasePop;
import com.garrora.user.fusion.base.TalAccViewHolder;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;

import java.util.ArrayList;
import java.util.List;

public class TalAccBindingPhoneNumberAreaPop extends TalAccBasePop {

    private RecyclerView recyclerView;
    private Context context;
    private TalAccBaseAdapter accBaseAdapter;
    private IAreaContent iAreaContent;
    private List<TalAccWechatLoginConfig.PhoneArea> phoneAreaCode = new ArrayList<>();

    /**
     * initViews runs after the list and context are stored because the adapter and layout manager
     * built there use both.
     */
    public TalAccBindingPhoneNumberAreaPop(Context context, View contenntView, List<TalAccWechatLoginConfig.PhoneArea> phoneAreaCode, int w, int h) {
        super(contenntView, w, h);
        this.phoneAreaCode = phoneAreaCode;
        this.context = context;
        initViews();
    }

    public interface IAreaContent {
        void onAreaContent(TalAccWechatLoginConfig.PhoneArea phoneArea);
    }

    public void setAreaContent(IAreaContent iAreaContent) {
        this.iAreaContent = iAreaContent;
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_parent);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        accBaseAdapter = new TalAccBaseAdapter<TalAccWechatLoginConfig.PhoneArea>(phoneAreaCode, R.layout.tal_acc_binding_phone_area_item) {


            @Override
            protected void convert(TalAccViewHolder holder, TalAccWechatLoginConfig.PhoneArea accWechatLoginConfig, int position) {

                ConstraintLayout constraintLayout = holder.getView(R.id.ct_parent);
                // The chosen flag alone picks the row background: grey for the chosen entry, white
                // for the rest.
                constraintLayout.setBackgroundColor(Color.parseColor(accWechatLoginConfig.isChoose() ? "#F5F5F5" : "#FFFFFF"));
                // Each row reads name then code in full-width brackets, for example code 44 gives
                // "Name（+44）".
                holder.setText(R.id.tv_content, accWechatLoginConfig.getName() + "（+" + accWechatLoginConfig.getCode() + "）");
            }

        };
        recyclerView.setAdapter(accBaseAdapter);
        accBaseAdapter.setOnItemClickListener(new TalAccBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TalAccViewHolder holder, int position) {
                // Every flag is cleared first so that exactly one entry is chosen after the tap.
                for (TalAccWechatLoginConfig.PhoneArea phoneArea : phoneAreaCode
                ) {
                    phoneArea.setChoose(false);

                }
                // The position comes from the holder at click time and indexes the same list the
                // adapter displays.
                TalAccWechatLoginConfig.PhoneArea phoneArea = phoneAreaCode.get(position);
                phoneArea.setChoose(true);
                accBaseAdapter.notifyDataSetChanged();
                if (iAreaContent != null) {
                    iAreaContent.onAreaContent(phoneArea);
                }
                // The popup closes only after the callback has received the chosen area.
                dismiss();

            }
        });


    }
}
