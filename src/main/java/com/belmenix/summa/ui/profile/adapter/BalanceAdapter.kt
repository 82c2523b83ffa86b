/*
 * Lists coin charge options in a RecyclerView, giving the highest-priced option a separate
 * best-value layout and every other option a plain row. Callers fill mOptions through
 * setRefreshData or appendData. getItemViewType compares each option's price with the current
 * maximum to pick the view type, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then hands the position to the holder's bindData, which reads the option from
 * mOptions and shows tips, a discount badge and a price. On click, a holder forwards the position
 * and option from its last bind to onItemClickListener, and prices tied to a store product id are
 * filled in asynchronously by GooglePayManager.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.databinding.SummaLayoutListItemChargeBestvalueBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChargeLinearlayoutBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChargeMeBinding
import com.belmenix.summa.ui.pay.GooglePayManager

class BalanceAdapter(
    context: Context
) : SummaRecyclerAdapter(context) {
    /**
     * Backing list read by getItemCount, getItemViewType and every holder's bindData. It is only
     * replaced through setRefreshData and only extended through appendData.
     */
    private val mOptions: ArrayList<CoinChargeData> = ArrayList()

    /**
     * Scans mOptions again on every call, so each getItemViewType call costs one full pass over
     * the list. The empty check matters because maxOf throws NoSuchElementException on an empty
     * collection.
     */
    private fun getShowMaxPrice(): Float {
        if (mOptions.isEmpty()) {
            return 0f
        }
        return mOptions.maxOf { it.price }
    }

    /**
     * New options go after the existing ones, and a null list adds nothing but still triggers
     * notifyDataSetChanged. The full refresh also updates view types of earlier rows when a newly
     * added option raises the maximum price.
     */
    fun appendData(
        users: List<CoinChargeData>?
    ) {
        if (null != users) {
            mOptions.addAll(users)
        }
        notifyDataSetChanged()
    }

    /**
     * Uses exact float equality with the maximum, so every option tied for the top price becomes
     * MAX_TYPE; for example, prices 0.99, 4.99, 4.99 give NORMAL_TYPE, MAX_TYPE, MAX_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        if (mOptions[position].price == getShowMaxPrice()) {
            return MAX_TYPE
        }

        return NORMAL_TYPE
    }

    /**
     * Replaces the whole list; a null argument leaves it empty and the RecyclerView is still told
     * to redraw.
     */
    fun setRefreshData(
        users: List<CoinChargeData>?
    ) {
        mOptions.clear()
        if (null != users) {
            mOptions.addAll(users)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: SummaViewHolder,
        position: Int
    ) {
        // The base class binding runs first, then the holder fills the row from mOptions.
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SummaViewHolder {
        // Only MAX_TYPE gets the best-value holder. Every other type, including ME_TYPE, gets
        // ChargeViewHolder.
        return if (viewType == MAX_TYPE) {
            val binding = SummaLayoutListItemChargeBestvalueBinding.inflate(
                mInflater,
                parent,
                false
            )
            BestValueViewHolder(binding)
        } else {
            val binding = SummaLayoutListItemChargeLinearlayoutBinding.inflate(
                mInflater,
                parent,
                false
            )
            ChargeViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return mOptions.size
    }

    /**
     * Row for options at the top price; it keeps the position and option from its last bind so the
     * click handler can report them.
     */
    inner class BestValueViewHolder(
        val binding: SummaLayoutListItemChargeBestvalueBinding
    ) : SummaViewHolder(binding.root), OnClickListener {
        var mPos: Int = 0
        lateinit var mData: CoinChargeData

        init {
            // The holder itself is the click listener, and onClick reads the lateinit mData, which
            // only bindData sets, so a click can be reported only after the first bind.
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            this.mPos = position
            mData = mOptions[position]

            // Null or empty tips hide the label entirely instead of leaving a blank line.
            if (TextUtils.isEmpty(mData.tips)) {
                binding.chargeTips.visibility = View.GONE
            } else {
                binding.chargeTips.visibility = View.VISIBLE
                binding.chargeTips.text = mData.tips
            }

            // isBestOffer is checked before showDiscount, so an option that qualifies for both
            // shows the Best Offer badge rather than its discount.
            if (mData.isBestOffer()) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else if (mData.showDiscount()) {
                val discountStr = mData.getDiscountStr()
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = (discountStr)
                binding.discountDesc.text = "off"
            } else {
                binding.discountLay.visibility = View.GONE
            }

            binding.chargeName.text = mData.name
            // With a store product id, the price stays hidden until the lookup answers. When the
            // result is null it falls back to convertPrice, and otherwise it shows the result's
            // price text.
            if (!TextUtils.isEmpty(mData.google_prod_id)) {
                binding.priceText.visibility = View.GONE
                GooglePayManager.querySkuDetails(mData.google_prod_id) {
                    binding.priceText.visibility = View.VISIBLE
                    if (it == null) {
                        binding.priceText.text = mData.convertPrice
                    } else {
                        binding.priceText.text = it.price
                    }
                }
            } else {
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = mData.convertPrice
            }
        }

        override fun onClick(v: View?) {
            // Reports the position captured at bind time, not the holder's current adapter
            // position.
            onItemClickListener(mPos, mData)
        }
    }

    inner class MECoinViewHolder(
        val binding: SummaLayoutListItemChargeMeBinding
    ) : SummaViewHolder(binding.root),
        OnClickListener {
        lateinit var mData: CoinChargeData
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            onItemClickListener(mPos, mData)
        }

        override fun bindData(position: Int) {
            this.mPos = position
            mData = mOptions[position]

            if (mData.isBestOffer()) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else if (mData.showDiscount()) {
                val discountStr = mData.getDiscountStr()
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = discountStr
                binding.discountDesc.text = "off"
            } else {
                binding.discountLay.visibility = View.GONE
            }

            binding.chargeName.text = mData.name
            if (!TextUtils.isEmpty(mData.google_prod_id)) {
                binding.priceText.visibility = View.GONE
                GooglePayManager.querySkuDetails(mData.google_prod_id) {
                    binding.priceText.visibility = View.VISIBLE
                    if (it == null) {
                        binding.priceText.text = mData.convertPrice
                    } else {
                        binding.priceText.text = it.price
                    }
                }
            } else {
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = mData.convertPrice
            }

            if (TextUtils.isEmpty(mData.tips)) {
                binding.btLay.visibility = View.GONE
            } else {
                binding.btLay.visibility = View.VISIBLE
                binding.priceDesc.text = mData.tips
            }
        }
    }

    /**
     * Standard row for options below the top price; its binding steps match the best-value row,
     * and only the inflated layout differs.
     */
    inner class ChargeViewHolder(
        val binding: SummaLayoutListItemChargeLinearlayoutBinding
    ) : SummaViewHolder(binding.root),
        OnClickListener {

        lateinit var mData: CoinChargeData
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        private fun setDiamondsIcon(view: ImageView?, i: Int) {
            if (view == null) {
                return
            }
            view.visibility = View.VISIBLE
            when (i) {
                0 -> {
                    view.setImageResource(R.drawable.summa_drawable_charge_coins_icon)
                }

                1 -> {
                    view.setImageResource(R.drawable.summa_drawable_charge_coins_icon1)
                }

                2 -> {
                    view.setImageResource(R.drawable.summa_drawable_charge_coins_icon2)
                }

                3 -> {
                    view.setImageResource(R.drawable.summa_drawable_charge_coins_icon3)
                }

                4 -> {
                    view.setImageResource(R.drawable.summa_drawable_charge_coins_icon4)
                }

                5 -> {
                    view.setImageResource(R.drawable.summa_drawable_charge_coins_icon5)
                }

                else -> {
                    view.setImageResource(R.drawable.summa_drawable_charge_coins_icon5)
                }
            }
        }

        /**
         * Position and option are stored first because onClick reports exactly these two fields.
         */
        override fun bindData(position: Int) {
            this.mPos = position
            mData = mOptions[position]

            if (TextUtils.isEmpty(mData.tips)) {
                binding.chargeTips.visibility = View.GONE
            } else {
                binding.chargeTips.visibility = View.VISIBLE
                binding.chargeTips.text = mData.tips
            }

            // Badge precedence matches the best-value row: best offer first, then discount,
            // otherwise hidden.
            if (mData.isBestOffer()) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else if (mData.showDiscount()) {
                val discountStr = mData.getDiscountStr()
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = discountStr
                binding.discountDesc.text = "off"
            } else {
                binding.discountLay.visibility = View.GONE
            }

            binding.chargeName.text = mData.name
            // The price stays hidden until the store lookup answers, and convertPrice is the
            // fallback when that answer is null.
            if (!TextUtils.isEmpty(mData.google_prod_id)) {
                binding.priceText.visibility = View.GONE
                GooglePayManager.querySkuDetails(mData.google_prod_id) {
                    binding.priceText.visibility = View.VISIBLE
                    if (it == null) {
                        binding.priceText.text = mData.convertPrice
                    } else {
                        binding.priceText.text = it.price
                    }
                }

            } else {
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = mData.convertPrice
            }

            "BalanceAdapter getShowMaxPrice() : ${getShowMaxPrice()}"

        }

        /**
         * Passes the bind-time position and option to the inherited onItemClickListener.
         */
        override fun onClick(v: View?) {
            onItemClickListener(mPos, mData)
        }
    }

    /**
     * View-type codes matched in onCreateViewHolder; getItemViewType returns only NORMAL_TYPE and
     * MAX_TYPE.
     */
    companion object {
        const val NORMAL_TYPE = 0
        const val MAX_TYPE = 1
        const val ME_TYPE = 2
    }
}
