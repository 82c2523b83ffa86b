/*
 * Shows the payment modes as selectable rows and tracks which one is selected, starting with the
 * first. Each row is bound with an icon, a name and a price. For pay_mode 4 with a stored product
 * id, the price comes from the GooglePayManager.querySkuDetails callback. Clicking a row moves the
 * selection and redraws both the old and the new row, and the caller reads the result through
 * onIndexPayModel.
 */
package com.belmenix.summa.ui.pay.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.PayModePrice
import com.belmenix.summa.databinding.SummaLayoutDialogPayOptionsItemBinding
import com.belmenix.summa.ui.pay.GooglePayManager
import image.ImageLoader

class PayOptionsAdapter(context: Context) : SummaRecyclerAdapter(context) {

    /**
     * Position in mPays of the selected row. It starts at 0, so the first mode is selected until a
     * click.
     */
    private var onIndex = 0

    private val mPays = arrayListOf<PayModePrice>()

    /**
     * 当前选中的支付类型
     */
    val onIndexPayModel: PayModePrice?
        get() = if (mPays.isEmpty()) null else mPays[onIndex]

    /**
     * Holds the last non-empty id passed to setRefreshData. An empty argument keeps the earlier
     * id.
     */
    private var googleProId: String = ""

    fun setRefreshData(list: List<PayModePrice>?, googleProdId: String) {
        if (!googleProdId.isNullOrEmpty())
            googleProId = googleProdId
        mPays.clear()
        list?.let {
            mPays += it
        }
        notifyItemRangeChanged(0, mPays.size)
    }

    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        val binding =
            SummaLayoutDialogPayOptionsItemBinding.inflate(mInflater, parent, false)
        return PayOptionsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mPays.size
    }

    inner class PayOptionsViewHolder(val binding: SummaLayoutDialogPayOptionsItemBinding) :
        SummaViewHolder(binding.root), View.OnClickListener {

            /**
             * Position this holder was last bound to. onClick reads it, so it must be set in
             * bindData before any click.
             */
            var mPos = 0

        override fun bindData(pos: Int) {
            mPos = pos

            val price = mPays[mPos]
            binding.optionLogoView.isVisible = true
            binding.optionPriceView.isSelected = mPos == onIndex
            binding.optionName.isSelected = mPos == onIndex
            if (mPos == onIndex) binding.mainLay.setBackgroundResource(R.drawable.summa_drawable_pay_adapter_item_bg) else binding.mainLay.setBackgroundResource(
                R.drawable.summa_dra_corners16dp_1f1f24
            )

            ImageLoader.loadImage(
                price.icon,
                binding.optionLogoView,
                dp2px(40f),
                dp2px(40f)
            )
            // The price text is filled in asynchronously by the callback. If the callback gets
            // null, the row falls back to convertPrice, the same value used for every other mode.
            if(price.pay_mode == 4 && !TextUtils.isEmpty(googleProId)) {
                GooglePayManager.querySkuDetails(googleProId) {
                    "PayOptions Adapter  --- $it"
                    if(it == null) {
                        binding.optionPriceView.text = price.convertPrice
                    } else {
                        binding.optionPriceView.text = it.price
                    }
                }
            } else {
                binding.optionPriceView.text = price.convertPrice
            }

            binding.optionName.text = price.name
        }


        init {
            setOnClickListener(this)
        }


        /**
         * The old index is saved before it is overwritten so both rows rebind. For example,
         * tapping row 2 while row 0 is selected redraws rows 0 and 2 with their new backgrounds.
         */
        override fun onClick(view: View?) {
            val preIndex = onIndex
            onIndex = mPos
            notifyItemChanged(preIndex)
            notifyItemChanged(onIndex)
        }
    }
}
