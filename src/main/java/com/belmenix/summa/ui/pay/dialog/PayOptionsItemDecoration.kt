/*
 * Spaces the payment rows 20dp apart. The first row gets an extra 20dp above it, and every row
 * gets 20dp below.
 */
package com.belmenix.summa.ui.pay.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import screen.NavigationBarHelper

class PayOptionsItemDecoration(payOptionsDialog:PayOptionsDialog):RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only the item at adapter position 0 gets the top inset.
        if( parent.getChildAdapterPosition(view) == 0) {
            outRect.top = NavigationBarHelper.dip2Px(20f)
        }

        outRect.bottom =  NavigationBarHelper.dip2Px(20f)
    }
}
