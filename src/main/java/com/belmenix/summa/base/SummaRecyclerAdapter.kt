/*
 * Base RecyclerView adapter that gives each holder the adapter's current item-click callback just
 * before asking it to bind its position. The loading-dialog and disposable helpers act only when
 * the given context is a BaseActivity and do nothing for any other context or for null.
 */
package com.belmenix.summa.base

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.base.BaseApplication
import com.belmenix.base.ui.BaseActivity
import io.reactivex.disposables.Disposable
import util.DensityUtil

abstract class SummaRecyclerAdapter(
    mContext: Context
) : RecyclerView.Adapter<SummaViewHolder>() {
    var mContext: Context = mContext
        protected set

    /**
     * Created from the constructor's context; a later change to mContext does not replace this
     * inflater.
     */
    protected var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Defaults to a no-op so holders can call it without null checks. Because onBindViewHolder
     * copies it into each holder, a new value reaches a holder only when that holder is next
     * bound.
     */
    var onItemClickListener: (position: Int, Any) -> Unit = NoOpItemClickListener

    protected fun dp2px(dp: Float): Int {
        return DensityUtil.dp2px(BaseApplication.getContext(), dp)
    }

    protected fun getColor(i: Int): Int {
        return ContextCompat.getColor(mContext, i)
    }

    protected fun showLoadingDlg(context: Context?) {
        if (context is BaseActivity) {
            context.showLoadingDlg()
        }
    }

    protected fun addDisposableObserve(context: Context?, disposable: Disposable?) {
        if (context is BaseActivity) {
            context.addDisposableObserve(disposable)
        }
    }

    protected fun dismissLoadingDlg(context: Context?) {
        if (context is BaseActivity) {
            context.dismissLoadingDlg()
        }
    }

    override fun onBindViewHolder(holder: SummaViewHolder, i: Int) {
        holder.onItemClickListener = onItemClickListener
        holder.bindData(i)
    }

    val isEmpty: Boolean
        get() = getItemCount() <= 0

    private object NoOpItemClickListener : (Int, Any) -> Unit {
        override fun invoke(p1: Int, p2: Any) {}
    }
}
