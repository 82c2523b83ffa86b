package com.belmenix.base.rcv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtil;

/**
 * The holder of AvcRecylerAdapter: bindData fills it for a position.
 */
public abstract class AvcViewHolder extends RecyclerView.ViewHolder {

    public AvcViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position);

    /** Sets the listener on the whole item view. */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public int dp2px(float dp) {
        return DensityUtil.dp2px(itemView.getContext(), dp);
    }

    /** Hears a click on an item: its position and its data. */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
