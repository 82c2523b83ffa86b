/*
 * A small badge inflated into this LinearLayout that shows a call, online or offline status as an
 * icon and a text. Its three setters give three looks: no background with zero margins, a rounded
 * translucent pill, or a pill whose color depends on the status. In every setter, being on a call
 * is checked before being online, and anything else counts as offline.
 */
package com.belmenix.summa.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belmenix.summa.R
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.databinding.SummaLayoutViewOnlineStatusBinding
import util.DrawableUtils

/**
 * 当前在线状态
 */
class OnlineStatusView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot true, so the layout's views become children of this view.
        // Only this constructor assigns binding; the two-argument one reaches it through
        // this(...).
        binding = SummaLayoutViewOnlineStatusBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: SummaLayoutViewOnlineStatusBinding

    /**
     * 无背景状态
     */
    fun setHotStatus(status: OnlineStatus) {
        with(binding) {
            onlineIcon.visibility = VISIBLE
            onlineText.setTextColor(Color.WHITE)
            rootView.setBackgroundResource(R.color.transparent)
            //去除边界
            val groupParams = onlineGroup.layoutParams
            // Zeroes the start and end margins on the group's current layout params; neither of
            // the other setters restores them.
            DrawableUtils.setMarginStart(groupParams, 0)
            DrawableUtils.setMarginEnd(groupParams, 0)
            when {
                status.isOn_call -> {
                    onlineIcon.setImageResource(R.drawable.summa_drawable_adapter_busy_icon)
                    onlineText.text = context.getString(R.string.summa_string_busy)
                }

                status.isOnline -> {
                    onlineIcon.setImageResource(R.drawable.summa_drawable_adapter_online_icon)
                    onlineText.text = context.getString(R.string.summa_string_online)
                }

                else -> {
                    onlineIcon.setImageResource(R.drawable.summa_drawable_adapter_offline_icon)
                    onlineText.text = context.getString(R.string.summa_string_off_line)
                }
            }
        }
    }

    fun setStatus(status: OnlineStatus) {
        with(binding) {
            rootView.setBackgroundResource(R.drawable.summa_dra_corners13dp_back_40p)
            // Like setHotStatus, this makes the icon visible again and so undoes the GONE left by
            // the offline case of setStatusWithBack.
            onlineIcon.visibility = VISIBLE
            onlineText.setTextColor(Color.WHITE)
            when {
                status.isOn_call -> {
                    onlineIcon.setImageResource(R.drawable.summa_drawable_adapter_busy_icon)
                    onlineText.text = context.getString(R.string.summa_string_busy)
                }

                status.isOnline -> {
                    onlineIcon.setImageResource(R.drawable.summa_drawable_adapter_online_icon)
                    onlineText.text = context.getString(R.string.summa_string_online)
                }

                else -> {
                    onlineText.text = context.getString(R.string.summa_string_off_line)
                    onlineIcon.setImageResource(R.drawable.summa_drawable_adapter_offline_icon)
                }
            }
        }
    }

    fun setStatusWithBack(status: OnlineStatus) {
        with(binding) {
            // This setter changes only the text and the background. The busy and online cases
            // leave the icon image, its visibility and the text color as an earlier call or the
            // layout set them. The offline case hides the icon and keeps whatever background was
            // there before.
            when {
                status.isOn_call -> {
                    onlineText.text = context.getString(R.string.summa_string_busy)
                    rootView.setBackgroundResource(R.drawable.summa_dra_corners13dp_ffa900)
                }

                status.isOnline -> {
                    onlineText.text = context.getString(R.string.summa_string_online)
                    rootView.setBackgroundResource(R.drawable.summa_dra_corners14dp_0dcccc)
                }

                else -> {
                    onlineIcon.visibility = GONE
                    onlineText.text = context.getString(R.string.summa_string_off_line)
                }
            }
        }
    }
}
