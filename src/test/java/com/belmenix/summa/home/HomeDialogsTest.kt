package com.belmenix.summa.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.R
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.event.SummaEventExperienceCard
import com.belmenix.summa.testing.EventRecorder
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.home.fragment.MatchingFragment
import com.belmenix.summa.ui.home.view.FirstTimeGreenDialog
import com.belmenix.summa.ui.home.view.FreeVideoCardDialog
import com.belmenix.summa.ui.home.view.GetAwardDetailDialog
import com.belmenix.summa.ui.home.view.GoldAwardDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The dialogs of the main screen: the free video card, the returning-user reward, the welcome. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDialogsTest {
    @get:Rule
    val rule = ServerRule()

    private val screens = ArrayList<ActivityController<SummaMainActivity>>()

    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        // process-wide: the match tab's card action as the app starts with it
        MatchingFragment.setCallback { SummaActivity.checkFreeVideoCard = true }
        SummaActivity.checkFreeVideoCard = false
    }

    private fun mainScreen() = mainScreenWithTabs().also { screens.add(it) }

    private fun <T> shown(type: Class<T>): List<T> = ShadowDialog.getShownDialogs().filterIsInstance(type)

    @Test
    fun theMatchTabsFreeCardOfferShowsTheCardClaimsItAndTellsTheAppOnClose() {
        val uid = rule.signIn()
        val main = mainScreen()
        main.get().findViewById<View>(R.id.feed_bar).performClick()
        ShadowLooper.idleMainLooper()
        main.get().findViewById<View>(R.id.view_experience_card).performClick()
        main.pause().resume()
        waitUntil { shown(FreeVideoCardDialog::class.java).isNotEmpty() }
        val dialog = shown(FreeVideoCardDialog::class.java).single()
        assertEquals("You got a free video call card worth 60 coins", dialog.findViewById<TextView>(R.id.desc).text.toString())
        waitUntil { rule.server.store.coupons[uid]!!.single().received }

        val events = EventRecorder().register()
        dialog.findViewById<View>(R.id.ok).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(1, events.of<SummaEventExperienceCard>().size)
        // the claim's end replaced the card's action: a second tap asks no more
        main.get().findViewById<View>(R.id.view_experience_card).performClick()
        assertFalse(SummaActivity.checkFreeVideoCard)
    }

    @Test
    fun aReturningUserIsOfferedCoinsAndTheClaimShowsTheProgressAndRechargeOffers() {
        val uid = rule.signIn("+1000003")
        val main = mainScreen()
        waitUntil { shown(GoldAwardDialog::class.java).isNotEmpty() }
        val offer = shown(GoldAwardDialog::class.java).single()
        assertEquals("+50 coins", offer.findViewById<TextView>(R.id.desc).text.toString())
        offer.findViewById<View>(R.id.take_it_view).performClick()
        assertFalse(offer.isShowing)
        waitUntil { shown(GetAwardDetailDialog::class.java).isNotEmpty() }
        assertEquals(50f, rule.server.store.amount(uid, 1))

        val detail = shown(GetAwardDetailDialog::class.java).single()
        assertEquals("0 coins", detail.findViewById<TextView>(R.id.balance_count).text.toString())
        assertEquals("50 coins", detail.findViewById<TextView>(R.id.award_progress_count).text.toString())
        assertEquals("10 more coins to the next reward", detail.findViewById<TextView>(R.id.award_desc).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.user_group3).visibility)
        val offers = detail.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { offers.adapter?.itemCount == 3 }
        ShadowLooper.idleMainLooper()
        offers.getChildAt(0).findViewById<View>(R.id.main_layout).performClick()
        val pay = shadowOf(main.get()).nextStartedActivity
        assertEquals("com.belmenix.summa.ui.pay.SummaPayHandlerActivity", pay.component!!.className)
        assertEquals("60 coins", (pay.getSerializableExtra("data") as CoinChargeData).name)
        assertEquals(20, pay.getIntExtra("fromType", 0))
    }

    @Test
    fun theRewardIsOfferedOnceEvenWhenLeftUnclaimed() {
        val uid = rule.signIn("+1000003")
        mainScreen()
        waitUntil { shown(GoldAwardDialog::class.java).isNotEmpty() }
        shown(GoldAwardDialog::class.java).single().cancel()
        mainScreen()
        idleFor(500)
        assertEquals(1, shown(GoldAwardDialog::class.java).size)
        assertFalse(uid in rule.server.store.oldUserRewarded)
    }

    @Test
    fun theWelcomeShowsOnTheFirstMainScreenOnly() {
        rule.signIn()
        mainScreen()
        val welcome = shown(FirstTimeGreenDialog::class.java).single()
        assertTrue(welcome.isShowing)
        welcome.findViewById<View>(R.id.ok).performClick()
        assertFalse(welcome.isShowing)
        mainScreen()
        assertEquals(1, shown(FirstTimeGreenDialog::class.java).size)
    }
}
