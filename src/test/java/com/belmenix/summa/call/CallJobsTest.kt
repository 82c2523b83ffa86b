package com.belmenix.summa.call

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.CallEventHandler
import com.belmenix.summa.base.NotificationHelper
import com.belmenix.summa.data.Gift
import com.belmenix.summa.data.User
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.call.SummaGiftSelectActivity
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.call.SummaPhoneCallNotifyActivity
import com.belmenix.summa.ui.call.match.SummaMatchActivity
import com.belmenix.summa.ui.home.fragment.MatchingFragment
import com.belmenix.summa.ui.home.view.RatingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()
    private val socket get() = rule.server.socket
    private val calls get() = rule.server.socket.callSide

    @Before
    fun noCallHeld() {
        CallEventHandler.getCurrentCallById()?.let { CallEventHandler.clearIfCurrent(it.id) }
    }

    @After
    fun forgetTheChannel() {
        // created once per process; each test has a fresh notification manager
        ReflectionHelpers.setStaticField(NotificationHelper::class.java, "isNotifying", false)
    }

    private fun mainScreen() = Robolectric.buildActivity(SummaMainActivity::class.java).setup()

    private fun grant(activity: Activity, code: Int, permission: String) {
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(permission)
        // as the system answers: the request ends, then the activity hears its result
        val result = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, code), ClassParameter.from(Intent::class.java, result))
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun aRandomMatchFromTheMatchTabWaitsWithAvatarsAndConnectsOnThePairingPush() {
        calls.autoPairMs = 0
        calls.ratingAskMs = 0
        // the match's waves repeat forever: frames only as the clock moves, or idling never ends
        ShadowChoreographer.setPaused(true)
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        val tab = MatchingFragment()
        main.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().findViewById<View>(R.id.start_match_view).performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(SummaMatchActivity::class.java.name, intent.component!!.className)
        main.pause()

        val match = Robolectric.buildActivity(SummaMatchActivity::class.java, intent).setup()
        val screen = match.get()
        grant(screen, 1, Manifest.permission.CAMERA)
        grant(screen, 2, Manifest.permission.RECORD_AUDIO)
        waitUntil { uid in calls.matching }
        val waiting = screen.findViewById<View>(R.id.match_layout)
        assertEquals(View.VISIBLE, waiting.visibility)
        assertEquals(MatchingFragment.getGirlsOnlineNumber().toString(), text(screen, R.id.girls_online_number))
        waitUntil { screen.findViewById<ViewGroup>(R.id.match_users_layout).childCount > 0 }

        // leaving cancels the match; coming back matches again
        match.pause()
        waitUntil { uid !in calls.matching }
        match.resume()
        waitUntil { uid in calls.matching }

        val call = calls.pairMatch(uid)!!
        waitUntil { socket.calls[call.id]!!.status == 3 && waiting.visibility == View.GONE }
        assertEquals("Mia", text(screen, R.id.match_user_nickname))

        screen.findViewById<View>(R.id.close).performClick()
        waitUntil { screen.isFinishing }
        assertEquals(9, socket.calls[call.id]!!.status)
        match.pause().stop().destroy()
        main.destroy()
    }

    @Test
    fun callingAnAnchorConnectsOnTheirAcceptAndTheirHangUpEndsItWithItsToastThenARatingIsAsked() {
        calls.autoAnswerMs = 0
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        ActivityLauncher.startCall(main.get(), User().apply { this.uid = 2001L; nick_name = "Mia" }, 1)
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause()
        val screen = Robolectric.buildActivity(SummaPhoneCallActivity::class.java, intent).setup()
        assertEquals("Mia", text(screen.get(), R.id.call_name))
        waitUntil { socket.calls.values.any { it.from == uid && it.subscriberId == 2001L } }
        val call = socket.calls.values.single { it.from == uid }
        waitUntil { text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_calling) }

        calls.answer(2001L, call.id, SocketManager.OPT_ACCEPT)
        waitUntil { text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_in_call) }

        calls.answer(2001L, call.id, SocketManager.OPT_HANG_UP)
        waitUntil { screen.get().isFinishing }
        assertEquals(app.getString(R.string.summa_string_the_other_hang_up), ShadowToast.getTextOfLatestToast())
        screen.pause().stop().destroy()
        main.resume()
        waitUntil { ShadowDialog.getLatestDialog() is RatingDialog }
        main.pause().stop().destroy()
    }

    @Test
    fun anIncomingCallRingsWithANotificationInTheBackgroundAndItsScreenDeclinesOrAccepts() {
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        main.pause().stop()
        val first = socket.pushIncomingCall(2001L, uid)
        waitUntil { notifications.getNotification(10001) != null }
        assertEquals(app.getString(R.string.summa_string_someone_is_calling),
            notifications.getNotification(10001).extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        main.start().resume()
        val ringing = shadowOf(main.get()).nextStartedActivity
        assertEquals(SummaPhoneCallNotifyActivity::class.java.name, ringing.component!!.className)
        main.pause()
        val declined = Robolectric.buildActivity(SummaPhoneCallNotifyActivity::class.java, ringing).setup()
        declined.get().findViewById<View>(R.id.call_notify_decline).performClick()
        waitUntil { declined.get().isFinishing }
        assertEquals(6, socket.calls[first.id]!!.status)
        declined.pause().stop().destroy()

        main.resume()
        val second = socket.pushIncomingCall(2003L, uid)
        waitUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        main.pause()
        val accepted = Robolectric.buildActivity(SummaPhoneCallNotifyActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        accepted.get().findViewById<View>(R.id.call_notify_accept).performClick()
        waitUntil { shadowOf(accepted.get()).peekNextStartedActivity() != null }
        assertEquals(3, socket.calls[second.id]!!.status)
        val call = Robolectric.buildActivity(SummaPhoneCallActivity::class.java, shadowOf(accepted.get()).nextStartedActivity)
        accepted.pause().stop().destroy()
        call.setup()
        assertEquals(app.getString(R.string.summa_string_in_call), text(call.get(), R.id.call_state))
        call.get().findViewById<View>(R.id.call_hang_up).performClick()
        waitUntil { call.get().isFinishing }
        call.pause().stop().destroy()
        main.destroy()
    }

    @Test
    fun aGiftWithinTheBalanceReturnsToTheCallerAndOneBeyondItAsksToTopUp() {
        rule.signIn()
        val main = mainScreen()
        var picked: Gift? = null
        SummaGiftSelectActivity.launch(main.get(), 77L) { _, resultCode, data ->
            if (resultCode == Activity.RESULT_OK) picked = data?.getParcelableExtra("gift")
            true
        }
        val request = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(100, request.requestCode)

        val select = Robolectric.buildActivity(SummaGiftSelectActivity::class.java, request.intent).setup()
        val grid = select.get().findViewById<ViewGroup>(R.id.gift_panel_grid)
        waitUntil { grid.childCount == 5 && text(select.get(), R.id.gift_panel_balance) == "100.00 coins" }
        fun gift(name: String) = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.gift_name).text == name }

        gift("Teddy bear").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.summa_string_can_not_afford_the_gift, "100.00"),
            dialog.findViewById<TextView>(R.id.yu_e_remind_desc).text.toString())
        dialog.findViewById<View>(R.id.ok).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(select.get().isFinishing)

        gift("Rose").performClick()
        assertTrue(select.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select.get()).resultCode)
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select.get()).resultIntent)
        assertEquals("Rose", picked!!.name)
        select.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
