/*
 * Adapts one flat list that mixes provinces, cities, areas and schools. Each row's item type picks
 * both its layout and the bean class its data is cast to. A tap on any row hands that row's bean
 * to the single registered listener. findPositionByLetter scans school rows for the first one
 * whose initial matches a letter, for jumping the list to a letter index.
 */
package com.elbevio.teacher.live.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.ui.mine.bean.Areas;
import com.elbevio.teacher.live.ui.mine.bean.City;
import com.elbevio.teacher.live.ui.mine.bean.Province;
import com.elbevio.teacher.live.ui.mine.bean.SelectSchoolMultipleItem;
import com.elbevio.teacher.live.ui.mine.bean.UserSchool;
import com.draletix.common.utils.TextUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectSchoolAdapter extends BaseMultiItemQuickAdapter<SelectSchoolMultipleItem, BaseViewHolder> {
    /**
     * Holds one listener at a time; while it is null, row clicks are ignored by each onXxxClicked
     * method.
     */
    private SelectSchoolAdapter.onSelectClickListener listener;

    public SelectSchoolAdapter(@Nullable List<SelectSchoolMultipleItem> data) {
        super(data);
        // These four codes must equal the item types produced by SelectSchoolMultipleItem; a type
        // without a registered layout cannot be inflated.
        addItemType(101, R.layout.item_user_province_item);
        addItemType(102, R.layout.item_user_city_item);
        addItemType(103, R.layout.item_user_areas_item);
        addItemType(104, R.layout.item_user_school_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SelectSchoolMultipleItem item) {
        // Each case casts getData() to one bean class, so an item whose type does not match its
        // data class throws ClassCastException here.
        int itemType = item.getItemType();
        switch (itemType) {
            case 101:
                Province province = (Province) item.getData();
                bindProvince(holder, province);
                break;
            case 102:
                City city = (City) item.getData();
                bindCity(holder, city);
                break;
            case 103:
                Areas areas = (Areas) item.getData();
                bindAreas(holder, areas);
                break;
            case 104:
                UserSchool school = (UserSchool) item.getData();
                bindSchool(holder, school, getItemPosition(item));
                break;
            // Unknown types are left as inflated, with no text or click handler.
            default:
                break;
        }
    }

    private void bindSchool(BaseViewHolder holder, UserSchool userSchool, int position) {
        if (holder == null || userSchool == null) {
            return;
        }
        View itemView = holder.itemView;
        // The click handler is reset on every bind and captures the current bean, so a recycled
        // view reports the row it now shows, not an earlier one.
        itemView.setOnClickListener(view -> onSchoolClicked(userSchool, view));
        TextView tvSchoolName = itemView.findViewById(R.id.tv_school_name);
        tvSchoolName.setText(TextUtil.nullToEmpty(userSchool.getName()));
    }

    private void bindAreas(BaseViewHolder holder, Areas areas) {
        if (holder == null || areas == null) {
            return;
        }
        View itemView = holder.itemView;
        itemView.setOnClickListener(view -> onAreasClicked(areas, view));
        TextView tvAreasName = itemView.findViewById(R.id.tv_areas_name);
        tvAreasName.setText(TextUtil.nullToEmpty(areas.getName()));
    }

    private void bindCity(BaseViewHolder holder, City city) {
        if (holder == null || city == null) {
            return;
        }
        View itemView = holder.itemView;
        itemView.setOnClickListener(view -> onCityClicked(city, view));
        TextView tvCityName = itemView.findViewById(R.id.tv_city_name);
        tvCityName.setText(TextUtil.nullToEmpty(city.getName()));
    }

    private void bindProvince(BaseViewHolder holder, Province province) {
        if (holder == null || province == null) {
            return;
        }
        View itemView = holder.itemView;
        itemView.setOnClickListener(view -> onProvinceClicked(province, view));
        TextView tvProvinceName = itemView.findViewById(R.id.tv_province_name);
        tvProvinceName.setText(TextUtil.nullToEmpty(province.getName()));
    }


    /**
     * 设置点击事件
     */
    public void setOnSelectClickListener(onSelectClickListener listener) {
        // Calling again replaces the earlier listener, and passing null turns click reporting off.
        this.listener = listener;
    }

    /**
     * 点击事件的接口回调
     */
    public interface onSelectClickListener {
        void onProvinceSelected(Province province);

        void onCitySelected(City city);

        void onAreasSelected(Areas areas);

        void onSchoolSelected(UserSchool school);
    }

    private void onSchoolClicked(UserSchool school, View view) {
        if (listener != null) {
            listener.onSchoolSelected(school);
        }
    }

    private void onAreasClicked(Areas areas, View view) {
        if (listener != null) {
            listener.onAreasSelected(areas);
        }
    }

    private void onCityClicked(City city, View view) {
        if (listener != null) {
            listener.onCitySelected(city);
        }
    }

    private void onProvinceClicked(Province province, View view) {
        if (listener != null) {
            listener.onProvinceSelected(province);
        }
    }

    /**
     * The argument is a character code, not a list position: findPositionByLetter('B') compares
     * against 66 and returns the index of the first school whose getFirst() starts with "b" or
     * "B". Non-school rows are skipped, and -1 means no school has that initial. Each school's
     * getFirst() must be non-null and non-empty, or toUpperCase or charAt(0) throws.
     */
    public int findPositionByLetter(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            Object data = getData().get(i).getData();
            if (data instanceof UserSchool) {
                UserSchool userSchool = (UserSchool) data;
                char first = userSchool.getFirst().toUpperCase().charAt(0);
                if (first == position) {
                    return i;
                }
            }
        }
        return -1;
    }
}
