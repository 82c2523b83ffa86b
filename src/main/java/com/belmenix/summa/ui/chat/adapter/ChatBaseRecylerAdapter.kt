/*
 * Abstract base for chat list adapters. It turns an image's width and height into bubble
 * dimensions in pixels, picking a size band by aspect ratio and converting dp values through
 * DensityUtil with the application context. It also fixes the operations each concrete adapter
 * must provide over its Snap list, such as refresh, sync, send-state updates, audio control and
 * callback setters.
 */
package com.belmenix.summa.ui.chat.adapter

import android.content.Context
import com.belmenix.base.BaseApplication
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.data.Snap
import util.DensityUtil

abstract class ChatBaseRecylerAdapter(context: Context): SummaRecyclerAdapter(context) {
    // Fits an image's width and height into the chat bubble bounds according to its aspect ratio.
    fun adjustWH(w: Int, h: Int): Pair<Int, Int> {
        val oldWidth: Float
        val oldHeight: Float
        var newWidth: Float
        var newHeight: Float
        try {
            // Missing or non-positive sizes become a 73dp square, so the ratio is 1.0 and the
            // result is a 203dp square.
            if (w <= 0 || h <= 0) {
                oldWidth = dp2pxFloat(73F)
                oldHeight = dp2pxFloat(73F)
            } else {
                oldWidth = w.toFloat()
                oldHeight = h.toFloat()
            }
            val ratio = oldWidth / oldHeight
            // Very tall images are clamped to a fixed 102dp by 205dp box.
            if (ratio < 0.4) {
                newWidth = dp2pxFloat(102F)
                newHeight = dp2pxFloat(205F)
            } else if (0.4 <= ratio && ratio <= 0.5) {
                newWidth = dp2pxFloat(102F)
                newHeight = dp2pxFloat(102F) / ratio
            } else if (ratio > 0.5 && ratio < 1.0) {
                newWidth = dp2pxFloat(203F)
                newHeight = dp2pxFloat(203F)
                // Height stays 203dp and width shrinks to match; ratio 0.75 gives about 152dp.
                newWidth *= ratio
            } else if (ratio >= 1.0 && ratio < 2.0) {
                newWidth = dp2pxFloat(203F)
                newHeight = dp2pxFloat(203F)
                // Width stays 203dp and height shrinks; ratio 1.5 gives about 135dp.
                newHeight *= 1 / ratio
            } else if (ratio >= 2.0 && ratio < 2.5) {
                newWidth = dp2pxFloat(102F)
                newHeight = dp2pxFloat(102F)
                // Dividing by the reciprocal multiplies width by the ratio; ratio 2.0 gives 204dp.
                newWidth /= 1 / ratio
            } else if (ratio >= 2.5) {
                // Very wide images are clamped to a fixed 205dp by 102dp box.
                newWidth = dp2pxFloat(205F)
                newHeight = dp2pxFloat(102F)
            } else {
                return Pair(oldWidth.toInt(), oldHeight.toInt())
            }
        } catch (e: Exception) {
            // Any failure, including one from dp conversion, falls back to a 73dp square.
            e.printStackTrace()
            newWidth = dp2pxFloat(73F)
            newHeight = dp2pxFloat(73F)
        }

        // toInt truncates toward zero, so fractional pixels are dropped.
        return Pair(newWidth.toInt(), newHeight.toInt())
    }

    /**
     * Uses the application context, not the adapter's own context.
     */
    private fun dp2pxFloat(dp : Float) :Float{
        return BaseApplication.getAppContext().let { DensityUtil.dp2px(it, dp).toFloat() }
    }

    /**
     * From here on, members have no body; each concrete adapter supplies the list handling,
     * callbacks and cleanup.
     */
    abstract val dataList: List<Snap>

    abstract fun refreshDataList(snapList: List<Snap>)

    abstract fun syncList(
        oldList: List<Snap>,
        newList: List<Snap>,
        excludedSnapIdSet: Set<Long>,
        close: Boolean
    )

    abstract fun clearDataList()

    abstract fun addSendingSnap(snap: Snap)

    abstract fun updateOrAppendOppositeUserCard(snap: Snap, isRepeat: Boolean)

    abstract fun deleteSnap(snap: Snap)

    abstract fun setSendErrorListener(listener: (Snap) -> Unit)

    abstract fun updateSnapId(tempSnapId: Long, realSnapId: Long)

    abstract fun stopAudioPlayer()

    abstract fun getFirstSnapTime(): Long?

    abstract fun onDestroy()

    abstract fun mediaUrls()

    abstract fun updateSnapAndNotify(snap: Snap)

    abstract fun updateFailSnapId(snapId: Long)

    /**
     * Each callback receives a snap id and its current value and returns the value to show; the
     * identity objects in this package pass it through unchanged.
     */
    abstract fun onGetNewestHeadUrl(block: (snapId: Long, headUrl: String) -> String)

    abstract fun onGetNewestNickname(block: (snapId: Long, nickname: String) -> String)

    abstract fun onGetNewestHighestRoleType(block: (snapId: Long, highestRoleType: Int) -> Int)

    abstract fun setOnMoveToPosition(onMoveToPosition: (Int) -> Unit)
    abstract fun setOnShowNewMsg(onShowNewMsg: () -> Unit)
    abstract fun setOnCallPhone(onCallPhone: () -> Unit)
    abstract fun setOnDeleteSnap(function: (Snap) -> Unit)
}
