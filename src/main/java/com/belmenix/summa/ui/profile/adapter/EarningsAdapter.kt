/*
 * Lists account transactions with their info text, optional gift icon, signed amount, timestamp
 * and optional duration. setRefreshData replaces the list and appendData adds a page to its end,
 * each followed by a full notifyDataSetChanged. Each EarningsViewHolder reads accountTranArray by
 * its bound position. A tap marks the holder's adapter position as selected through the base
 * adapter and rebinds every row. It then passes the bound position and transaction to the base
 * adapter's item click listener when one is set.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.summa.R
import com.belmenix.summa.data.UserAccountTrans
import com.belmenix.summa.databinding.SummaLayoutListItemAccountTransBinding
import image.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 个人中心
 */
class EarningsAdapter(private val context: Context) : AvcRecylerAdapter() {
    /**
     * Mutated only by setRefreshData and appendData.
     */
    private var accountTranArray : ArrayList<UserAccountTrans> = ArrayList()

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val binding =
            SummaLayoutListItemAccountTransBinding.inflate(LayoutInflater.from(context), parent, false)
        return EarningsViewHolder(binding)
    }

    inner class EarningsViewHolder(val binding: SummaLayoutListItemAccountTransBinding) : AvcViewHolder(binding.root),
        View.OnClickListener {
        var mPos = 0
        lateinit var accountTrans: UserAccountTrans
        init {
            setOnClickListener(this)
        }

        override fun bindData(data: Int) {
            mPos = data
            accountTrans = accountTranArray[data]
            binding.title.text = accountTrans.info
            val giftIcon = accountTrans.extend.gift_icon
            // A null or empty URL hides the gift icon, so a recycled row does not keep a previous
            // icon visible.
            if (!giftIcon.isNullOrEmpty()) {
                binding.giftIcon.visibility = View.VISIBLE
                ImageLoader.loadImage(giftIcon, binding.giftIcon, dp2px(22f), dp2px(22f))
            } else {
                binding.giftIcon.visibility = View.GONE
            }

            // Zero counts as income. Example: -3.5 shows as "-3.50" in white and 12 as "+ 12.00"
            // in the accent colour; the format uses the default locale, so the decimal separator
            // can differ.
            if (accountTrans.amount < 0f) {
                binding.price.setTextColor(getColor(R.color.white))
                binding.price.text = String.format("%.2f", accountTrans.amount)
            } else {
                binding.price.setTextColor(getColor(R.color.summa_color_5A5ADA))
                binding.price.text = "+ " + String.format("%.2f", accountTrans.amount)
            }

            // A new formatter is built on each bind; SimpleDateFormat.format accepts a Date or a
            // Number of epoch milliseconds.
            binding.transTime.text =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    accountTrans.create_time
                )

            // Duration is treated as whole seconds and split by integer division. Example: 3725
            // gives hours 1, minutes (3725 - 3600) / 60 = 2 and seconds 5, shown as 01:02:05;
            // hours above 99 print with more digits.
            if(accountTrans.extend.duration > 0){
                binding.videoTime.visibility = View.VISIBLE
                //计算时长
                val hours = accountTrans.extend.duration / 3600
                val minutes = (accountTrans.extend.duration - hours * 3600) / 60
                val remainingSeconds =
                    accountTrans.extend.duration - hours * 3600 - minutes * 60
                binding.videoTime.text = context.getString(R.string.summa_string_duration)+" "+String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" +  String.format("%02d", remainingSeconds)
            }else{
                binding.videoTime.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            // Selection uses the live adapterPosition, while the callback gets mPos from the last
            // bind.
            setSelectedIndex(adapterPosition)
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mPos, accountTrans)
            }
        }
    }

    fun appendData(datas: MutableList<UserAccountTrans>?) {
        // Null or empty pages are ignored without a refresh.
        if(datas.isNullOrEmpty()) return
        accountTranArray.addAll(datas)
        notifyDataSetChanged()
    }

    fun setRefreshData(datas: MutableList<UserAccountTrans>?) {
        "datas = $datas"
        accountTranArray.clear()
        // A null or empty refresh still notifies, so the list visibly empties.
        if(datas.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        accountTranArray.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return accountTranArray.size
    }

}
