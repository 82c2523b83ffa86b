/*
 * Robolectric tests that drive the rewarded-video screen and the main screen's lottery and
 * first-charge badges against the stub server from ServerRule, then check both the views and the
 * server's store. Each test signs in and builds its screen through adsScreen or mainScreen, which
 * keep the controller in screen so close can tear it down. Results arrive asynchronously, so the
 * tests poll with waitUntil. The shared EventRecorder collects bus events for assertions and is
 * unregistered after every test.
 */
package com.belmenix.summa.pay

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.event.SummaEventAdsChanged
import com.belmenix.summa.data.event.SummaEventLotteryActivityChange
import com.belmenix.summa.testing.EventRecorder
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.ads.SummaAdsVideoActivity
import com.belmenix.summa.ui.home.view.AdsAwardDialog
import com.belmenix.summa.ui.lottery.FirstChargeView
import com.belmenix.summa.ui.lottery.LotteryFloatView
import com.belmenix.summa.ui.lottery.LotteryView
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsLotteryTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()
    /**
     * Registered when the test instance is built, so it captures events from the first screen
     * onward; close unregisters it so later tests do not feed it.
     */
    private val events = EventRecorder().register()
    /**
     * Holds only the most recently built controller, which is the one close tears down.
     */
    private var screen: ActivityController<*>? = null

    @After
    fun close() {
        // Runs the remaining lifecycle in order; the safe calls skip teardown when the test built
        // no screen.
        screen?.pause()?.stop()?.destroy()
        SummaApplication.getEventBus().unregister(events)
    }

    /**
     * setup() runs create, start and resume, so the views exist once this returns.
     */
    private fun adsScreen() = Robolectric.buildActivity(SummaAdsVideoActivity::class.java).setup().also { screen = it }.get()

    private fun mainScreen() = Robolectric.buildActivity(SummaMainActivity::class.java).setup().also { screen = it }.get()

    /**
     * Formats the same resource the screen uses, so a title can be compared by coins per video and
     * videos left.
     */
    private fun adsTitle(coins: Int, left: Int) = app.getString(R.string.summa_string_advertisement_content, coins, left)

    @Test
    fun watchingARewardedVideoGetsItsCoinsAndTheAwardDialog() {
        val uid = rule.signIn()
        val ads = adsScreen()
        val title = ads.findViewById<TextView>(R.id.ads_title)
        // The stub offers 10 coins per video with 5 videos left, so this wait also confirms the
        // offer has loaded.
        waitUntil { title.text == adsTitle(10, 5) }

        ads.findViewById<View>(R.id.main_lay).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AdsAwardDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+10 coins", dialog.findViewById<TextView>(R.id.title).text)
        // The balance starts at 100, as the refusal test shows, so one video gives 100 + 10 = 110.
        assertEquals(110f, rule.server.store.amount(uid, UserAccount.TYPE_BALANCE))
        // One claim lowers the count left from 5 to 4, both on screen and in the last
        // SummaEventAdsChanged.
        waitUntil { title.text == adsTitle(10, 4) }
        assertEquals(4, events.of<SummaEventAdsChanged>().last().ad.remain_times)
        dialog.findViewById<View>(R.id.take_it_view).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withNoVideosLeftTheClaimIsRefusedAndNoAwardIsShown() {
        val uid = rule.signIn()
        // The key is the uid plus today's formatted date, so 5 views for today use up the 5 daily
        // videos and the offer shows 0 left.
        rule.server.store.adViews["$uid:" + CommonUtils.formatDate(System.currentTimeMillis())] = 5
        val ads = adsScreen()
        val title = ads.findViewById<TextView>(R.id.ads_title)
        waitUntil { title.text == adsTitle(10, 0) }
        // The current count is taken first so the wait below only passes on an event caused by the
        // click.
        val checks = events.of<SummaEventAdsChanged>().size
        ads.findViewById<View>(R.id.main_lay).performClick()
        // the claim is still sent at 0; the refusal checks the offer again
        waitUntil { events.of<SummaEventAdsChanged>().size > checks }
        assertNull(ShadowDialog.getLatestDialog())
        // The balance stays at its starting 100.
        assertEquals(100f, rule.server.store.amount(uid, UserAccount.TYPE_BALANCE))
    }

    @Test
    fun theMainScreenOpensTheRewardedVideo() {
        rule.signIn()
        val main = mainScreen()
        main.showAwardAds()
        // nextStartedActivity returns the intent the main screen started, so its component shows
        // which screen would open.
        assertEquals(SummaAdsVideoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Sends down at fromX, then move and up at toX, all with the same timestamp and at y = 600,
     * recycling each event after dispatch.
     */
    private fun drag(view: View, fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            val event = MotionEvent.obtain(time, time, action, x, 600f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun theLotteryBadgeCountsDownOpensItsPanelForTheDrawAndSnapsToASide() {
        val uid = rule.signIn()
        val main = mainScreen()
        val badge = main.findViewById<LotteryFloatView>(R.id.lottery_lay)
        // isShown also needs every ancestor visible, so both checks together mean the lottery
        // badge is on screen.
        waitUntil { badge.visibility == View.VISIBLE && main.findViewById<View>(R.id.lottery_float).isShown }
        val countDown = main.findViewById<TextView>(R.id.lottery_float_count_down)
        // The pattern needs hours from 160 to 169 followed by minutes and seconds.
        waitUntil { countDown.text.matches(Regex("16\\d:\\d\\d:\\d\\d")) }
        // a lottery not shown before opens its panel by itself
        waitUntil { main.findViewById<LotteryView>(R.id.lottery_view) != null }
        // Opening the panel by itself records lottery 1 as shown, which stops it opening again.
        assertTrue(SummaSharedPreferences.isLotteryAcShowed(1))

        main.findViewById<View>(R.id.lottery_draw).performClick()
        val result = main.findViewById<TextView>(R.id.lottery_result)
        waitUntil { result.text == app.getString(R.string.summa_string_lottery_won, "50 coins") }
        // The server stored the win of lottery 1 for this user.
        assertTrue(1L in rule.server.store.lotteryWins[uid]!!)
        waitUntil { main.findViewById<View>(R.id.lottery_float_slogon_text).isShown }
        assertFalse(main.findViewById<View>(R.id.lottery_draw).isShown)
        main.findViewById<View>(R.id.lottery_close).performClick()
        // Closing removes the panel from the hierarchy, so the lookup returns null.
        assertNull(main.findViewById<View>(R.id.lottery_view))

        val float = main.findViewById<View>(R.id.operational_ac_float)
        // Released left of the middle, the badge snaps to the left edge at x = 0.
        drag(float, 200f, 40f)
        assertEquals(0f, float.x)
        drag(float, 40f, 300f)
        // Released on the right, it snaps to the badge width less 100 dp; at density 2 a 720 px
        // wide badge gives 720 - 200 = 520.
        assertEquals(badge.width - 100 * app.resources.displayMetrics.density, float.x)
        // After both drags a tap still opens the panel.
        float.performClick()
        assertNotNull(main.findViewById<View>(R.id.lottery_view))
    }

    @Test
    fun whenTheLotteryEndsTheBadgeShowsTheFirstChargeOfferWhichGoesToThePayScreen() {
        // Cutting the lottery's display time to 4 seconds lets it end during the test.
        rule.server.store.data.json.getAsJsonObject("lottery").addProperty("display_seconds", 4)
        rule.signIn()
        // Marking lottery 1 as shown keeps its panel from opening by itself.
        SummaSharedPreferences.saveLotteryAcShowed(1, true)
        val main = mainScreen()
        waitUntil { main.findViewById<View>(R.id.lottery_float).isShown }
        waitUntil { events.of<SummaEventLotteryActivityChange>().isNotEmpty() }
        // Once the lottery ends, the first-charge badge takes the place of the lottery badge.
        waitUntil { main.findViewById<View>(R.id.first_charge_float).isShown && !main.findViewById<View>(R.id.lottery_float).isShown }
        // The offer counts down from just under a day.
        waitUntil { main.findViewById<TextView>(R.id.first_charge_float_count_down).text.startsWith("23:59:") }

        // the offer's panel opens by itself once a day
        waitUntil { main.findViewById<FirstChargeView>(R.id.first_charge_view) != null }
        assertEquals("150 coins · US$0.99", main.findViewById<TextView>(R.id.first_charge_option).text)
        main.findViewById<View>(R.id.first_charge_buy).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SummaPayHandlerActivity::class.java.name, next.component!!.className)
        // The pay screen gets the chosen option as a serializable data extra, here option 1.
        assertEquals(1, (next.getSerializableExtra("data") as CoinChargeData).id)
        // Gives the panel time to go after the buy tap.
        idleFor(300)
        assertNull(main.findViewById<View>(R.id.first_charge_view))
    }
}
