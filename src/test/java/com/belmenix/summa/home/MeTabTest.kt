/*
 * Runs the me tab of the main screen against the stub server: the user's details, the wallet, the
 * rows that open other screens, the do-not-disturb switch and the support choices. Each test seeds
 * the store and signs in, then calls openMeTab, which taps the profile bar and waits until the tab
 * shows the app's cached user name. find looks views up only inside the single ProfileFragment,
 * and clickFor taps a view and returns the intent that Robolectric recorded for it. The @After
 * destroys main without checking it, so every test must open the tab.
 */
package com.belmenix.summa.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.home.fragment.ProfileFragment
import dialog.AuthErrorDialog
import net.aihelp.init.AIHelpSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The me tab: the user, the wallet, the entries to other screens, do-not-disturb and support. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MeTabTest {
    @get:Rule
    val rule = ServerRule()

    private lateinit var main: ActivityController<SummaMainActivity>
    /**
     * A getter, so the store is read from the rule each time it is used.
     */
    private val store get() = rule.server.store

    @After
    fun closeMainScreen() {
        main.pause().stop().destroy()
    }

    /** The main screen on the me tab, once the tab has drawn the user. */
    private fun openMeTab(): SummaMainActivity {
        main = mainScreenWithTabs()
        main.get().findViewById<View>(R.id.profile_bar).performClick()
        // text() gives null until the fragment view exists, so this wait also covers the tab being
        // created.
        waitUntil { text(R.id.name) == SummaApplication.getInstance().user2.nick_name }
        return main.get()
    }

    private fun find(id: Int): View? = main.get().supportFragmentManager.fragments
        .filterIsInstance<ProfileFragment>().singleOrNull()?.view?.findViewById(id)

    private fun view(id: Int): View = find(id)!!

    private fun text(id: Int) = (find(id) as TextView?)?.text?.toString()

    private fun clickFor(id: Int): Intent {
        view(id).performClick()
        // Each call takes the next recorded intent off the queue, so each tap must be followed by
        // its own clickFor call.
        return shadowOf(main.get()).nextStartedActivity
    }

    @Test
    fun theMeTabShowsTheUserAndWalletAndItsEntriesOpenTheirScreens() {
        // Ten days ahead: 10 × 86,400,000 ms. It is written into the store's user before sign-in
        // so that the signed-in user carries it.
        val expiry = System.currentTimeMillis() + 10 * 86_400_000L
        store.user(1001).addProperty("vip_expire_time", expiry)
        val uid = rule.signInAndConnect()
        // The wallet's account 1 becomes the balance row and account 3 the earnings row; the
        // balance shows as "123" and the earnings with two decimals as "4.50".
        store.wallets[uid]!![1] = 123f
        store.wallets[uid]!![3] = 4.5f
        val screen = openMeTab()
        assertEquals("ID: 1001", text(R.id.ucode_view))
        // drawn first from the cached user, then from the user refreshed on resume
        waitUntil { text(R.id.vip_expired_text) == screen.getString(R.string.summa_string_vip_expired, CommonUtils.formatDate(expiry)) }
        waitUntil { text(R.id.balance_count) == "123" }
        waitUntil { text(R.id.earnings_count) == "4.50" }

        assertEquals("com.belmenix.summa.ui.profile.SummaEditProfileActivity", clickFor(R.id.head_view).component!!.className)
        assertEquals("com.belmenix.summa.ui.profile.SummaEditProfileActivity", clickFor(R.id.edit_view).component!!.className)
        assertEquals("com.belmenix.summa.ui.profile.SummaSettingActivity", clickFor(R.id.setting_layout).component!!.className)
        assertEquals("com.belmenix.summa.ui.profile.SummaGetVipActivity", clickFor(R.id.vip_layout).component!!.className)
        val balance = clickFor(R.id.balance_layout)
        assertEquals("com.belmenix.summa.ui.profile.SummaBalanceActivity", balance.component!!.className)
        // The balance screen gets the wallet balance as a float extra.
        assertEquals(123f, balance.getFloatExtra("balance", 0f))
        assertEquals("com.belmenix.summa.ui.ads.SummaAdsVideoActivity", clickFor(R.id.ads_layout).component!!.className)
    }

    @Test
    fun theEarningsAndRelationRowsOpenTheUsersScreensWithTheirLists() {
        val uid = rule.signIn()
        // One credit in account 3 gives the earnings list its single row.
        store.credit(uid, 3, 2.5f, 4, "Gift from Mia")
        store.following(uid).add(2001L)
        listOf(2002L, 2003L).forEach { store.following(it).add(uid) }
        // Three visitors, so the visitors list expects 3 rows; the two users following uid above
        // make the followers list expect 2.
        store.visitors[uid] = linkedMapOf(2004L to 1L, 2005L to 2L, 2006L to 3L)
        openMeTab()
        for ((row, listId, count) in listOf(Triple(R.id.earnings_layout, R.id.recycler_view, 1),
            Triple(R.id.following_layout, R.id.relation_list, 1), Triple(R.id.followers_layout, R.id.relation_list, 2),
            Triple(R.id.visitors_layout, R.id.relation_list, 3))) {
            val intent = clickFor(row)
            // Only the relation screens are checked for the user id extra.
            if (listId == R.id.relation_list) assertEquals(uid, intent.getLongExtra("uid", 0))
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            val list = screen.get().findViewById<RecyclerView>(listId)
            waitUntil { list.adapter?.itemCount == count }
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun withoutItsWalletTheTabShowsTheUsersOwnBalance() {
        // With the wallet call failing, the balance row falls back to the balance on the user
        // object, 100.
        rule.server.route("wallet/accounts") { throw stubserver.ApiError(500, "Wallet unavailable") }
        rule.signIn()
        openMeTab()
        waitUntil { text(R.id.balance_count) == "100" }
    }

    @Test
    fun aWalletWithoutAnEarningsAccountShowsItsBalanceAndNoEarnings() {
        rule.server.route("wallet/accounts") { mapOf("accounts" to listOf(mapOf("type" to 1, "amount" to 70))) }
        rule.signIn()
        openMeTab()
        waitUntil { text(R.id.balance_count) == "70" }
        // Without an account 3, the earnings text stays empty instead of showing a zero.
        assertEquals("", text(R.id.earnings_count))
    }

    @Test
    fun doNotDisturbIsConfirmedBeforeItIsTurnedOnAndTurnedOffAtOnce() {
        val uid = rule.signIn()
        openMeTab()
        val switch = view(R.id.disturb_switch) as com.belmenix.base.ui.view.IosSwitchView

        switch.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AuthErrorDialog
        assertEquals(main.get().getString(R.string.summa_string_disturb_mode_desc),
            dialog.findViewById<TextView>(R.id.auth_dialog_content).text.toString())
        // Cancelling the confirmation leaves the switch off and sends nothing.
        dialog.findViewById<View>(R.id.auth_dialog_cancel).performClick()
        assertFalse(switch.isOpened)

        switch.performClick()
        dialog = ShadowDialog.getLatestDialog() as AuthErrorDialog
        dialog.findViewById<View>(R.id.auth_dialog_confirm).performClick()
        waitUntil { SummaApplication.getInstance().user2.isNoDisturb }
        // Confirming writes no_disturb = 1 to the store's user as well as setting the flag on the
        // app's user.
        assertEquals(1, store.user(uid).get("no_disturb").asInt)
        assertTrue(switch.isOpened)

        switch.performClick()
        waitUntil { !SummaApplication.getInstance().user2.isNoDisturb }
        assertEquals(0, store.user(uid).get("no_disturb").asInt)
        // Turning the mode off shows no confirmation: the latest dialog is still the one confirmed
        // earlier.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun customerServiceOpensWhatsAppWithTheConfiguredNumberOrTheSupportChat() {
        // The number is put into the server's extensions before sign-in so the app picks it up
        // with the rest of the configuration.
        store.data.json.getAsJsonObject("extensions").addProperty("contact_number", "15550109999")
        rule.signInAndConnect()
        openMeTab()

        view(R.id.whatsapp_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.whatsapp_view).performClick()
        val whatsApp = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsApp.action)
        val link = Uri.parse(whatsApp.dataString)
        assertEquals("api.whatsapp.com", link.host)
        assertEquals("15550109999", link.getQueryParameter("phone"))
        // The prefilled message carries the user's id and name.
        assertTrue(link.getQueryParameter("text")!!.contains("ID:1001  NAME:Alex"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        view(R.id.whatsapp_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ai_help_view).performClick()
        val calls = AIHelpSupport.getRecordedCalls()
        // The support chat records showConversation as the second-to-last call, followed by the
        // user info update with the user's id and name.
        assertTrue(calls[calls.size - 2].startsWith("showConversation"))
        assertEquals("updateUserInfo UserConfig{userId=1001, userName=Alex}", calls.last())
    }
}
