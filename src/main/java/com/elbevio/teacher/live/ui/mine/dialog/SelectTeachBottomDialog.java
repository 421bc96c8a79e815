/*
 * Bottom sheet for picking one teaching part by name. The constructor stores the initially
 * selected name and the part list. onCreate fills a NumberPickerView with the part names and
 * starts it on the matching index. onValueChange keeps selectedPart in step with the wheel. On
 * submit, the name is mapped back to a TeachPart and passed to the listener; both buttons then
 * close the sheet with the same slide animation as the photo dialog.
 */
package com.elbevio.teacher.live.ui.mine.dialog;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.bean.TeachPart;
import com.draletix.common.utils.CollectionUtil;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.view.ui.NumberPickerView;

import java.util.ArrayList;
import java.util.List;

public class SelectTeachBottomDialog extends Dialog implements View.OnClickListener, NumberPickerView.OnValueChangeListener {

    private Context context;
    private Activity activity;
    private List<TeachPart> teachParts;

    /**
     * The no-argument Handler uses the looper of the thread that builds the dialog, so it has to
     * be built on a thread that has one, such as the UI thread.
     */
    private Handler handler = new Handler();
    private SelectTeachListener listener;
    private String selectedPart;//默认选中的单位

    private View contentView;

    //视图
    private NumberPickerView teachPicker;

    public SelectTeachBottomDialog(Context context, String part, List<TeachPart> teachParts) {
        super(context, R.style.BottomDialog);
        this.context = context;
        if(context instanceof  Activity){
            activity = (Activity)context;
        }

        this.selectedPart = part;
        this.teachParts = teachParts;
        // When CollectionUtil reports the list empty, it is replaced by a fresh ArrayList, so
        // onCreate always has a list to size the picker from.
        if(CollectionUtil.isEmpty(this.teachParts)){
            this.teachParts = new ArrayList<>();
        }
    }

    /**
     * Returns the first part whose name matches; if none does, a new blank TeachPart is returned
     * instead, so the listener never gets null. With parts A and B and part C, the listener
     * receives the blank object.
     */
    private void notifySelected(String part){
        TeachPart matchedPart = new TeachPart();
        TeachPart teachPart;
        for (int i=0;i<CollectionUtil.size(teachParts);i++){
            teachPart = CollectionUtil.get(teachParts,i);
            // A null part is compared as an empty string, and null entries in the list are
            // skipped.
            if(teachPart != null && TextUtil.isEqual(TextUtil.nullToEmpty(part),teachPart.getPartName())){
                matchedPart = teachPart;
                break;
            }
        }

        // Without a listener the lookup still runs, but its result is dropped.
        if(listener != null){
            listener.onTeachSelected(matchedPart);
        }
    }

    private void startEnterAnimation() {
        try {
            ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 1200.0F, 0.0F);
            enterAnimator.setDuration(500);
            enterAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldValue, int newValue)
    {
        // Turns the wheel value into an array index by subtracting the minimum. With min 0 and
        // newValue 2, the third name becomes selectedPart. A null array leaves the previous name
        // unchanged.
        String[] displayedValues=picker.getDisplayedValues();
        if (displayedValues != null)
          this.selectedPart = displayedValues[(newValue - picker.getMinValue())];
    }

    public void setOnTeachSelectedListener(SelectTeachListener listener) {
        this.listener = listener;
    }

    public interface SelectTeachListener{
        void onTeachSelected(TeachPart teachPart);
    }

    @Override
    public void dismiss() {
        contentView.clearAnimation();
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(contentView, "translationY", new float[] { 0.0F, 1000.0F });
        exitAnimator.setDuration(400);
        exitAnimator.start();
        // The window closes after 300ms, while the 400ms slide-out is still running.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectTeachBottomDialog.super.dismiss();
            }
        }, 300L);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            // There is no break here, so submit first reports the selection and then falls through
            // to the cancel branch's dismiss. Cancel only dismisses.
            case R.id.tv_submit:
                notifySelected(selectedPart);
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentView = getLayoutInflater().inflate(R.layout.dialog_user_select_teach, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(contentView);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The buttons are found inside contentView, which is the view that was just set as the
        // window content.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        teachPicker = contentView.findViewById(R.id.np_teach_picker);
        // Null entries leave a null name in parts, and the last matching name wins. If no name
        // equals selectedPart, the picker starts at index 0 and selectedPart takes the name
        // shown there.
        String[] parts = new String[teachParts.size()];
        TeachPart teachPart;
        int selected=0;
        for (int i=0;i<CollectionUtil.size(teachParts);i++){
            teachPart = CollectionUtil.get(teachParts,i);
            if(teachPart != null){
                parts[i] = teachPart.getPartName();
            }
            // Runs for null entries too, comparing the selected name against a null slot.
            if(TextUtil.isEqual(TextUtil.nullToEmpty(selectedPart),parts[i])){
                selected = i;
            }
        }
        // With an empty list, selectedPart keeps its constructor value and the picker gets an
        // empty array.
        if(parts.length > 0){
            selectedPart = parts[selected];
        }
        teachPicker.refreshDisplayedValues(parts, selected, true);
        // The change listener is registered only after the values and start index are set.
        teachPicker.setOnValueChangedListener(this);
    }

    @Override
    public void show() {
        super.show();
        startEnterAnimation();
    }
}
