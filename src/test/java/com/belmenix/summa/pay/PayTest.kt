/*
 * Robolectric tests for buying coin and VIP packages. The balance, VIP, membership,
 * recharge-prompt and recharge-panel screens all lead to SummaPayHandlerActivity, whose
 * PayOptionsDialog places the order with the stub server and then goes through the test
 * BillingClient or an external pay page. Every activity opened through open is kept in opened and
 * destroyed after the test. The static payOptions cache and the BillingClient test hooks are reset
 * around each test so no state carries from one to the next. Assertions read visible texts through
 * texts, started intents through Robolectric shadows, and orders and balances from
 * rule.server.store.
 */
package com.belmenix.summa.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.adjust.sdk.Adjust
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.event.SummaEventGetVipRecharge
import com.belmenix.summa.data.event.SummaEventPaySuccess
import com.belmenix.summa.data.event.SummaEventVIPSuccess
import com.belmenix.summa.testing.EventRecorder
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.media.video.VideoPreViewActivity
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import com.belmenix.summa.ui.pay.dialog.PayOptionsDialog
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity
import com.belmenix.summa.ui.profile.SummaBalanceActivity
import com.belmenix.summa.ui.profile.SummaGetVipActivity
import com.belmenix.summa.ui.promotion.RechargePanel
import com.belmenix.summa.ui.promotion.SummaPromptRechargeActivity
import com.belmenix.summa.ui.promotion.dialog.PromptRechargeDialog
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that every package of a list is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class PayTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()
    /**
     * Every controller built through open is kept here so the teardown can destroy all of them,
     * not just the last.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun noCachedPayOptions() {
        // payOptions is static, so an earlier test could leave options cached; clearing it makes
        // each screen load them from the stub server.
        SummaActivity.payOptions = null
    }

    @After
    fun storeUnpaidAgain() {
        // Activities are destroyed before the billing hooks are reset.
        opened.forEach { it.pause().stop().destroy() }
        // These BillingClient fields are static test hooks shared by all tests, so the store's
        // products, owned purchases and payment behaviour are put back to empty and unpaid.
        BillingClient.testProducts.clear()
        BillingClient.testOwnedPurchases.clear()
        BillingClient.testFlowPays = false
    }

    /**
     * The intent is optional; without one Robolectric builds a default intent for the type.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }

    /**
     * Walks the tree depth first and keeps the text of each TextView currently shown, so hidden
     * rows and labels never satisfy an assertion; views that are neither text nor groups add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The holder exists only if the row was laid out, which the tall screen qualifier ensures;
     * otherwise the !! throws.
     */
    private fun tapRow(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Reads the option with this id straight from the stub server's pay_options list and converts
     * it with Gson; first throws when no option has the id.
     */
    private fun option(id: Int): CoinChargeData =
        Gson().fromJson(rule.server.store.data.list("pay_options").first { it.asJsonObject.get("id").asInt == id }, CoinChargeData::class.java)

    /** The pay screen that [from] started, with its chooser shown. */
    private fun payScreen(from: Activity): Pair<SummaPayHandlerActivity, PayOptionsDialog> {
        // Takes the intent from's shadow recorded and checks it targets the pay screen before
        // launching it.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(SummaPayHandlerActivity::class.java.name, intent.component!!.className)
        val pay = open(SummaPayHandlerActivity::class.java, intent).get()
        // The chooser is a fragment added asynchronously, so the wait polls until its view is
        // shown.
        waitUntil { pay.supportFragmentManager.findFragmentByTag("pay_options")?.view?.isShown == true }
        return pay to pay.supportFragmentManager.findFragmentByTag("pay_options") as PayOptionsDialog
    }

    /**
     * The balance of 100 is passed as an extra, which the screen shows as "100".
     */
    private fun balanceScreen() =
        open(SummaBalanceActivity::class.java, Intent(app, SummaBalanceActivity::class.java).putExtra("balance", 100f)).get()

    @Test
    fun theBalanceScreenListsThePackagesAndABuyLeftUnpaidByTheStoreSaysSo() {
        val uid = rule.signIn()
        val balance = balanceScreen()
        val list = balance.findViewById<RecyclerView>(R.id.balance_list)
        waitUntil { texts(list).containsAll(listOf("60 coins", "US$0.99", "1100 coins", "US$14.99")) }
        assertEquals("100", balance.findViewById<TextView>(R.id.balance_count).text.toString())

        // Row 1 is the 60-coin package, option 2, as the order below confirms.
        tapRow(list, 1)
        val (pay, chooser) = payScreen(balance)
        assertTrue(texts(chooser.requireView()).containsAll(listOf("Google Play", "US$0.99")))
        chooser.requireView().findViewById<View>(R.id.pay_options_pay).performClick()
        // the store here sells nothing, so the purchase cannot start
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.summa_string_recharge_delay) }
        // single() also proves exactly one order was placed; it stays unpaid and the balance stays
        // 100, while the pay screen stays open.
        val order = rule.server.store.orders.values.single()
        assertEquals(2, order.option.get("id").asInt)
        assertEquals(uid, order.uid)
        assertFalse(order.paid)
        assertEquals(100f, rule.server.store.amount(uid, UserAccount.TYPE_BALANCE))
        assertFalse(pay.isFinishing)
    }

    @Test
    fun theVipScreenAndTheMembershipDialogShowThePackagesAndGoToThePayScreen() {
        rule.signIn()
        val vip = open(SummaGetVipActivity::class.java).get()
        val list = vip.findViewById<RecyclerView>(R.id.vip_list)
        // VIP rows show their day counts and prices, e.g. 7 days at US$4.99.
        waitUntil { texts(list).containsAll(listOf("7", "US$4.99", "90", "US$29.99")) }
        assertEquals(app.getString(R.string.summa_string_not_vip), vip.findViewById<TextView>(R.id.vip_status).text)
        assertEquals(4, vip.findViewById<LinearLayout>(R.id.vip_indicator).childCount)
        // Moving the pager to page 2 before tapping row 2, which opens option 13 with the VIP
        // screen's fromType.
        vip.findViewById<ViewPager>(R.id.vip_pager).currentItem = 2
        tapRow(list, 2)
        var next = shadowOf(vip).nextStartedActivity
        assertEquals(13, (next.getSerializableExtra("data") as CoinChargeData).id)
        assertEquals(SummaGetVipActivity.FROM_VIP, next.getIntExtra("fromType", 0))

        // as the chat and discover screens open it
        GetMemberShipDialogActivity.start(vip, 11, 3)
        val dialog = open(GetMemberShipDialogActivity::class.java, shadowOf(vip).nextStartedActivity).get()
        val pager = dialog.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, pager.currentItem)
        val rows = dialog.findViewById<RecyclerView>(R.id.vip_layout)
        waitUntil { texts(rows).contains("US$14.99") }
        // Within 2.6 seconds the pager moves on by itself from page 3 to page 4.
        idleFor(2600)
        assertEquals(4, pager.currentItem)
        // Row 0 opens option 11.
        tapRow(rows, 0)
        next = shadowOf(dialog).nextStartedActivity
        assertEquals(SummaPayHandlerActivity::class.java.name, next.component!!.className)
        assertEquals(11, (next.getSerializableExtra("data") as CoinChargeData).id)
        assertEquals(11, next.getIntExtra("fromType", 0))
        dialog.findViewById<View>(R.id.cancel).performClick()
        // Cancel finishes the dialog activity.
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun aPaidPurchaseIsCheckedByTheServerConsumedAndRefreshesTheBalance() {
        val uid = rule.signIn()
        // The store sells only the 60-coin product, at its own price of €0.95.
        BillingClient.testProducts.add(SkuDetails("""{"productId":"summa.coins.60","type":"inapp","price":"€0.95"}"""))
        // With testFlowPays set, the billing flow reports the purchase as paid.
        BillingClient.testFlowPays = true
        val events = EventRecorder().register()
        val balance = balanceScreen()
        val list = balance.findViewById<RecyclerView>(R.id.balance_list)
        // the store's own price for the package it sells
        waitUntil { "€0.95" in texts(list) }
        tapRow(list, 1)
        val (_, chooser) = payScreen(balance)
        chooser.requireView().findViewById<View>(R.id.pay_options_pay).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.summa_string_recharge_success) }
        val order = rule.server.store.orders.values.single()
        // The server marked the order paid and kept the store's receipt.
        assertTrue(order.paid)
        assertTrue(order.receipt.isNotEmpty())
        // The balance goes from 100 to 100 + 60 = 160.
        assertEquals(160f, rule.server.store.amount(uid, UserAccount.TYPE_BALANCE))
        // The purchase was consumed, so the store no longer lists it as owned.
        assertTrue(BillingClient.testOwnedPurchases.isEmpty())
        // A coin purchase posts exactly one pay success and no VIP success.
        assertEquals(1, events.of<SummaEventPaySuccess>().size)
        assertTrue(events.of<SummaEventVIPSuccess>().isEmpty())
        // The last event tracked with Adjust names this order.
        assertTrue(Adjust.getTrackedEvents().last().toString().contains("orderId=${order.id}"))
        waitUntil { balance.findViewById<TextView>(R.id.balance_count).text == "160" }
        // This recorder was registered inside the test, so it is unregistered here.
        SummaApplication.getEventBus().unregister(events)
    }

    @Test
    fun aPaidVipPurchaseShowsTheNewVipTimeAndTellsTheVipScreens() {
        rule.signIn()
        // Here the store sells only the 7-day VIP package, at €4.59.
        BillingClient.testProducts.add(SkuDetails("""{"productId":"summa.vip.7","type":"inapp","price":"€4.59"}"""))
        BillingClient.testFlowPays = true
        val events = EventRecorder().register()
        val vip = open(SummaGetVipActivity::class.java).get()
        val list = vip.findViewById<RecyclerView>(R.id.vip_list)
        waitUntil { "€4.59" in texts(list) }
        tapRow(list, 0)
        val (_, chooser) = payScreen(vip)
        chooser.requireView().findViewById<View>(R.id.pay_options_pay).performClick()

        // After the VIP recharge event, the user is VIP and the VIP screen shows the new expiry.
        waitUntil { events.of<SummaEventGetVipRecharge>().isNotEmpty() }
        assertEquals(1, events.of<SummaEventVIPSuccess>().size)
        assertTrue(app.user2.isVip)
        assertTrue(vip.findViewById<TextView>(R.id.vip_status).text.startsWith("Valid until"))
        SummaApplication.getEventBus().unregister(events)
    }

    @Test
    fun anOrderPaidOnItsPayPageIsCheckedInABatchWhenThePayScreenIsReturnedTo() {
        val uid = rule.signIn()
        // Adds a second pay mode, type 2, whose page URL gets the order id; it becomes row 1 of
        // the chooser.
        rule.server.store.data.list("pay_modes").add(JsonParser.parseString("""{"icon":"","pay_mode":2,"name":"Card","url":"http://127.0.0.1/pay"}"""))
        val host = open(VideoPreViewActivity::class.java).get()
        // Opens the pay screen directly for option 2 with fromType 1.
        SummaPayHandlerActivity.start(host, option(2), 1)
        val (pay, chooser) = payScreen(host)
        val modes = chooser.requireView().findViewById<RecyclerView>(R.id.pay_options_list)
        waitUntil { modes.findViewHolderForAdapterPosition(1) != null }
        tapRow(modes, 1)
        chooser.requireView().findViewById<View>(R.id.pay_options_pay).performClick()
        // Choosing the page mode starts an activity for its URL once the order exists.
        waitUntil { shadowOf(pay).peekNextStartedActivity() != null }
        val order = rule.server.store.orders.values.single()
        // The page URL carries the new order's id, and the id is saved in the list of orders still
        // to check.
        assertEquals("http://127.0.0.1/pay?order_id=${order.id}", shadowOf(pay).nextStartedActivity.dataString)
        assertTrue(order.id in SummaSharedPreferences.getCheckOrders().orders)

        // back from the page without paying: still pending
        val controller = opened.last()
        // The last opened controller is the pay screen; stopping and restarting it runs the check
        // of saved orders on resume.
        controller.pause().stop().restart().start().resume()
        // With no receipt the check finds the order unpaid, so it stays in the list and no success
        // toast shows.
        idleFor(500)
        assertTrue(order.id in SummaSharedPreferences.getCheckOrders().orders)
        assertFalse(ShadowToast.getTextOfLatestToast() == app.getString(R.string.summa_string_recharge_success))

        // Giving the server's order a receipt makes the next check find it paid.
        order.receipt = "paid on the page"
        controller.pause().stop().restart().start().resume()
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.summa_string_recharge_success) }
        // A paid order leaves the list, and the balance rises from 100 to 160.
        assertFalse(order.id in SummaSharedPreferences.getCheckOrders().orders)
        assertEquals(160f, rule.server.store.amount(uid, UserAccount.TYPE_BALANCE))
    }

    @Test
    fun aRechargePromptFromTheServerOffersThePackagesAndOneGoesToThePayScreen() {
        // The socket connection is needed to receive the pushed prompt.
        val uid = rule.signInAndConnect()
        val main = open(SummaMainActivity::class.java).get()
        // The prompt is pushed only after the pay options are cached.
        waitUntil { SummaActivity.payOptions != null }
        rule.server.socket.pushRechargePrompt(uid)
        waitUntil { ShadowDialog.getLatestDialog() is PromptRechargeDialog }
        val dialog = ShadowDialog.getLatestDialog()
        val options = dialog.findViewById<LinearLayout>(R.id.recharge_options)
        // Child 1 is the 60-coin package; tapping it closes the dialog and opens option 2 with
        // fromType 0.
        assertEquals(4, options.childCount)
        assertEquals("60 coins · US$0.99", (options.getChildAt(1) as TextView).text)
        options.getChildAt(1).performClick()
        assertFalse(dialog.isShowing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SummaPayHandlerActivity::class.java.name, next.component!!.className)
        assertEquals(2, (next.getSerializableExtra("data") as CoinChargeData).id)
        assertEquals(0, next.getIntExtra("fromType", -1))
    }

    @Test
    fun theRechargePanelOfGiftsAndFeedUnlocksShowsTheBalanceAndThePackages() {
        rule.signIn()
        val host = open(VideoPreViewActivity::class.java).get()
        // as the gift screen opens it when the coins do not cover a gift
        val panel = RechargePanel(host, 5)
        var account: UserAccount? = null
        // The show listener fetches the account, so the panel shows the balance of 100.
        panel.setOnShowListener { panel.refreshAccount { account = it } }
        // showPanel returns the panel itself.
        assertSame(panel, panel.showPanel())
        assertTrue(panel.isShowing())
        val content = host.findViewById<ViewGroup>(android.R.id.content)
        waitUntil { account != null && texts(content).containsAll(listOf("100", "150 coins", "1100 coins")) }
        assertEquals(100f, account!!.amount)
        // Row 3 is option 4.
        tapRow(host.findViewById(R.id.recharge_list), 3)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(4, (next.getSerializableExtra("data") as CoinChargeData).id)
        assertEquals(5, next.getIntExtra("fromType", 0))
    }

    @Test
    fun theTopUpScreenHoldsTheRechargePanelAndClosesWithIt() {
        rule.signIn()
        val host = open(VideoPreViewActivity::class.java).get()
        // as the match screen opens it for a call that needs coins
        SummaPromptRechargeActivity.start(host, 2001L)
        val topUp = open(SummaPromptRechargeActivity::class.java, shadowOf(host).nextStartedActivity).get()
        val content = topUp.findViewById<ViewGroup>(android.R.id.content)
        // with no show listener the panel loads the balance itself
        waitUntil { texts(content).containsAll(listOf("100", "60 coins")) }
        // A tap on the outer container finishes the screen.
        topUp.findViewById<View>(R.id.outmost_container).performClick()
        assertTrue(topUp.isFinishing)
    }
}
