/*
 * Shows a fixed set of four VIP feature tiles, each pairing a drawable with a title string taken
 * from the same index of two parallel lists. The style passed in is returned as the single view
 * type, and in DIALOG_TYPE each tile is resized smaller when bound.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.databinding.SummaLayoutHeaderViplBinding
import java.util.Locale

/**
 * 充值VIP的实例 展示
 */
class VipHeadShowAdapter(context: Context, style: Int = ACTIVITY_TYPE): SummaRecyclerAdapter(context) {

    companion object {
        const val DIALOG_TYPE = 200
        const val ACTIVITY_TYPE = 100
    }

    /**
     * Drives the item count; mTitle is indexed by the same position, so both lists must stay the
     * same length.
     */
    private var mDatas = listOf(
        com.belmenix.summa.R.drawable.summa_drawable_vip_logo1,
        com.belmenix.summa.R.drawable.summa_drawable_vip_logo2,
        com.belmenix.summa.R.drawable.summa_drawable_vip_logo3,
        com.belmenix.summa.R.drawable.summa_drawable_vip_logo4
    )

    private var mTitle = listOf(
        com.belmenix.summa.R.string.summa_string_vip_logo,
        com.belmenix.summa.R.string.summa_string_mb_matched,
        com.belmenix.summa.R.string.summa_string_mb_msg,
        com.belmenix.summa.R.string.summa_string_mb_region
    )

    var style = style

    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        val binding = SummaLayoutHeaderViplBinding.inflate(mInflater, parent, false)
        return VipHeaderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row gets the same type, so the one layout from onCreateViewHolder is used
        // throughout.
        return style
    }

    inner class VipHeaderViewHolder(val binding: SummaLayoutHeaderViplBinding) : SummaViewHolder(binding.root) {
        override fun bindData(position: Int) {
            // The dialog style forces a 130dp square tile and moves the title 72dp down; the
            // activity style keeps the inflated sizes.
            if (style == DIALOG_TYPE) {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    width = dp2px(130f)
                    height = dp2px(130f)
                }
                binding.textview.layoutParams = (binding.textview.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = dp2px(72f)
                }
            }
            binding.imageView.setBackgroundResource(mDatas[position])
            binding.textview.text = mContext.getString(mTitle[position])
            // The 14sp size is reapplied on each bind so the Russian override below never sticks
            // to a reused holder.
            binding.textview.setTextSize(14f)
            // The language code comparison is against the default locale at bind time; Russian
            // titles get 12sp.
            if (Locale.getDefault().language == "ru") {
                binding.textview.setTextSize(12f)
            }
        }

    }
}
