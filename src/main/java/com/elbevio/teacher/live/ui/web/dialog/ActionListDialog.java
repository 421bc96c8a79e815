/*
 * Shows a centered dialog that lists strings as tappable rows, highlights one row, and passes taps
 * to a callback. The constructor stores the items, the highlighted index and the listener.
 * onCreate inflates the layout and then builds the rows into linContent, each row followed by a
 * one-pixel divider. Each row's click listener keeps its own index and calls dispatchItemClick.
 * That method hands the dialog, the position, the item text and the tapped view to the listener,
 * so the listener can dismiss the dialog itself.
 */
package com.elbevio.teacher.live.ui.web.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.dialog.CpBaseDialog;

public class ActionListDialog extends CpBaseDialog {
    private String[] items;
    private DialogItemClick itemClickListener;
    /**
     * An index outside 0 to items.length - 1, for example -1, matches no row, so every row stays
     * gray.
     */
    private int selectedIndex;

    public interface DialogItemClick {
        void onItemClick(CpBaseDialog dialog, int position, String item, View view);
    }

    protected ActionListDialog(Context context, String[] items, int selectedIndex, DialogItemClick itemClickListener) {
        super(context);
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.itemClickListener = itemClickListener;
    }

    /**
     * With no listener set, taps are dropped silently and the dialog stays open.
     */
    public void dispatchItemClick(int position, String item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, position, item, view);
        }
    }

    private void buildItemViews() {
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.linContent);
        // An empty array leaves the content layout with no rows and no dividers.
        for (int i = 0; i < items.length; i++) {
            TextView itemView = new TextView(getContext());
            // Only the row whose index equals selectedIndex is drawn red; all other rows are dark
            // gray.
            itemView.setTextColor(i == selectedIndex ? 0xFFEC5252 : 0xFF444444);
            itemView.setText(items[i]);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setPadding(
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(16));

            View lineView = new View(getContext());
            lineView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1));
            lineView.setBackgroundColor(0xFFF4F4F4);

            contentLayout.addView(itemView, layoutParams);
            contentLayout.addView(lineView);

            // A final copy is taken on each pass so every click listener keeps its own row index;
            // tapping the third row passes 2 and items[2].
            final int position = i;
            itemView.setBackgroundResource(0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchItemClick(position, ActionListDialog.this.items[position], view);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_list);
        getWindow().setGravity(Gravity.CENTER);
        // Must come after setContentView, because the rows are added to a view that exists only
        // once the layout is inflated.
        buildItemViews();
    }
}
