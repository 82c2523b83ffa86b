/*
 * Base holder that keeps its root view, attaches click and long-click listeners to that view, and
 * leaves binding a position to subclasses through bindData.
 */
package com.belmenix.summa.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SummaViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
    var contentView: View

    /**
     * The adapter overwrites this before each bindData call; the no-op default lets code invoke it
     * before any binding has happened.
     */
    var onItemClickListener: (position: Int, Any) -> Unit = NoOpItemClickListener

    init {
        this.contentView = contentView
        onCreate()
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        contentView.setOnClickListener(onClickListener)
    }

    fun setOnLongClickListener(onLongClickListener: View.OnLongClickListener?) {
        contentView.setOnLongClickListener(onLongClickListener)
    }

    fun onCreate() {
    }

    abstract fun bindData(i: Int)

    private object NoOpItemClickListener : (Int, Any) -> Unit {
        override fun invoke(p1: Int, p2: Any) {
        }
    }
}
