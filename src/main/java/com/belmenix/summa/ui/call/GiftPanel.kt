/*
 * Builds the gift panel for one activity from an inflated layout wrapped in a PanelDialog. Its
 * grid is filled from the single GiftCache in the companion object, so every panel reads the same
 * list. showPanel opens the dialog first and then asks the cache to load. The grid is rebuilt only
 * when the cache reports a list, so a logged-out or failed load leaves the grid as it was. The
 * setters only attach listeners to the dialog or the recharge button.
 */
package com.belmenix.summa.ui.call

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.data.GiftType
import com.belmenix.summa.data.GiftsResp
import com.belmenix.summa.data.event.SummaEventSendGift
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import util.DensityUtil

/**
 * The gift panel of chats and calls: the balance with a top-up button and the gifts; a tapped
 * gift is posted as SummaEventSendGift. Its gift list is loaded once from live/gifts into
 * [cache] and shared by every screen.
 */
class GiftPanel(private val activity: Activity) {
    private val content: View = LayoutInflater.from(activity).inflate(R.layout.summa_layout_panel_gift, null, false)
    /**
     * The lambda passed with the content ignores both of its arguments.
     */
    private val panel = PanelDialog(activity).attachContent(content) { _, _ -> }
    private val balance: TextView = content.findViewById(R.id.gift_panel_balance)
    private val grid: GridLayout = content.findViewById(R.id.gift_panel_grid)

    fun setOnRechargeListener(listener: () -> Unit) {
        content.findViewById<View>(R.id.gift_panel_recharge).setOnClickListener { listener() }
    }

    fun setOnShowListener(listener: (GiftPanel) -> Unit) {
        panel.setOnShow { listener(this) }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        panel.setOnDismiss { listener() }
    }

    fun setBalance(amount: String) {
        // The balance uses the same coin-count string as the gift prices.
        balance.text = activity.getString(R.string.summa_string_coins_count, amount)
    }

    fun isShowing(): Boolean = panel.isShowing

    fun showPanel(): GiftPanel {
        panel.show()
        // A loaded cache calls back at once, before showPanel returns. Otherwise the callback
        // comes after the request, on the main thread.
        cache.load(activity) { if (it) showGifts() }
        return this
    }

    private fun showGifts() {
        // Clearing first keeps a second showPanel from adding every gift twice.
        grid.removeAllViews()
        val size = DensityUtil.dp2px(activity, 48f)
        // Puts the gifts of all types into one grid in list order. A type whose gifts are null
        // adds nothing.
        for (gift in cache.getGiftTypes().flatMap { it.gifts ?: emptyList() }) {
            val item = LayoutInflater.from(activity).inflate(R.layout.summa_layout_item_gift_panel, grid, false)
            ImageLoader.load(gift.icon, item.findViewById(R.id.gift_icon), size, size)
            item.findViewById<TextView>(R.id.gift_name).text = gift.name
            item.findViewById<TextView>(R.id.gift_price).text =
                activity.getString(R.string.summa_string_coins_count, gift.price.toInt().toString())
            // A tap only posts the event; the panel stays open.
            item.setOnClickListener { SummaApplication.getEventBus().post(SummaEventSendGift(gift)) }
            grid.addView(item)
        }
    }

    /** The gift types of live/gifts, kept after the first successful load. */
    class GiftCache {
        private val giftTypes = ArrayList<GiftType>()
        /**
         * Volatile, so a check on any thread sees the flag set by a load that finished on the main
         * thread.
         */
        @Volatile
        private var loaded = false

        /**
         * Returns the live list, not a copy, which a successful load clears and refills.
         */
        fun getGiftTypes(): ArrayList<GiftType> = giftTypes

        /** Loads the list unless it is loaded; the callback gets whether a list is there. */
        fun load(context: Context, callback: (Boolean) -> Unit) {
            // Once loaded is true, no request is made again, so the list lives as long as the
            // process.
            if (loaded) {
                callback(true)
                return
            }
            // When logged out, it reports no list and sends no request.
            if (!SummaApplication.getInstance().isLoggedIn) {
                callback(false)
                return
            }
            // Two panels opened before the first load ends each send their own request, and the
            // later success replaces the list.
            SummaApplication.getInstance().userApi.getLiveGifts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<GiftsResp>>() {
                    override fun onSuccess(rsp: CommonRsp<GiftsResp>) {
                        val types = rsp.data?.types
                        // A nonzero code or null types keep the earlier list and flag, so the
                        // callback gets the current value of loaded.
                        if (rsp.code == 0 && types != null) {
                            giftTypes.clear()
                            giftTypes.addAll(types)
                            loaded = true
                        }
                        callback(loaded)
                    }

                    override fun onFailure(msg: String?) {
                        callback(false)
                    }
                })
        }
    }

    companion object {
        /**
         * JvmField exposes cache to Java as a plain static field.
         */
        @JvmField
        val cache = GiftCache()
    }
}
