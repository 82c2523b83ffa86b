package com.belmenix.summa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.AdsData
import com.belmenix.summa.data.AdsResp
import com.belmenix.summa.data.FirstChargeActivityVO
import com.belmenix.summa.data.OperationalActivityVo
import com.belmenix.summa.data.GoldAwardResp
import com.belmenix.summa.data.event.SummaEventAppBackToMainPage
import com.belmenix.summa.data.event.SummaEventChatSnapUnreadCountChanged
import com.belmenix.summa.data.event.SummaEventLotteryActivityChange
import com.belmenix.summa.databinding.SummaLayoutActivityMainBinding
import com.belmenix.summa.socket.model.ActivityNotifyEvent
import com.belmenix.summa.socket.model.ChatBoxSyncDone
import com.belmenix.summa.socket.model.SnapSyncDone
import com.belmenix.summa.ui.ads.SummaAdsVideoActivity
import common.CheckUtils
import com.belmenix.summa.ui.home.HomePagerAdapter
import com.belmenix.summa.ui.home.view.FirstTimeGreenDialog
import com.belmenix.summa.ui.home.view.GetAwardDetailDialog
import com.belmenix.summa.ui.home.view.GoldAwardDialog
import com.belmenix.summa.ui.call.CallLauncher
import database.DatabaseHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.ToastUtils
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import util.DrawableUtils

/**
 * The main screen: four tabs (home, match, messages, me) in a pager switched by the tab bar, the
 * unread badge of the messages tab, the badge of the operational activity (lottery or first-charge
 * offer) and the routes of tapped pushes (launch).
 */
class SummaMainActivity : SummaActivity() {
    private lateinit var binding: SummaLayoutActivityMainBinding
    private lateinit var viewPager: ViewPager2
    private lateinit var tabBars: List<View>
    private lateinit var tabIcons: List<ImageView>
    private lateinit var msgTips: TextView
    private var adsData: AdsData? = null
    private var subTab = 0
    private var firstChargeTicker: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewPager = binding.mainViewPager
        tabBars = listOf(binding.homeBar, binding.feedBar, binding.msgBar, binding.profileBar)
        tabIcons = listOf(binding.homeBarIcon, binding.matchBarIcon, binding.msgBarIcon, binding.profileBarIcon)
        msgTips = binding.msgTips

        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = TAB_COUNT
        viewPager.adapter = HomePagerAdapter(this)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showTab(position)
            }
        })
        tabBars.forEachIndexed { index, bar -> bar.setOnClickListener { selectTab(index) } }
        SummaApplication.getInstance().setAppReady(true)
        showTab(TAB_HOME)
        refreshUnreadTips()
        loadAdsData()
        loadOperationalActivity()
        showFirstTimeGreen()
        checkGoldAward()
        handleLaunch(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunch(intent)
    }

    /** Push routes: 1 messages, 2 a chat (chat id), 3 home, 4 messages (system notices), 5 match. */
    private fun handleLaunch(intent: Intent?) {
        when (intent?.getIntExtra(EXTRA_LAUNCH_TYPE, 0) ?: 0) {
            1, 4 -> selectTab(TAB_MESSAGE)
            2 -> {
                selectTab(TAB_MESSAGE)
                val chatId = intent?.getLongExtra(EXTRA_CHAT_ID, 0L) ?: 0L
                if (chatId > 0) Router.startChat(this, chatId)
            }
            3 -> selectTab(TAB_HOME)
            5 -> selectTab(TAB_MATCH)
        }
    }

    fun selectTab(index: Int) {
        if (index !in 0 until TAB_COUNT) return
        viewPager.setCurrentItem(index, false)
        showTab(index)
    }

    private fun showTab(index: Int) {
        currentTab = index
        tabBars.forEachIndexed { i, bar -> bar.isSelected = i == index }
        tabIcons.forEachIndexed { i, icon -> icon.alpha = if (i == index) 1f else 0.4f }
    }

    /** The sub-tab (region page) shown inside the home tab. */
    fun refreshSubTab(index: Int) {
        subTab = index
    }

    fun getSubTab(): Int = subTab

    /** Unread chat messages and system notices, on the messages tab's badge. */
    private fun refreshUnreadTips() {
        val boxes = DatabaseHolder.getInstance().getDaoSession().chatBoxDao.loadAll()
        val unread = boxes.sumOf { it.unread_count } + SummaSharedPreferences.getSysNotifyUnreadCount()
        msgTips.visibility = if (unread > 0) View.VISIBLE else View.GONE
        msgTips.text = if (unread > 99) "99+" else unread.toString()
    }

    /** A call that rang while the app was in the background is shown now. */
    override fun onResume() {
        super.onResume()
        val app = SummaApplication.getInstance()
        app.chatCall?.let {
            app.updateChatCall(null)
            CallLauncher.launch(it, this)
        }
    }

    /** The screens above close; the main screen stays. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: SummaEventAppBackToMainPage) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatBoxSyncDone) {
        refreshUnreadTips()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SnapSyncDone) {
        refreshUnreadTips()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventChatSnapUnreadCountChanged) {
        refreshUnreadTips()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityNotifyEvent) {
        refreshUnreadTips()
    }

    /** Today's rewarded-ad offer (see_ad/check). */
    private fun loadAdsData() {
        if (!SummaApplication.getInstance().isLoggedIn) return
        addDisposableObserve(SummaApplication.getInstance().userApi
            .checkAdReward(CommonUtils.formatDate(System.currentTimeMillis()), TimeZone.getDefault().id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<AdsResp>>() {
                override fun onSuccess(rsp: CommonRsp<AdsResp>) {
                    if (rsp.code == 0) adsData = rsp.data?.see_ad
                }
            }))
    }

    fun getAdsAd(): AdsData? = adsData

    /** The welcome of a first start; the dialog turns its flag off once shown. */
    private fun showFirstTimeGreen() {
        if (SummaSharedPreferences.getBooleanOrTrue(FirstTimeGreenDialog.getFlagKey())) FirstTimeGreenDialog(this).show()
    }

    /**
     * The returning-user reward (old_user_reward), asked for once per account: offered, claimed by
     * "take it", then shown with its progress and recharge offers.
     */
    private fun checkGoldAward() {
        if (!SummaApplication.getInstance().isLoggedIn || SummaSharedPreferences.isGoldAwardChecked()) return
        addDisposableObserve(SummaApplication.getInstance().userApi.checkOldUserReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<GoldAwardResp>>() {
                override fun onSuccess(rsp: CommonRsp<GoldAwardResp>) {
                    if (rsp.code != 0) return
                    SummaSharedPreferences.saveCheckGoldAward(true)
                    val award = rsp.data?.gold_award ?: return
                    val dialog = GoldAwardDialog(this@SummaMainActivity, award.reward_coins)
                    dialog.setTakeItListener {
                        dialog.dismiss()
                        claimGoldAward()
                    }
                    dialog.show()
                }
            }))
    }

    private fun claimGoldAward() {
        addDisposableObserve(SummaApplication.getInstance().userApi.claimOldUserReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<GoldAwardResp>>() {
                override fun onSuccess(rsp: CommonRsp<GoldAwardResp>) {
                    val award = rsp.data?.gold_award
                    if (rsp.code == 0 && award != null) GetAwardDetailDialog(this@SummaMainActivity, award).show()
                    else ToastUtils.show(rsp.msg)
                }
            }))
    }

    /** Opens the rewarded video. */
    fun showAwardAds() {
        SummaAdsVideoActivity.start(this)
    }

    /**
     * The first operational activity of operational_activity/list on the floating badge. Its panel
     * opens by itself for a lottery not shown yet, and for the first-charge offer once a day.
     */
    private fun loadOperationalActivity() {
        if (!SummaApplication.getInstance().isLoggedIn) return
        addDisposableObserve(SummaApplication.getInstance().userApi.operationalActivities
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<Map<String, List<OperationalActivityVo>>>>() {
                override fun onSuccess(rsp: CommonRsp<Map<String, List<OperationalActivityVo>>>) {
                    val activity = rsp.data?.get("activities")?.firstOrNull()
                    binding.lotteryLay.visibility = if (rsp.code == 0 && activity != null) View.VISIBLE else View.GONE
                    if (rsp.code != 0 || activity == null) return
                    activity.first_charge?.let { countDownFirstCharge(it.count_down) }
                    binding.lotteryLay.bindActivity(activity, if (activity.isLottery) !SummaSharedPreferences.isLotteryAcShowed(activity.lottery.id)
                        else SummaSharedPreferences.isNewDayFor("summa_first_charge_prompt"))
                }
            }))
    }

    /** Keeps the time left on the first-charge offer (FirstChargeActivityVO.countDownDuration) up to date. */
    private fun countDownFirstCharge(timeLeft: Long) {
        val end = System.currentTimeMillis() + timeLeft
        FirstChargeActivityVO.countDownDuration = timeLeft
        CheckUtils.dispose(firstChargeTicker)
        firstChargeTicker = DrawableUtils.interval(1, TimeUnit.SECONDS) {
            FirstChargeActivityVO.countDownDuration = maxOf(0L, end - System.currentTimeMillis())
        }
    }

    /** The lottery's countdown ran out or it was drawn: the badge shows what the server lists now. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventLotteryActivityChange) {
        loadOperationalActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.lotteryLay.release()
        CheckUtils.dispose(firstChargeTicker)
        SummaApplication.getInstance().setAppReady(false)
    }

    companion object {
        const val TAB_HOME = 0
        const val TAB_MATCH = 1
        const val TAB_MESSAGE = 2
        const val TAB_PROFILE = 3
        private const val TAB_COUNT = 4
        private const val EXTRA_LAUNCH_TYPE = "launch_type"
        private const val EXTRA_CHAT_ID = "chat_id"

        private var currentTab = TAB_HOME

        @JvmStatic
        fun getCurrentTab(): Int = currentTab

        /** Brings the main screen to front and follows a push's route (see handleLaunch). */
        @JvmStatic
        @JvmOverloads
        fun launch(type: Int, chatId: Long = 0L) {
            val context: Context = SummaApplication.getInstance()
            val intent = Intent(context, SummaMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(EXTRA_LAUNCH_TYPE, type)
            intent.putExtra(EXTRA_CHAT_ID, chatId)
            context.startActivity(intent)
        }
    }
}
