/*
 * A panel, inflated from its own layout, that confirms a lottery prize already chosen in the data.
 * setData must come before a draw tap. It stores the lottery and hides the draw button if the user
 * has already taken part. The tap sends the lottery id and won_result_id to confirmLotteryWin. On
 * a zero code the button hides, the won name is shown and a lottery-change event goes onto the app
 * event bus. onPanelDismiss disposes the pending request.
 */
package com.belmenix.summa.ui.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.OperationalActivityVo
import com.belmenix.summa.data.event.SummaEventLotteryActivityChange
import common.CheckUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import utils.ToastUtils

/**
 * The lottery panel: the draw reveals the prize the server drew for the user and confirms it
 * (lottery/confirmUserWonItem); a lottery already taken part in is not drawn again.
 */
class LotteryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val result: TextView
    private val draw: View
    private var closeEvent: () -> Unit = {}
    private var request: Disposable? = null
    private lateinit var lottery: OperationalActivityVo.Lottery

    init {
        LayoutInflater.from(context).inflate(R.layout.summa_layout_view_lottery, this, true)
        result = findViewById(R.id.lottery_result)
        draw = findViewById(R.id.lottery_draw)
        findViewById<View>(R.id.lottery_close).setOnClickListener { closeEvent() }
        draw.setOnClickListener { drawPrize() }
    }

    fun setCloseEvent(event: () -> Unit) {
        closeEvent = event
    }

    fun setData(lottery: OperationalActivityVo.Lottery) {
        this.lottery = lottery
        draw.visibility = if (lottery.participated) GONE else VISIBLE
    }

    private fun drawPrize() {
        // Disposes any earlier request, so rapid taps leave only the latest one pending.
        CheckUtils.dispose(request)
        request = SummaApplication.getInstance().userApi.confirmLotteryWin(lottery.id, lottery.won_result_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<*>>() {
                override fun onSuccess(rsp: CommonRsp<*>) {
                    // A failure code shows the server's message and keeps the draw button visible,
                    // so the user can tap again.
                    if (rsp.code != 0) {
                        ToastUtils.showShort(rsp.msg)
                        return
                    }
                    draw.visibility = GONE
                    result.text = context.getString(R.string.summa_string_lottery_won, lottery.won_result_name)
                    // Posted only after a successful confirmation, never after a failure code.
                    SummaApplication.getEventBus().post(SummaEventLotteryActivityChange())
                }
            })
    }

    fun onPanelDismiss() {
        CheckUtils.dispose(request)
    }
}
