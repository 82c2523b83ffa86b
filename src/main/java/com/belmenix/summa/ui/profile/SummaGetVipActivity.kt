/*
 * Builds the VIP screen in onCreate: four indicator dots under the benefit pager, a horizontal row
 * of heads, and the VIP package list. The list is filled from the shared payOptions cache and
 * refilled on each cache-update event. A tapped package opens the pay screen tagged FROM_VIP. A
 * VIP-success event sets vipBought and asks the app to reload the user. The next user-changed
 * event redraws the status, posts the get-VIP recharge event only when vipBought is set, and then
 * clears the flag.
 */
package com.belmenix.summa.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.event.SummaEventGetVipRecharge
import com.belmenix.summa.data.event.SummaEventPayOptionsCacheUpdate
import com.belmenix.summa.data.event.SummaEventProfileUserInfoChanged
import com.belmenix.summa.data.event.SummaEventVIPSuccess
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import com.belmenix.summa.ui.profile.adapter.GetVipAdapter
import com.belmenix.summa.ui.profile.adapter.VipDetailAdapter
import com.belmenix.summa.ui.profile.adapter.VipHeadShowAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The VIP screen: the benefit pager with its dots, the benefit tiles, the user's VIP state and the
 * VIP packages (the cached pay options' vip group); a package goes to the pay screen. A VIP
 * purchase reloads the user, then shows the new state and tells the VIP-dependent screens.
 */
class SummaGetVipActivity : SummaActivity() {
    companion object {
        /**
         * The fromType sent with orders started from this screen.
         */
        const val FROM_VIP = 2

        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SummaGetVipActivity::class.java))
        }
    }

    private lateinit var status: TextView
    private lateinit var adapter: VipDetailAdapter
    /**
     * Set between a VIP success and the next user-info change, so only that change sends the
     * recharge event.
     */
    private var vipBought = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_get_vip)
        status = findViewById(R.id.vip_status)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        val pager = findViewById<ViewPager>(R.id.vip_pager)
        val dots = findViewById<LinearLayout>(R.id.vip_indicator)
        // Four dots, with the first drawn as selected. The pager's change listener gets the
        // container so it can switch them.
        for (i in 0 until 4) {
            dots.addView(ImageView(this).apply {
                // Each dot is an 8 dp square. Its side margins of 5 are raw pixels, not converted
                // like the size.
                layoutParams = LinearLayout.LayoutParams(dp2px(8f), dp2px(8f)).apply { setMargins(5, 0, 5, 0) }
                setBackgroundResource(if (i == 0) R.drawable.summa_drawable_vip_dot_white_seleted else R.drawable.summa_drawable_vip_dot_normal)
            })
        }
        pager.adapter = GetVipAdapter(this)
        pager.addOnPageChangeListener(GetVipAdapter.EventViewPagerChangeListener(dots))
        findViewById<RecyclerView>(R.id.vip_heads).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.vip_heads).adapter = VipHeadShowAdapter(this)
        adapter = VipDetailAdapter(this)
        adapter.onItemClickListener = { _, item ->
            if (item is CoinChargeData) SummaPayHandlerActivity.start(this, item, FROM_VIP)
        }
        // Not cached yet, they are fetched on resume and arrive as a cache update.
        adapter.setRefreshData(payOptions?.vip)
        findViewById<RecyclerView>(R.id.vip_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.vip_list).adapter = adapter
        showStatus()
    }

    private fun showStatus() {
        val user = SummaApplication.getInstance().user2
        // A VIP user sees vipExpireTime, read by Date as epoch milliseconds, formatted as
        // yyyy-MM-dd in the US locale.
        status.text = if (user.isVip) {
            getString(R.string.summa_string_vip_expired, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(user.vipExpireTime)))
        } else {
            getString(R.string.summa_string_not_vip)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventPayOptionsCacheUpdate) {
        adapter.setRefreshData(payOptions?.vip)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventVIPSuccess) {
        vipBought = true
        // The status is not redrawn here; that waits for the user-info change event that follows
        // the reload.
        SummaApplication.getInstance().refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventProfileUserInfoChanged) {
        showStatus()
        // Any other user-info change only redraws the status. The flag is cleared in both cases.
        if (vipBought) SummaApplication.getEventBus().post(SummaEventGetVipRecharge())
        vipBought = false
    }
}
