/*
 * Adds spacing between cells of a two-column grid: each item gets half of an 8dp gap on the side
 * facing its neighbour and a full 8dp gap below it, with left and right swapped for right-to-left
 * layouts.
 */
package com.belmenix.summa.ui.home.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.base.BaseApplication
import com.belmenix.summa.base.RtlUtils
import util.DensityUtil

class GridManagerDividerItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast requires the list to use a GridLayoutManager, and any other layout params throw
        // ClassCastException.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams

        // each column of a pair takes half of the gap, mirrored for right-to-left layouts
        if (layoutParams.spanIndex % 2 == 0) {
            if (RtlUtils.isRtl()) {
                // For example, if dp2px(8f) returns 24, each column gets 12 pixels on its inner
                // side, so the gap between the two columns totals 24.
                outRect.left = dp2px(8f) / 2
            } else {
                outRect.right = dp2px(8f) / 2
            }
        } else {
            if (RtlUtils.isRtl()) {
                outRect.right = dp2px(8f) / 2
            } else {
                outRect.left = dp2px(8f) / 2
            }
        }

        outRect.bottom = dp2px(8f)
    }

    private fun dp2px(dpValue: Float): Int {
        return DensityUtil.dp2px(BaseApplication.getInstance(), dpValue)
    }
}
