/*
 * Tests of the following, fans, visitor, block list, earnings and settings screens against the
 * ServerRule stub server. Each test seeds the server store directly, launches the screen, and
 * polls the adapter count until the server's answer is shown. It then acts through real clicks and
 * touch events. rows lays out a list so its row views exist, and findAll searches view trees for
 * pickers and menu text. Checks go back to the store to confirm what the server now holds. The one
 * test that registers an EventRecorder unregisters it from the application's bus at the end.
 */
package com.belmenix.summa.profile

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.AppConfig
import com.belmenix.summa.data.event.SummaEventAppBackToMainPage
import com.belmenix.summa.testing.EventRecorder
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.profile.SummaBlockListActivity
import com.belmenix.summa.ui.profile.SummaEarningsActivity
import com.belmenix.summa.ui.profile.SummaProfileDetailActivity
import com.belmenix.summa.ui.profile.SummaSettingActivity
import com.belmenix.summa.ui.profile.SummaUserRelationActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RelationsTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()
    private val store get() = rule.server.store

    /** The list's first rows, laid out (inside their swipe menu where the list has one). */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1500)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<ViewGroup>(R.id.swipe_content)?.getChildAt(0) ?: it }
    }

    /**
     * sourceType chooses which relation list the screen loads.
     */
    private fun relations(sourceType: Int) = launch<SummaUserRelationActivity>(
        Intent(app, SummaUserRelationActivity::class.java).putExtra("sourceType", sourceType)).get()

    @Test
    fun theFollowingListIsPagedARowOpensTheProfileAndItsButtonCalls() {
        val me = rule.signIn()
        // Adds 22 new users to the signed-in user's follow list, named Friend 0 to Friend 21 in
        // the order added.
        repeat(22) { store.following(me).add(store.newUser().apply { addProperty("nick_name", "Friend $it") }.get("uid").asLong) }
        val screen = relations(SummaUserRelationActivity.SOURCE_TYPE_FOLLOWERS)
        val list = screen.findViewById<RecyclerView>(R.id.relation_list)
        // The first page holds 20 rows. The second load brings the remaining 2, and a third adds
        // nothing, as checked after idling 200 ms.
        waitUntil { list.adapter!!.itemCount == 20 }
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        assertTrue(refresh.autoLoadMore())
        waitUntil { list.adapter!!.itemCount == 22 }
        refresh.autoLoadMore()
        idleFor(200)
        assertEquals(22, list.adapter!!.itemCount)

        val first = rows(list)[0]
        // The list is newest first: Friend 21, added last, is the first row, and its profile id is
        // the last uid in the follow list.
        assertEquals("Friend 21", first.findViewById<TextView>(R.id.name).text.toString())
        first.performClick()
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(SummaProfileDetailActivity::class.java.name, profile.component!!.className)
        assertEquals(store.following(me).last(), profile.getLongExtra("profile_user_id", 0))
        // In this list the follow button is hidden.
        assertEquals(View.GONE, first.findViewById<View>(R.id.follow_btn).visibility)
        first.findViewById<View>(R.id.call_btn).performClick()
        assertEquals(SummaPhoneCallActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFollowedUserIsUnfollowedBySwipingItsRowAndTappingRemove() {
        val me = rule.signIn()
        store.following(me).addAll(listOf(2001L, 2002L))
        val screen = relations(SummaUserRelationActivity.SOURCE_TYPE_FOLLOWERS)
        val list = screen.findViewById<RecyclerView>(R.id.relation_list)
        waitUntil { list.adapter!!.itemCount == 2 }
        // rows returns the content view inside swipe_content; two parents up is the
        // SwipeMenuLayout that holds the menu.
        val row = rows(list)[0].parent.parent as SwipeMenuLayout
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        // A drag from x 900 to 400 across the row's vertical middle swipes the row left and opens
        // its right menu; all events share one time. idleFor lets the menu finish moving before
        // the check.
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
            .forEach { (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0)) }
        idleFor(500)
        assertTrue(row.isRightMenuOpen)
        val remove = row.findViewById<ViewGroup>(R.id.swipe_right).getChildAt(0)
        // The remove item holds exactly one TextView.
        assertEquals(app.getString(R.string.summa_string_remove), (findAll(remove).single { it is TextView } as TextView).text)
        remove.performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        // Only 2001 is left, so the first row, the one removed, was 2002, added last.
        assertEquals(listOf(2001L), store.following(me).toList())
    }

    @Test
    fun aFollowerIsFollowedBackFromItsRowAndUnfollowedAfterConfirming() {
        val me = rule.signIn()
        // Making 2006 follow the signed-in user puts 2006 in the fans list.
        store.following(2006L).add(me)
        val screen = relations(SummaUserRelationActivity.SOURCE_TYPE_FANS)
        val list = screen.findViewById<RecyclerView>(R.id.relation_list)
        waitUntil { list.adapter!!.itemCount == 1 }
        val button = { rows(list)[0].findViewById<TextView>(R.id.follow_btn) }
        assertEquals(app.getString(R.string.summa_string_follow), button().text.toString())
        button().performClick()
        waitUntil { button().text == app.getString(R.string.summa_string_followed) }
        assertTrue(2006L in store.following(me))

        // Unfollowing from the row asks first, and the follow holds until the dialog is confirmed.
        button().performClick()
        assertTrue(2006L in store.following(me))
        confirmDialog()
        waitUntil { button().text == app.getString(R.string.summa_string_follow) }
        assertFalse(2006L in store.following(me))
    }

    @Test
    fun visitorsAreListedNewestFirstAndOnlyTheFirstIsShownInFullToANonVip() {
        val me = rule.signIn()
        // The visitor map gives 2002 the larger value, and 2002 is listed first.
        store.visitors[me] = linkedMapOf(2001L to 1L, 2002L to 2L)
        val screen = relations(SummaUserRelationActivity.SOURCE_TYPE_VISITOR)
        val list = screen.findViewById<RecyclerView>(R.id.relation_list)
        waitUntil { list.adapter!!.itemCount == 2 }
        val (newest, older) = rows(list)
        assertEquals("Lena", newest.findViewById<TextView>(R.id.nickname).text.toString())
        assertEquals(View.VISIBLE, newest.findViewById<View>(R.id.oncall_lay).visibility)
        // The older row hides its info and call areas for this account, yet a tap still opens its
        // profile.
        assertEquals(View.GONE, older.findViewById<View>(R.id.info_lay).visibility)
        assertEquals(View.GONE, older.findViewById<View>(R.id.oncall_lay).visibility)
        older.performClick()
        assertEquals(2001L, shadowOf(screen).nextStartedActivity.getLongExtra("profile_user_id", 0))
        newest.findViewById<View>(R.id.oncall_lay).performClick()
        assertEquals(SummaPhoneCallActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyListShowsTheEmptyView() {
        rule.signIn()
        val screen = relations(SummaUserRelationActivity.SOURCE_TYPE_FANS)
        // Passes once empty_container has a child, the empty view shown when the list loads no
        // users.
        waitUntil { screen.findViewById<ViewGroup>(R.id.empty_container).childCount > 0 }
    }

    @Test
    fun theBlockListShowsTheBlockedUsersAndUnblockRemovesOne() {
        val me = rule.signIn()
        store.blocked(me).addAll(listOf(2001L, 2002L))
        val screen = launch<SummaBlockListActivity>().get()
        val list = screen.findViewById<RecyclerView>(R.id.block_list)
        waitUntil { list.adapter!!.itemCount == 2 }
        val first = rows(list)[0]
        assertEquals("Lena", first.findViewById<TextView>(R.id.name).text.toString())
        first.findViewById<View>(R.id.unblock).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        // 2001 remains, so the first row unblocked was 2002.
        assertEquals(setOf(2001L), store.blocked(me).toSet())
        rows(list)[0].performClick()
        assertEquals(2001L, shadowOf(screen).nextStartedActivity.getLongExtra("profile_user_id", 0))

        rows(list)[0].findViewById<View>(R.id.unblock).performClick()
        // Unblocking the last user leaves the list empty and shows the empty view.
        waitUntil { screen.findViewById<ViewGroup>(R.id.empty_container).childCount > 0 }
    }

    @Test
    fun earningsShowTheAccountAndTheMonthsRevenuePagedAndByType() {
        val me = rule.signIn()
        // The amount 111.50 is 52 × 2 plus 7.5; the 30 credited with 1 as second argument is not
        // counted. The list likewise holds 50 rows, then 53: the 52 rewards plus the 7.5 credit.
        repeat(52) { store.credit(me, 3, 2f, 3, "Reward $it") }
        store.credit(me, 3, 7.5f, 4, "Gift from Mia")
        store.credit(me, 1, 30f, 1, "Recharge")
        val screen = launch<SummaEarningsActivity>().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { screen.text(R.id.earnings_amount) == "111.50" && list.adapter!!.itemCount == 50 }
        screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        waitUntil { list.adapter!!.itemCount == 53 }
        // Newest first: the 7.5 credit, added after the rewards, is the top row.
        assertEquals("Gift from Mia", rows(list)[0].findViewById<TextView>(R.id.title).text.toString())
        screen.findViewById<View>(R.id.layout_trans_type).performClick()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        // Tapping the type filter puts exactly one NumberPicker into the content view.
        val wheel = findAll(content).filterIsInstance<NumberPicker>().single()
        // Value 4 matches the fourth argument of the 7.5 credit, which is the only row left after
        // confirming; the type button then reads Gifts.
        wheel.value = 4
        findAll(content).filterIsInstance<TextView>().first { it.text == app.getString(R.string.summa_string_confirm) }.performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Gifts", screen.text(R.id.btn_trans_type))
    }

    /**
     * Returns the view followed by all its descendants, depth first.
     */
    private fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()

    @Test
    fun settingsOpenTheBlockListAndPagesAndLogOutToTheLoginScreen() {
        rule.signIn()
        var logouts = 0
        // Counts logout calls and answers them with null.
        rule.server.route("logout") { logouts++; null }
        val events = EventRecorder().register()
        val settings = launch<SummaSettingActivity>().get()
        settings.findViewById<View>(R.id.black_list_layout).performClick()
        assertEquals(SummaBlockListActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<View>(R.id.privacy_layout).performClick()
        // Privacy and terms each open the link given by AppConfig's build URLs as the started
        // intent's data.
        assertEquals(AppConfig.getInstance().buildURLs.privacyURL, shadowOf(settings).nextStartedActivity.dataString)
        settings.findViewById<View>(R.id.terms_layout).performClick()
        assertEquals(AppConfig.getInstance().buildURLs.eulaURL, shadowOf(settings).nextStartedActivity.dataString)

        settings.findViewById<View>(R.id.log_out_layout).performClick()
        // Logging out asks first, and the app stays signed in until the dialog is confirmed.
        assertTrue(app.isLoggedIn)
        confirmDialog()
        assertFalse(app.isLoggedIn)
        assertTrue(settings.isFinishing)
        assertEquals(1, events.of<SummaEventAppBackToMainPage>().size)
        // The login screen is started from the application with FLAG_ACTIVITY_CLEAR_TASK, which
        // clears the existing task.
        val login = shadowOf(app).nextStartedActivity
        assertEquals("com.belmenix.summa.ui.login.SummaLoginActivity", login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // the server is told, its answer not awaited
        waitUntil { logouts == 1 }
        SummaApplication.getEventBus().unregister(events)
    }
}
