/*
 * Generic RecyclerView adapter that inflates one fixed layout for every row and hands each row's
 * item to the subclass's convert method for binding. A click handler is attached to each holder
 * once, when the holder is created. When an item listener is set, the handler reports the holder's
 * position at the moment of the click. The item list is held by reference, and updateData swaps it
 * and redraws every row.
 */
package com.garrora.user.fusion.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TalAccBaseAdapter<T> extends RecyclerView.Adapter<TalAccViewHolder> {

    private List<T> data = new ArrayList<>();
    private int layoutId;

    /**
     * The list is kept as given, not copied, so getItemCount and onBindViewHolder read the
     * caller's list directly and a null list fails on the first count.
     */
    public TalAccBaseAdapter(List<T> data, @LayoutRes int id) {
        this.data = data;
        this.layoutId = id;
    }

    public interface OnItemClickListener{
        void onItemClick(TalAccViewHolder holder,int position);
    }

    private OnItemClickListener onItemClickListener;

    private void setListener( final TalAccViewHolder holder) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after the item moves; RecyclerView reports NO_POSITION (-1) for a
                    // holder whose item was removed before layout.
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    public void updateData(List<T> newData) {
        this.data = newData;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TalAccViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        TalAccViewHolder holder = new TalAccViewHolder(view);
        // The handler is wired here rather than in onBindViewHolder so recycled holders do not
        // gain extra listeners; because it checks onItemClickListener on each click, a listener
        // set after holders exist still takes effect.
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TalAccViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void convert(TalAccViewHolder holder, T data,int position);

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

}
