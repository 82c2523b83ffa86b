package com.belmenix.summa.ui.home.fragment

import android.content.Intent
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.databinding.SummaLayoutFragmentMatchingBinding
import com.belmenix.summa.socket.OnlineStatusManager
import com.belmenix.summa.ui.call.match.SummaMatchActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The match tab: how many girls are online, the start button that opens the random match screen,
 * and the free video card entry, whose action (a check for the card) is replaced once the card
 * has been claimed.
 */
class MatchingFragment : SummaBindingFragment<SummaLayoutFragmentMatchingBinding>() {

    override fun initFragmentLayout() {
        binding.startMatchView.setOnClickListener {
            startActivity(Intent(requireContext(), SummaMatchActivity::class.java))
        }
        binding.viewExperienceCard.setOnClickListener { callback() }
        showOnlineNumber()
    }

    private fun showOnlineNumber() {
        binding.girlsOnlineNumber.text = getGirlsOnlineNumber().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventOnlineStatusSync) {
        showOnlineNumber()
    }

    companion object {
        private var callback: () -> Unit = {
            SummaActivity.checkFreeVideoCard = true
        }

        @JvmStatic
        fun setCallback(newCallback: () -> Unit) {
            callback = newCallback
        }

        /** The online users the app knows of. */
        @JvmStatic
        fun getGirlsOnlineNumber(): Int = OnlineStatusManager.getInstance().onlineCount()
    }
}
