/*
 * Tests of the profile detail screen against the stub server from ServerRule. Each test opens
 * SummaProfileDetailActivity for a uid through profileOf and waits for loaded. It then taps views
 * and checks either the activity Robolectric records as started or the server store's follow,
 * block and report lists. Action sheets and confirmation dialogs are driven through tapSheetItem
 * and confirmDialog, which act on the latest dialog, so each tap must come after its dialog has
 * opened. Each test ends by running its controller through pause, stop and destroy.
 */
package com.belmenix.summa.profile

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.event.SummaEventBlockSync
import com.belmenix.summa.testing.EventRecorder
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.profile.SummaEditProfileActivity
import com.belmenix.summa.ui.profile.SummaProfileDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileDetailTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()

    /**
     * Passes uid in the profile_user_id extra and returns the controller, so a test can finish the
     * activity's lifecycle itself.
     */
    private fun profileOf(uid: Long) =
        launch<SummaProfileDetailActivity>(Intent(app, SummaProfileDetailActivity::class.java).putExtra("profile_user_id", uid))

    /**
     * The toolbar title stays empty until the profile has loaded, so tests wait on it before
     * reading any field.
     */
    private fun SummaProfileDetailActivity.loaded() = waitUntil { text(R.id.toolbar_title).isNotEmpty() }

    @Test
    fun anotherUsersProfileShowsTheServersDetailAndItsButtonsOpenChatCallAndPhotos() {
        // Unlike signIn, this also connects the socket, over which the chat message below is
        // pushed.
        val me = rule.signInAndConnect()
        val controller = profileOf(2002L)
        val profile = controller.get()
        profile.loaded()
        assertEquals("Lena", profile.text(R.id.toolbar_title))
        assertEquals(app.getString(R.string.summa_string_height_weight_plus, 161, 49), profile.text(R.id.hegiht_weight_view))
        assertEquals(app.getString(R.string.summa_string_ucode_str, "2002"), profile.text(R.id.ucode_view))
        assertEquals("Indonesia", profile.text(R.id.country_text))
        assertEquals("Music and travel", profile.text(R.id.signature_view))
        assertEquals("60", profile.text(R.id.price))
        assertEquals("0", profile.text(R.id.follow_count))
        val gifts = profile.findViewById<LinearLayout>(R.id.gift_group)
        assertEquals(2, gifts.childCount)
        // The first gift row shows its count with an x prefix.
        assertEquals("x6", gifts.getChildAt(0).findViewById<android.widget.TextView>(R.id.gift_count).text)
        assertEquals(2, profile.findViewById<RecyclerView>(R.id.photos_group).adapter!!.itemCount)
        waitUntil { profile.text(R.id.online_text) == app.getString(R.string.summa_string_off_line) }
        // the user's own feed is the first page below
        waitUntil { (profile.supportFragmentManager.fragments.firstOrNull { it is com.belmenix.summa.ui.feed.FeedListFragment }
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }

        profile.findViewById<View>(R.id.video_layout).performClick()
        val call = shadowOf(profile).nextStartedActivity
        assertEquals(SummaPhoneCallActivity::class.java.name, call.component!!.className)
        assertEquals(2002L, call.getLongExtra("uid", 0))

        rule.server.socket.sendChatMessage(2002L, me, "Hi")
        // The tap is repeated on every poll until it starts an activity, so the check does not
        // depend on when the pushed message has been handled.
        waitUntil {
            profile.findViewById<View>(R.id.chat_to).performClick()
            shadowOf(profile).peekNextStartedActivity() != null
        }
        assertEquals("com.belmenix.summa.ui.chat.SummaPrivateChatActivity", shadowOf(profile).nextStartedActivity.component!!.className)

        val photos = profile.findViewById<RecyclerView>(R.id.photos_group)
        // The RecyclerView creates no child views until it is measured and laid out. At 1000 by
        // 400 pixels, a second child exists to be tapped.
        photos.measure(0, 0)
        photos.layout(0, 0, 1000, 400)
        // Tapping the second photo opens the preview at position 1.
        photos.getChildAt(1).performClick()
        val preview = shadowOf(profile).nextStartedActivity
        assertEquals("com.belmenix.summa.ui.SummaPreviewActivity", preview.component!!.className)
        assertEquals(1, preview.getIntExtra("preview_position_data", -1))
        // Drives the activity through pause, stop and destroy so it does not stay alive into the
        // next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun onesOwnProfileHidesTheButtonsAndItsMenuOpensTheEditor() {
        val me = rule.signIn()
        val controller = profileOf(me)
        val profile = controller.get()
        profile.loaded()
        assertEquals(View.GONE, profile.findViewById<View>(R.id.bottom_layout).visibility)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.follow_layout).visibility)
        profile.findViewById<View>(R.id.toolbar_edit).performClick()
        assertEquals(SummaEditProfileActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }

    @Test
    fun followingNeedsNoConfirmationUnfollowingAsksThenPromptsForNotifications() {
        val me = rule.signIn()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are off, so unfollowing ends with the prompt checked by the ok_btn wait at
        // the end.
        shadowOf(manager).setNotificationsEnabled(false)
        val controller = profileOf(2002L)
        val profile = controller.get()
        profile.loaded()
        profile.findViewById<View>(R.id.follow_layout).performClick()
        waitUntil { 2002L in rule.server.store.following(me) }
        // Waits until no dialog is showing, so that getLatestDialog below returns the one the
        // second tap opens.
        waitUntil { !ShadowDialog.getShownDialogs().any { it.isShowing } }

        profile.findViewById<View>(R.id.follow_layout).performClick()
        assertEquals(app.getString(R.string.summa_string_confirm_unfollow),
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.auth_dialog_content).text)
        // Nothing is sent to the server until the dialog is confirmed.
        assertTrue(2002L in rule.server.store.following(me))
        confirmDialog()
        waitUntil { 2002L !in rule.server.store.following(me) }
        waitUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn) != null }
        controller.pause().stop().destroy()
    }

    @Test
    fun blockingAsksThenBlocksAndClosesUnblockingKeepsTheScreen() {
        val me = rule.signIn()
        // The recorder is registered on the application's event bus and unregistered at the end of
        // the test.
        val events = EventRecorder().register()
        val controller = profileOf(2003L)
        val profile = controller.get()
        profile.loaded()
        profile.findViewById<View>(R.id.toolbar_edit).performClick()
        // Blocking is reached through the action sheet opened by the toolbar menu and needs a
        // confirmation; the user is not blocked until it is given.
        tapSheetItem(app.getString(R.string.summa_string_block))
        assertFalse(2003L in rule.server.store.blocked(me))
        confirmDialog()
        waitUntil { profile.isFinishing }
        assertTrue(2003L in rule.server.store.blocked(me))
        // Exactly one block sync event is posted.
        assertEquals(1, events.of<SummaEventBlockSync>().size)
        controller.pause().stop().destroy()

        val again = profileOf(2003L)
        again.get().loaded()
        again.get().findViewById<View>(R.id.toolbar_edit).performClick()
        // Unblocking needs no confirmation and leaves the profile open.
        tapSheetItem(app.getString(R.string.summa_string_move_out_black_list))
        waitUntil { 2003L !in rule.server.store.blocked(me) }
        assertFalse(again.get().isFinishing)
        again.pause().stop().destroy()
        SummaApplication.getEventBus().unregister(events)
    }

    @Test
    fun theOtherReasonAsksForTextThenReportsAndBlocksWhateverTheAnswer() {
        val me = rule.signIn()
        val reports = ArrayList<String>()
        // Replaces the report endpoint with one that records each call as type:reason and then
        // fails with a 500. This shows that the block still happens when the report fails.
        rule.server.route("report_spam") { call ->
            call.uid
            reports.add(call.str("type") + ":" + call.str("reason"))
            throw stubserver.ApiError(500, "Report failed")
        }
        val controller = profileOf(2004L)
        val profile = controller.get()
        profile.loaded()
        profile.findViewById<View>(R.id.toolbar_edit).performClick()
        tapSheetItem(app.getString(R.string.summa_string_report))
        tapSheetItem(app.getString(R.string.summa_string_report_other))
        val reason = ShadowDialog.getLatestDialog()
        reason.findViewById<View>(R.id.base_rc_confirm).performClick()
        assertTrue("an empty reason keeps the dialog", reason.isShowing)
        reason.findViewById<EditText>(R.id.base_rc_input).setText("Fake photos")
        reason.findViewById<View>(R.id.base_rc_confirm).performClick()
        waitUntil { profile.isFinishing }
        // The recorded entry joins the type sent for the other reason with the entered text.
        assertEquals(listOf("99:Fake photos"), reports)
        assertTrue(2004L in rule.server.store.blocked(me))
        controller.pause().stop().destroy()
    }

    @Test
    fun aListedReasonIsSentAsItsTypeWithNoText() {
        rule.signIn()
        val controller = profileOf(2005L)
        val profile = controller.get()
        profile.loaded()
        profile.findViewById<View>(R.id.toolbar_edit).performClick()
        tapSheetItem(app.getString(R.string.summa_string_report))
        tapSheetItem(app.getString(R.string.summa_string_report_sex))
        waitUntil { profile.isFinishing }
        // single() requires exactly one stored report, carrying the target's uid, the listed
        // reason's type and no text.
        val report = rule.server.store.reports.single()
        assertEquals(2005L, report.get("target_uid").asLong)
        assertEquals(3, report.get("type").asInt)
        assertEquals("", report.get("reason").asString)
        controller.pause().stop().destroy()
    }
}
