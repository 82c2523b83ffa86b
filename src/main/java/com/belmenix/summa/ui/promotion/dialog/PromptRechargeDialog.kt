package com.belmenix.summa.ui.promotion.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import util.DensityUtil

/**
 * The prompt to top up when coins run out: the pay options of the popup group, each with its
 * coins and price; one goes to the pay screen. fromType tells where the prompt came from (0 = the
 * server's balance push).
 */
class PromptRechargeDialog(
    activity: Activity,
    private val options: List<CoinChargeData>,
    val fromType: Int
) : Dialog(activity, com.belmenix.base.R.style.BaseDialog) {

    init {
        setContentView(LayoutInflater.from(activity).inflate(R.layout.summa_layout_dialog_prompt_recharge, null, false))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val list = findViewById<LinearLayout>(R.id.recharge_options)
        for (option in options) {
            val item = TextView(activity)
            item.text = activity.getString(R.string.summa_string_recharge_option, option.name ?: "", option.convertPrice ?: option.price.toString())
            item.setTextColor(activity.resources.getColor(R.color.summa_color_text, null))
            item.minHeight = DensityUtil.dp2px(activity, 44f)
            item.setOnClickListener {
                SummaPayHandlerActivity.start(activity, option, fromType)
                dismiss()
            }
            list.addView(item)
        }
        findViewById<TextView>(R.id.recharge_close).setOnClickListener { cancel() }
    }
}
