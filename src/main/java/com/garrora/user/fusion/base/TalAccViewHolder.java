/*
 * Row holder that keeps the inflated root view and caches child lookups by id in a SparseArray, so
 * findViewById runs once per id per holder; setText returns the holder so calls can be chained.
 */
package com.garrora.user.fusion.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TalAccViewHolder extends RecyclerView.ViewHolder {

    private View convertView;
    private SparseArray<View> views;

    public TalAccViewHolder(View converView) {
        super(converView);
        this.convertView = converView;
        this.views = new SparseArray<>();
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller; a missing id caches null, so later lookups search again.
     */
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public TalAccViewHolder setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

}
