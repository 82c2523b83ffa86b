/*
 * Drives the call, matching, gift and rating screens through Robolectric against ServerRule's
 * server. The tests steer the server's socket side: they answer as the anchor, push incoming
 * calls, pair matches and send gifts. Robolectric does not launch started activities, so each test
 * takes the intent a screen started and builds the next screen from it. Tests also pause, stop and
 * destroy the controllers themselves. Process-wide state is reset around each test: the current
 * call before it, the notification flag after it. Server answers arrive on other threads, so
 * waitUntil polls and idleFor advances the looper.
 */
package com.belmenix.summa.call

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.auvchat.proto.club9.Club9Call
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.CallEventHandler
import com.belmenix.summa.base.NotificationHelper
import com.belmenix.summa.data.ChatCallRating
import com.belmenix.summa.data.Gift
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventH5Close
import com.belmenix.summa.data.event.SummaEventRatePsh
import com.belmenix.summa.socket.SocketManager
import com.belmenix.summa.testing.EventRecorder
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.call.SummaGiftPlayerActivity
import com.belmenix.summa.ui.call.SummaGiftSelectActivity
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.call.SummaPhoneCallNotifyActivity
import com.belmenix.summa.ui.call.SummaRatingsActivity
import com.belmenix.summa.ui.call.match.SummaMatchActivity
import com.belmenix.summa.ui.home.fragment.MatchingFragment
import com.belmenix.summa.ui.home.view.RatingDialog
import com.opensource.svgaplayer.SVGACache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class CallTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()
    private val socket get() = rule.server.socket
    private val calls get() = rule.server.socket.callSide

    @Before
    fun noCallHeld() {
        // CallEventHandler keeps the current call in static state, which outlives a test in the
        // same process. Releasing it first means each test starts with no call held.
        CallEventHandler.getCurrentCallById()?.let { CallEventHandler.clearIfCurrent(it.id) }
    }

    @After
    fun forgetTheChannel() {
        // created once per process; each test has a fresh notification manager
        ReflectionHelpers.setStaticField(NotificationHelper::class.java, "isNotifying", false)
    }

    /**
     * setup runs create, start and resume, so the main screen starts out in front.
     */
    private fun mainScreen() = Robolectric.buildActivity(SummaMainActivity::class.java).setup()

    private fun grant(activity: Activity, code: Int, permission: String) {
        // single fails unless the screen's latest request asked for exactly this one permission.
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // The permission is granted before the result is dispatched, so any check the activity
        // makes while handling the result sees it held.
        shadowOf(app).grantPermissions(permission)
        // as the system answers: the request ends, then the activity hears its result
        val result = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The code must match the request code the activity used. The match screen asks for the
        // camera with 1 and for audio with 2.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, code), ClassParameter.from(Intent::class.java, result))
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Places a call to anchor 2001 from the call screen and waits until it rings. */
    private fun placeCall(main: ActivityController<SummaMainActivity>): Pair<ActivityController<SummaPhoneCallActivity>, Club9Call.ChatCall> {
        // Ids of the calls that already exist, so the new call is the one not among them.
        val before = socket.calls.keys.toSet()
        ActivityLauncher.startCall(main.get(), User().apply { uid = 2001L }, 1)
        // nextStartedActivity removes the intent from the queue, so each call to placeCall gets
        // its own screen.
        val screen = Robolectric.buildActivity(SummaPhoneCallActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        waitUntil { socket.calls.keys.any { it !in before } && text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_calling) }
        // single also fails if two new calls appeared.
        return screen to socket.calls.values.single { it.id !in before }
    }

    private fun matchScreen(): ActivityController<SummaMatchActivity> {
        ShadowChoreographer.setPaused(true)
        // Both permissions are granted before setup, so this screen has no permission request to
        // answer, unlike the match-tab test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        return Robolectric.buildActivity(SummaMatchActivity::class.java).setup()
    }

    @Test
    fun aRandomMatchFromTheMatchTabWaitsWithAvatarsAndConnectsOnThePairingPush() {
        calls.autoPairMs = 0
        calls.ratingAskMs = 0
        // the match's waves repeat forever: frames only as the clock moves, or idling never ends
        ShadowChoreographer.setPaused(true)
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        val tab = MatchingFragment()
        // commitNow adds the fragment synchronously, so its view exists for the click on the next
        // line.
        main.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().findViewById<View>(R.id.start_match_view).performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(SummaMatchActivity::class.java.name, intent.component!!.className)
        // The main screen is paused here, as it would be once the match screen comes to the front.
        main.pause()

        val match = Robolectric.buildActivity(SummaMatchActivity::class.java, intent).setup()
        val screen = match.get()
        // Order matters because grant checks the latest request. That request must be the camera's
        // before this line and the audio's before the next.
        grant(screen, 1, Manifest.permission.CAMERA)
        grant(screen, 2, Manifest.permission.RECORD_AUDIO)
        // The server keeps the uids waiting for a match in calls.matching.
        waitUntil { uid in calls.matching }
        val waiting = screen.findViewById<View>(R.id.match_layout)
        assertEquals(View.VISIBLE, waiting.visibility)
        // The count shown must equal the one that MatchingFragment holds.
        assertEquals(MatchingFragment.getGirlsOnlineNumber().toString(), text(screen, R.id.girls_online_number))
        waitUntil { screen.findViewById<ViewGroup>(R.id.match_users_layout).childCount > 0 }

        // leaving cancels the match; coming back matches again
        match.pause()
        // Pausing the screen takes the user off the server's matching list.
        waitUntil { uid !in calls.matching }
        idleFor(300) // the cancel's answer reaches the screen
        match.resume()
        waitUntil { uid in calls.matching }

        // !! fails the test if pairMatch returns null.
        val call = calls.pairMatch(uid)!!
        // Waits for two things: the server record reaches status 3, the same status an accepted
        // incoming call reaches in a later test, and the waiting layout hides.
        waitUntil { socket.calls[call.id]!!.status == 3 && waiting.visibility == View.GONE }
        assertEquals("Mia", text(screen, R.id.match_user_nickname))

        screen.findViewById<View>(R.id.close).performClick()
        waitUntil { screen.isFinishing }
        // Closing a connected match leaves status 9, the same status the caller's own hang-up
        // leaves in a later test.
        assertEquals(9, socket.calls[call.id]!!.status)
        match.pause().stop().destroy()
        main.destroy()
    }

    @Test
    fun callingAnAnchorConnectsOnTheirAcceptAndTheirHangUpEndsItWithItsToastThenARatingIsAsked() {
        calls.autoAnswerMs = 0
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        // The nick given here shows at once, before the server has answered anything.
        ActivityLauncher.startCall(main.get(), User().apply { this.uid = 2001L; nick_name = "Mia" }, 1)
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause()
        val screen = Robolectric.buildActivity(SummaPhoneCallActivity::class.java, intent).setup()
        assertEquals("Mia", text(screen.get(), R.id.call_name))
        // The server records the signed-in user as from and anchor 2001 as subscriberId.
        waitUntil { socket.calls.values.any { it.from == uid && it.subscriberId == 2001L } }
        val call = socket.calls.values.single { it.from == uid }
        waitUntil { text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_calling) }

        // Answers as anchor 2001. The screen's state moves from calling to in-call once this
        // answer reaches it.
        calls.answer(2001L, call.id, SocketManager.OPT_ACCEPT)
        waitUntil { text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_in_call) }

        calls.answer(2001L, call.id, SocketManager.OPT_HANG_UP)
        waitUntil { screen.get().isFinishing }
        assertEquals(app.getString(R.string.summa_string_the_other_hang_up), ShadowToast.getTextOfLatestToast())
        screen.pause().stop().destroy()
        // The rating dialog is awaited only after the main screen is back in front.
        main.resume()
        waitUntil { ShadowDialog.getLatestDialog() is RatingDialog }
        main.pause().stop().destroy()
    }

    @Test
    fun anIncomingCallRingsWithANotificationInTheBackgroundAndItsScreenDeclinesOrAccepts() {
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        // The shadow lets the test read posted notifications by id; the incoming call is checked
        // under id 10001.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // With the main screen stopped, the app is in the background, where the incoming call is
        // announced by a notification.
        main.pause().stop()
        val first = socket.pushIncomingCall(2001L, uid)
        waitUntil { notifications.getNotification(10001) != null }
        assertEquals(app.getString(R.string.summa_string_someone_is_calling),
            notifications.getNotification(10001).extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // When it returns to the front, the main screen starts the ringing screen for the call
        // that is still pending.
        main.start().resume()
        val ringing = shadowOf(main.get()).nextStartedActivity
        assertEquals(SummaPhoneCallNotifyActivity::class.java.name, ringing.component!!.className)
        main.pause()
        val declined = Robolectric.buildActivity(SummaPhoneCallNotifyActivity::class.java, ringing).setup()
        declined.get().findViewById<View>(R.id.call_notify_decline).performClick()
        waitUntil { declined.get().isFinishing }
        // Declining leaves the call at status 6 on the server.
        assertEquals(6, socket.calls[first.id]!!.status)
        declined.pause().stop().destroy()

        main.resume()
        // With the main screen in front, the second call starts the ringing screen directly, with
        // no notification to wait for.
        val second = socket.pushIncomingCall(2003L, uid)
        waitUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        main.pause()
        val accepted = Robolectric.buildActivity(SummaPhoneCallNotifyActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        accepted.get().findViewById<View>(R.id.call_notify_accept).performClick()
        // Accepting starts the call screen and moves the call to status 3.
        waitUntil { shadowOf(accepted.get()).peekNextStartedActivity() != null }
        assertEquals(3, socket.calls[second.id]!!.status)
        // The call screen is built here but set up only after the ringing screen is destroyed.
        val call = Robolectric.buildActivity(SummaPhoneCallActivity::class.java, shadowOf(accepted.get()).nextStartedActivity)
        accepted.pause().stop().destroy()
        call.setup()
        // Because the call is already accepted, the screen shows in-call right after setup, with
        // no wait. The caller's name for 2003 arrives later from the server.
        assertEquals(app.getString(R.string.summa_string_in_call), text(call.get(), R.id.call_state))
        waitUntil { text(call.get(), R.id.call_name) == "Priya" }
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
        // The callback keeps the gift only on RESULT_OK and returns true.
        SummaGiftSelectActivity.launch(main.get(), 77L) { _, resultCode, data ->
            if (resultCode == Activity.RESULT_OK) picked = data?.getParcelableExtra("gift")
            true
        }
        val request = shadowOf(main.get()).nextStartedActivityForResult
        // The select screen is started for a result with request code 100.
        assertEquals(100, request.requestCode)

        val select = Robolectric.buildActivity(SummaGiftSelectActivity::class.java, request.intent).setup()
        val grid = select.get().findViewById<ViewGroup>(R.id.gift_panel_grid)
        // Waits for five gifts and a balance shown with two decimals, as "100.00 coins".
        waitUntil { grid.childCount == 5 && text(select.get(), R.id.gift_panel_balance) == "100.00 coins" }
        fun gift(name: String) = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.gift_name).text == name }

        // The Teddy bear is beyond the 100.00 balance, so the click opens the top-up dialog
        // instead of picking the gift.
        gift("Teddy bear").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.summa_string_can_not_afford_the_gift, "100.00"),
            dialog.findViewById<TextView>(R.id.yu_e_remind_desc).text.toString())
        // ok closes the dialog and leaves the gift panel open.
        dialog.findViewById<View>(R.id.ok).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(select.get().isFinishing)

        // The Rose fits the balance, so one click finishes the panel with RESULT_OK.
        gift("Rose").performClick()
        assertTrue(select.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select.get()).resultCode)
        // Robolectric does not deliver results on its own. receiveResult hands the result intent
        // to the main screen, which runs the callback set above.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select.get()).resultIntent)
        assertEquals("Rose", picked!!.name)
        select.pause().stop().destroy()
        main.pause().stop().destroy()
    }

    @Test
    fun aGiftPickedWithoutALoadedBalanceAsksToTopUpFromZero() {
        rule.signIn()
        // Every wallet request fails with a 500, so no balance ever loads.
        rule.server.route("wallet/account") { throw stubserver.ApiError(500, "Wallet unavailable") }
        val main = mainScreen()
        SummaGiftSelectActivity.launch(main.get(), 77L) { _, _, _ -> true }
        val select = Robolectric.buildActivity(SummaGiftSelectActivity::class.java,
            shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        val grid = select.get().findViewById<ViewGroup>(R.id.gift_panel_grid)
        waitUntil { grid.childCount == 5 }

        grid.getChildAt(0).performClick()
        // With no balance loaded, the dialog quotes the balance as 0.00.
        assertEquals(app.getString(R.string.summa_string_can_not_afford_the_gift, "0.00"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.yu_e_remind_desc).text.toString())
        select.pause().stop().destroy()
        main.pause().stop().destroy()
    }

    @Test
    fun withNobodyFreeTheMatchEndsWithTheServersMessage() {
        // Runs under the store's lock because server threads read the same store. Marking every
        // user offline leaves nobody to match.
        synchronized(rule.server.store) { rule.server.store.users.values.forEach { it.addProperty("online", false) } }
        rule.signInAndConnect()
        val match = matchScreen()
        waitUntil { match.get().isFinishing }
        // The toast shows the server's message text exactly as it was sent.
        assertEquals("Nobody is free right now, please try again later", ShadowToast.getTextOfLatestToast())
        match.pause().stop().destroy()
    }

    @Test
    fun aCallFromSomeoneElseWhileMatchingPausesTheMatchAndRings() {
        calls.autoPairMs = 0
        val uid = rule.signInAndConnect()
        val match = matchScreen()
        waitUntil { uid in calls.matching }
        // An incoming call from 2005 arrives while the user waits for a match.
        socket.pushIncomingCall(2005L, uid)
        waitUntil { shadowOf(match.get()).peekNextStartedActivity() != null }
        assertEquals(SummaPhoneCallNotifyActivity::class.java.name, shadowOf(match.get()).nextStartedActivity.component!!.className)
        // Checked right after the ringing screen starts: the user is off the server's matching
        // list and the match state reads pause.
        assertFalse(uid in calls.matching)
        assertEquals(app.getString(R.string.summa_string_pause), text(match.get(), R.id.match_state))
        match.pause().stop().destroy()
    }

    @Test
    fun aBusyOrDecliningAnchorEndsTheCallWithItsToastAndTheCallersHangUpsShowNone() {
        calls.autoAnswerMs = 0
        rule.signInAndConnect()
        val main = mainScreen()
        main.pause()
        // Each pair is an anchor answer and the toast that the call must end with.
        for ((opt, toast) in listOf(SocketManager.OPT_BUSY to R.string.summa_string_the_user_is_busy,
                SocketManager.OPT_REJECT to R.string.summa_string_the_girl_is_rejected)) {
            val (screen, call) = placeCall(main)
            calls.answer(2001L, call.id, opt)
            waitUntil { screen.get().isFinishing }
            assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast())
            screen.pause().stop().destroy()
        }
        // The toast count is taken here so the final check can show that the caller's two hang-ups
        // add no toast.
        val toasts = ShadowToast.shownToastCount()
        // ringing, hanging up cancels; connected, it hangs up (reason 5: the caller)
        val (ringing, cancelled) = placeCall(main)
        ringing.get().findViewById<View>(R.id.call_hang_up).performClick()
        waitUntil { ringing.get().isFinishing }
        // Hanging up while the call rings leaves status 7. Hanging up a connected call, below,
        // leaves status 9 with bye reason 5.
        assertEquals(7, socket.calls[cancelled.id]!!.status)
        ringing.pause().stop().destroy()
        val (screen, call) = placeCall(main)
        calls.answer(2001L, call.id, SocketManager.OPT_ACCEPT)
        waitUntil { text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_in_call) }
        screen.get().findViewById<View>(R.id.call_hang_up).performClick()
        waitUntil { screen.get().isFinishing }
        assertEquals(9, socket.calls[call.id]!!.status)
        assertEquals(5, socket.calls[call.id]!!.byeReason)
        assertEquals(toasts, ShadowToast.shownToastCount())
        screen.pause().stop().destroy()
        main.destroy()
    }

    @Test
    fun giftsDuringTheCallShowTheirNameUntilTheAnimationEnds() {
        calls.autoAnswerMs = 0
        rule.signInAndConnect()
        val main = mainScreen()
        main.pause()
        val (screen, call) = placeCall(main)
        calls.answer(2001L, call.id, SocketManager.OPT_ACCEPT)
        waitUntil { text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_in_call) }
        val gift = screen.get().findViewById<TextView>(R.id.call_gift)

        // Gift 1 from the anchor shows as "Rose ×1". Idling 3100 ms lets its animation end, which
        // hides the name.
        calls.pushCallGift(call.id, 2001L, 1L)
        waitUntil { gift.visibility == View.VISIBLE && gift.text == "Rose ×1" }
        idleFor(3100)
        assertEquals(View.GONE, gift.visibility)

        // The fourth argument sends two at once, shown as "Heart ×2". The wait also covers the
        // heart animation being downloaded into the SVGA cache under a key built from its URL.
        calls.pushCallGift(call.id, 2001L, 2L, 2)
        val heart = rule.server.baseUrl + "files/gift_heart.svga"
        waitUntil { gift.text == "Heart ×2" && SVGACache.isCached(SVGACache.buildCacheKey(heart)) && gift.visibility == View.GONE }
        // The server counts what user 1001 received per gift id: two of gift 2.
        assertEquals(2, rule.server.store.receivedGifts[1001L]!![2L])
        screen.get().findViewById<View>(R.id.call_hang_up).performClick()
        waitUntil { screen.get().isFinishing }
        screen.pause().stop().destroy()
        main.destroy()
    }

    @Test
    fun theGiftPlayerClosesWhenTheAnimationEndsOrCantBeHad() {
        // The server has one of these animations and not the other; the player must finish either
        // way.
        for (name in listOf("gift_heart.svga", "gift_none.svga")) {
            SummaGiftPlayerActivity.start(app, rule.server.baseUrl + "files/" + name)
            val player = Robolectric.buildActivity(SummaGiftPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            waitUntil { player.get().isFinishing }
            player.pause().stop().destroy()
        }
    }

    @Test
    fun aFinishedCallIsRatedOnceFromItsRatingCardAndNoAppRatingIsAskedOfWhoRatedTheApp() {
        calls.autoAnswerMs = 0
        val uid = rule.signInAndConnect()
        // A stored rating of 5 marks this user as having rated the app. The last assertion checks
        // that no app-rating event follows the call.
        rule.server.store.ratings[uid] = 5f
        // The recorder is registered before the call so it records every event posted during it.
        val events = EventRecorder().register()
        val main = mainScreen()
        main.pause()
        val (screen, call) = placeCall(main)
        calls.answer(2001L, call.id, SocketManager.OPT_ACCEPT)
        waitUntil { text(screen.get(), R.id.call_state) == app.getString(R.string.summa_string_in_call) }
        calls.answer(2001L, call.id, SocketManager.OPT_HANG_UP)
        waitUntil { screen.get().isFinishing }
        screen.pause().stop().destroy()
        val card = synchronized(rule.server.store) {
            // The rating card is the message in this call's chat whose JSON contains type 3.
            // single fails if there is none or more than one.
            rule.server.store.chat.messages.values.single { it.chatBoxId == call.chatId && it.json!!.contains("\"type\":3") }
        }

        // The first submission is thanked. The second, with 5 stars, is refused with the server's
        // message, and the card keeps the first rating of 4.0.
        for ((stars, toast) in listOf(4f to app.getString(R.string.summa_string_thanks_for_rating), 5f to "Already rated")) {
            // The screen is started from the application context, so its intent is taken from the
            // application's shadow.
            SummaRatingsActivity.start(app, ChatCallRating().apply { snap_id = card.id })
            val rating = Robolectric.buildActivity(SummaRatingsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            rating.get().findViewById<RatingBar>(R.id.ratings_bar).rating = stars
            rating.get().findViewById<View>(R.id.ratings_submit).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == toast }
            rating.pause().stop().destroy()
        }
        val rated = rule.server.store.chat.messages[card.id]!!.json!!
        assertTrue(rated.contains("\"status\":1") && rated.contains("\"rating\":4.0"))
        assertTrue(events.of<SummaEventRatePsh>().isEmpty())
        main.destroy()
    }

    @Test
    fun aCallThatEndsWhileInTheBackgroundTakesItsNotificationAway() {
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        main.pause().stop()
        val call = socket.pushIncomingCall(2001L, uid)
        waitUntil { notifications.getNotification(10001) != null }
        // The caller cancels while the call rings, which removes the notification.
        calls.answer(2001L, call.id, SocketManager.OPT_CANCEL)
        waitUntil { notifications.getNotification(10001) == null }
        main.start().resume()
        // The ended call leaves nothing to start when the main screen returns.
        assertNull(shadowOf(main.get()).nextStartedActivity)
        main.pause().stop().destroy()
    }

    @Test
    fun aTopUpWhileTheRechargePanelIsOpenLetsTheGiftThrough() {
        val uid = rule.signIn()
        val main = mainScreen()
        // No callback is passed; this test reads the result intent directly.
        SummaGiftSelectActivity.launch(main.get(), 77L, null)
        val select = Robolectric.buildActivity(SummaGiftSelectActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        val grid = select.get().findViewById<ViewGroup>(R.id.gift_panel_grid)
        waitUntil { grid.childCount == 5 && text(select.get(), R.id.gift_panel_balance) == "100.00 coins" }
        val teddy = (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<TextView>(R.id.gift_name).text == "Teddy bear" }
        teddy.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        // The top-up is credited on the server while the dialog is closed and the panel is still
        // open.
        synchronized(rule.server.store) { rule.server.store.credit(uid, 1, 200f, 1, "Recharge") }
        // Posting SummaEventH5Close(1) makes the panel reload its balance. 500 ms of looper time
        // lets the new balance arrive before the second click.
        SummaApplication.getEventBus().post(SummaEventH5Close(1))
        idleFor(500)
        teddy.performClick()
        assertTrue(select.get().isFinishing)
        assertEquals("Teddy bear", shadowOf(select.get()).resultIntent.getParcelableExtra<Gift>("gift")!!.name)
        select.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
