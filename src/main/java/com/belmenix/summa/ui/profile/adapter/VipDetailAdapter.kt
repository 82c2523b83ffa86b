/*
 * Shows a list of CoinChargeData purchase options and tracks one selected row. Each row gets one
 * of four layouts. The view type decides whether it is a super row, which happens when the item's
 * value equals SUPER_COUNT, and style decides between the dialog and activity layouts. All holders
 * share the index onSeleted: a click stores the row's position, redraws every row and then invokes
 * onItemClickListener. Each holder shows the price from GooglePayManager.querySkuDetails when the
 * item has a google_prod_id, and falls back to convertPrice when there is no id or the lookup
 * returns null.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.databinding.SummaLayoutListItemDialogVipSuperBinding
import com.belmenix.summa.databinding.SummaLayoutListItemVipDetailBinding
import com.belmenix.summa.databinding.SummaLayoutListItemVipDetailDialogBinding
import com.belmenix.summa.databinding.SummaLayoutListItemVipSuperBinding
import com.belmenix.summa.ui.pay.GooglePayManager

/**
 * 充值VIP的实例
 */
class VipDetailAdapter(context: Context, style: Int = ACTIVITY_TYPE) : SummaRecyclerAdapter(context) {

    /**
     * Backing list; adapter positions index straight into it, so item count and view types follow
     * its order.
     */
    private var mDatas = ArrayList<CoinChargeData>()
    /**
     * Index of the selected row, or -1 for none; starting at 0 preselects the first row, and
     * appendData never changes it.
     */
    private var onSeleted: Int = 0

    companion object {
        const val MAIN_TYPE = 1
        const val SUPER_TYPE = 2

        const val DIALOG_TYPE = 200
        const val ACTIVITY_TYPE = 100

        /**
         * Compared with == against the item's Float value, so only an exact match picks the super
         * layout.
         */
        const val SUPER_COUNT = 999999f
    }

    /**
     * Only read when a holder is created or bound, so a change takes effect on rows that are bound
     * afterwards.
     */
    var style: Int = style

    /**
     * A null list adds nothing but still triggers a full redraw; the selection index is left as it
     * was.
     */
    fun appendData(data: List<CoinChargeData>?) {
        data?.let {
            mDatas.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun getOnSeletedData(): CoinChargeData? {
        // The range check covers -1 after setUnseleted and an index left beyond a shorter list,
        // both giving null.
        return if (mDatas.isNotEmpty() && onSeleted in mDatas.indices) {
            mDatas[onSeleted]
        } else {
            null
        }
    }

    /**
     * Replaces the list and preselects the first discounted item; if every discount_rate is
     * exactly 1f, onSeleted keeps its previous value.
     */
    fun setRefreshData(data: List<CoinChargeData>?) {
        mDatas.clear()
        data?.let {
            // Example: rates [1f, 1f, 0.8f] select index 2; any rate other than exactly 1f counts
            // as a discount.
            val chargeData = it.find { it.discount_rate != 1f }
            chargeData?.apply {
                val index = it.indexOf(chargeData)
                if (index >= 0) {
                    onSeleted = index
                }
            }
            mDatas.addAll(it)
        }
        // Rebinds positions 0 until the new size so each row redraws its highlight from the new
        // onSeleted.
        notifyItemRangeChanged(0, mDatas.size)
    }

    fun setUnseleted() {
        // -1 matches no position, so no row is highlighted and getOnSeletedData returns null.
        onSeleted = -1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        // Example: a super item in DIALOG_TYPE gets DialogSuperViewHolder, and a normal item in
        // ACTIVITY_TYPE gets ActivityViewHolder.
        return if (viewType == SUPER_TYPE) {
            if (style == DIALOG_TYPE) {
                DialogSuperViewHolder(
                    SummaLayoutListItemDialogVipSuperBinding.inflate(mInflater, parent, false)
                )
            } else {
                SuperViewHolder(
                    SummaLayoutListItemVipSuperBinding.inflate(mInflater, parent, false)
                )
            }
        } else {
            if (style == DIALOG_TYPE) {
                DialogViewHolder(
                    SummaLayoutListItemVipDetailDialogBinding.inflate(mInflater, parent, false)
                )
            } else {
                ActivityViewHolder(
                    SummaLayoutListItemVipDetailBinding.inflate(mInflater, parent, false)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mDatas[position].value == SUPER_COUNT) {
            SUPER_TYPE
        } else {
            MAIN_TYPE
        }
    }

    /**
     * Regular row for the activity style, with a selection highlight and a two-part discount
     * badge.
     */
    inner class ActivityViewHolder(
        val binding: SummaLayoutListItemVipDetailBinding
    ) : SummaViewHolder(binding.root), OnClickListener {

        init {
            setOnClickListener(this)
        }

        /**
         * Position and item are cached at bind time so onClick reports the item this row last
         * showed.
         */
        var mPos = 0
        lateinit var data: CoinChargeData

        override fun bindData(position: Int) {
            mPos = position
            this.data = mDatas[mPos]
            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            binding.giveExtra.visibility = if (TextUtils.isEmpty(data.tips)) View.GONE else View.VISIBLE
            binding.giveExtra.text = data.tips

            if (!TextUtils.isEmpty(data.google_prod_id)) {
                // The price arrives through a callback; a null result falls back to the
                // server-formatted convertPrice.
                GooglePayManager.querySkuDetails(data.google_prod_id) { ski ->
                    if (ski == null) {
                        binding.price.setText(data.convertPrice)
                    } else {
                        binding.price.text = ski.price
                    }
                }
            } else {
                binding.price.text = data.convertPrice
            }

            binding.mainLayout.isSelected = onSeleted == mPos

            // Best offer outranks a discount; otherwise the badge shows discountStr over "off",
            // and with neither the badge is hidden.
            if (data.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else if (data.showDiscount()) {
                val discount = data.discountStr
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = discount
                binding.discountDesc.text = "off"
            } else {
                binding.discountLay.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            onSeleted = mPos
            // A full refresh is needed so the previously selected row drops its highlight; the
            // listener then gets the new position and item.
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, data)
        }
    }

    /**
     * Regular row for the dialog style; it puts the badge in one text and never sets a selection
     * highlight.
     */
    inner class DialogViewHolder(
        val binding: SummaLayoutListItemVipDetailDialogBinding
    ) : SummaViewHolder(binding.root), OnClickListener {

        init {
            setOnClickListener(this)
        }

        var mPos = 0
        lateinit var data: CoinChargeData

        override fun bindData(position: Int) {
            mPos = position
            this.data = mDatas[mPos]
            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            binding.giveExtra.visibility = if (TextUtils.isEmpty(data.tips)) View.GONE else View.VISIBLE
            binding.giveExtra.text = data.tips

            if (!TextUtils.isEmpty(data.google_prod_id)) {
                GooglePayManager.querySkuDetails(data.google_prod_id) { ski ->
                    if (ski == null) {
                        binding.price.text = data.convertPrice
                    } else {
                        binding.price.text = ski.price
                    }
                }
            } else {
                binding.price.text = data.convertPrice
            }

            // Made visible first because a reused holder may still have it hidden from an earlier
            // item.
            binding.discountText.visibility = View.VISIBLE

            if (data.isBestOffer) {
                binding.discountText.text = "Best Offer"
            } else if (data.showDiscount()) {
                val discount = data.discountStr
                // Example: a discountStr of "20%" would show as "20% off".
                binding.discountText.text = "$discount off"
            } else {
                binding.discountText.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            onSeleted = mPos
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, data)
        }
    }

    /**
     * Super row for the activity style: price and tips only, with no badge and no selection
     * highlight.
     */
    inner class SuperViewHolder(
        val binding: SummaLayoutListItemVipSuperBinding
    ) : SummaViewHolder(binding.root), OnClickListener {

        init {
            setOnClickListener(this)
        }

        var mPos = 0
        lateinit var data: CoinChargeData

        override fun bindData(position: Int) {
            mPos = position
            this.data = mDatas[mPos]

            if (!TextUtils.isEmpty(data.google_prod_id)) {
                GooglePayManager.querySkuDetails(data.google_prod_id) { ski ->
                    if (ski == null) {
                        binding.price.text = data.convertPrice
                    } else {
                        binding.price.text = ski.price
                    }
                }
            } else {
                binding.price.text = data.convertPrice
            }

            // Tips text is only set when present, so the hidden view may keep an older item's
            // text.
            if (TextUtils.isEmpty(data.tips)) {
                binding.giveExtra.visibility = View.GONE
            } else {
                binding.giveExtra.visibility = View.VISIBLE
                binding.giveExtra.text = data.tips
            }
        }

        override fun onClick(v: View?) {
            onSeleted = mPos
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, data)
        }
    }

    /**
     * Super row for the dialog style; unlike SuperViewHolder it also shows the selection
     * highlight.
     */
    inner class DialogSuperViewHolder(
        val binding: SummaLayoutListItemDialogVipSuperBinding
    ) : SummaViewHolder(binding.root), OnClickListener {

        init {
            setOnClickListener(this)
        }

        var mPos = 0
        lateinit var data: CoinChargeData

        override fun bindData(position: Int) {
            mPos = position
            this.data = mDatas[mPos]

            if (!TextUtils.isEmpty(data.google_prod_id)) {
                GooglePayManager.querySkuDetails(data.google_prod_id) { ski ->
                    if (ski == null) {
                        binding.price.text = data.convertPrice
                    } else {
                        binding.price.text = ski.price
                    }
                }
            } else {
                binding.price.text = data.convertPrice
            }

            binding.mainLayout.isSelected = onSeleted == mPos

            if (TextUtils.isEmpty(data.tips)) {
                binding.giveExtra.visibility = View.GONE
            } else {
                binding.giveExtra.visibility = View.VISIBLE
                binding.giveExtra.text = data.tips
            }
        }

        override fun onClick(v: View?) {
            onSeleted = mPos
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, data)
        }
    }
}
