/*
 * Binds a fixed list of CoinChargeData to award rows, one row per option. Each row shows the name,
 * the converted price and the tips. A tap passes the position and the option to the inherited
 * onItemClickListener.
 */
package com.belmenix.summa.ui.home

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.databinding.SummaLayoutListItemAwardBinding

/** The recharge packages offered with the returning-user reward: name, price and extra. */
class SummaGetAwardDetailAdapter(context: Context, private val options: List<CoinChargeData>) :
    SummaRecyclerAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder =
        AwardViewHolder(SummaLayoutListItemAwardBinding.inflate(mInflater, parent, false))

    override fun getItemCount(): Int = options.size

    inner class AwardViewHolder(private val binding: SummaLayoutListItemAwardBinding) :
        SummaViewHolder(binding.root) {

        override fun bindData(i: Int) {
            val data = options[i]
            binding.awardName.text = data.name
            binding.awardPrice.text = data.convertPrice
            binding.awardGiveExtra.text = data.tips
            // An empty or null tips hides the extra label instead of leaving a blank gap in the
            // row.
            binding.awardGiveExtra.visibility = if (TextUtils.isEmpty(data.tips)) View.GONE else View.VISIBLE
            binding.mainLayout.setOnClickListener { onItemClickListener.invoke(i, data) }
        }
    }
}
