package com.belmenix.base.rcv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belmenix.base.BaseApplication;
import com.belmenix.base.ui.BaseActivity;

import io.reactivex.disposables.Disposable;
import util.DensityUtil;

/**
 * Base adapter: keeps the selected position (-1 = none) and the item click listener that its
 * holders call, and reaches the host activity's loading dialog and disposables.
 */
public abstract class AvcRecylerAdapter extends RecyclerView.Adapter<AvcViewHolder> {
    private int selectedIndex = -1;

    /** Raw, so that each adapter passes its own item type. */
    @SuppressWarnings("rawtypes")
    protected AvcViewHolder.OnItemClickListener onItemClickListener;

    /** Subclasses call it first, then bind the holder themselves. */
    @Override
    public void onBindViewHolder(@NonNull AvcViewHolder holder, int position) {
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @SuppressWarnings("rawtypes")
    public void setOnItemClickListener(AvcViewHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void showLoadingDlg(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadingDlg();
        }
    }

    public void dismissLoadingDlg(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoadingDlg();
        }
    }

    public void addDisposableObserve(Context context, Disposable disposable) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposableObserve(disposable);
        }
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }

    public int dp2px(float dp) {
        return DensityUtil.dp2px(BaseApplication.getContext(), dp);
    }
}
