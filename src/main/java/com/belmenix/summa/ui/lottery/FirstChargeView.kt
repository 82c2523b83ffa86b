/*
 * A panel, inflated from its own layout, that shows a first-charge package and a countdown.
 * setData must run before the buy button is tapped, because it fills the lateinit firstCharge.
 * setData also writes the option text and starts a one-second ticker that rewrites the time left.
 * onPanelDismiss stops the ticker, and both the buy and close buttons call the closeEvent set by
 * the host.
 */
package com.belmenix.summa.ui.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.data.FirstChargeActivityVO
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import common.CheckUtils
import io.reactivex.disposables.Disposable
import util.DrawableUtils
import java.util.concurrent.TimeUnit

/** The first-charge panel: the package offered, the time left on the offer, and buying it. */
class FirstChargeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val option: TextView
    private val time: TextView
    private var closeEvent: () -> Unit = {}
    private var ticker: Disposable? = null
    private lateinit var firstCharge: FirstChargeActivityVO

    init {
        LayoutInflater.from(context).inflate(R.layout.summa_layout_view_first_charge, this, true)
        option = findViewById(R.id.first_charge_option)
        time = findViewById(R.id.first_charge_time)
        findViewById<View>(R.id.first_charge_close).setOnClickListener { closeEvent() }
        findViewById<View>(R.id.first_charge_buy).setOnClickListener {
            // Without an option nothing is bought, but the panel still closes.
            firstCharge.option?.let { SummaPayHandlerActivity.start(context, it, FROM_FIRST_CHARGE) }
            closeEvent()
        }
    }

    fun setCloseEvent(event: () -> Unit) {
        closeEvent = event
    }

    fun setData(firstCharge: FirstChargeActivityVO) {
        this.firstCharge = firstCharge
        // With a null option the text is set to null, which leaves the label empty.
        option.text = firstCharge.option?.let { context.getString(R.string.summa_string_recharge_option, it.name, it.convertPrice) }
        // Any earlier ticker is disposed first, so repeated setData calls do not stack timers.
        CheckUtils.dispose(ticker)
        // Called at once so the label is filled without waiting for the ticker.
        showTimeLeft()
        ticker = DrawableUtils.interval(1, TimeUnit.SECONDS) { showTimeLeft() }
    }

    private fun showTimeLeft() {
        time.text = context.getString(
            R.string.summa_string_first_charge_left,
            CheckUtils.formatSeconds(FirstChargeActivityVO.countDownDuration / 1000)
        )
    }

    fun onPanelDismiss() {
        CheckUtils.dispose(ticker)
    }

    companion object {
        const val FROM_FIRST_CHARGE = 17
    }
}
