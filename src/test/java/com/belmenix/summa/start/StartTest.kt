/*
 * Drives the app's start-up and main-screen flows under Robolectric against the stub server that
 * ServerRule starts for each test. Each test signs in through the rule, or stores a device login
 * the same way, and then builds the splash or main activity. It triggers behavior with clicks or
 * with socket pushes from the stub server, and uses waitUntil to run the main looper until the
 * expected screen, dialog, toast or server record appears. Launched screens are read from the
 * shadow's started-activity queue, where nextStartedActivity consumes an intent and
 * peekNextStartedActivity leaves it in place.
 */
package com.belmenix.summa.start

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.SummaSplashActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.event.SummaEventAppBackToMainPage
import com.belmenix.summa.data.event.SummaEventRestartAc
import com.belmenix.summa.socket.TcpConnectionManager
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.call.SummaPhoneCallNotifyActivity
import com.belmenix.summa.ui.home.view.RatingDialog
import com.belmenix.summa.ui.login.SummaFillProfileActivity
import com.belmenix.summa.ui.login.SummaLoginActivity
import com.belmenix.summa.ui.media.video.VideoPreViewActivity
import dialog.AuthErrorDialog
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * A getter, so each access reads the instance current at that moment rather than one captured
     * when the test object was built.
     */
    private val app get() = SummaApplication.getInstance()

    /** Launches the splash and returns the screen it opens. */
    private fun startFromSplash(): Intent {
        // setup() runs create, start, resume and visible, so the splash's routing code gets to run
        // before the wait.
        val splash = Robolectric.buildActivity(SummaSplashActivity::class.java).setup()
        // waitUntil advances the main looper with real time, so delayed splash work runs until the
        // splash finishes itself.
        waitUntil { splash.get().isFinishing }
        // Takes the next queued launch from the shadow; it is null if the splash started nothing.
        return shadowOf(splash.get()).nextStartedActivity
    }

    /**
     * Passing the splash's intent gives the main screen whatever extras the splash put on it; with
     * null, Robolectric builds a default intent.
     */
    private fun mainScreen(intent: Intent? = null): ActivityController<SummaMainActivity> =
        Robolectric.buildActivity(SummaMainActivity::class.java, intent).setup()

    /**
     * Collects text depth-first; isShown is false if the view or any ancestor is not visible, so
     * hidden views add nothing, and other leaf views add nothing either.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signedOutTheSplashOpensTheLoginScreen() {
        val next = startFromSplash()
        // With no stored session the splash routes to login; component!! throws, failing the test,
        // if the intent has no explicit class.
        assertEquals(SummaLoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun signedInTheSplashOpensTheMainScreenWhoseTabBarSwitchesTabs() {
        // Stores user, session and secret and calls onLogin, but does not connect the socket.
        rule.signIn()
        val next = startFromSplash()
        assertEquals(SummaMainActivity::class.java.name, next.component!!.className)

        val main = mainScreen(next).get()
        // getCurrentTab is static, so it reads the tab from the class, not from this instance; the
        // home bar starts selected.
        assertEquals(SummaMainActivity.TAB_HOME, SummaMainActivity.getCurrentTab())
        assertTrue(main.findViewById<View>(R.id.home_bar).isSelected)
        // feed_bar maps to TAB_MATCH; each click must update both the static tab and the bars'
        // selected states, as the msg_bar checks confirm.
        main.findViewById<View>(R.id.feed_bar).performClick()
        assertEquals(SummaMainActivity.TAB_MATCH, SummaMainActivity.getCurrentTab())
        main.findViewById<View>(R.id.msg_bar).performClick()
        assertEquals(SummaMainActivity.TAB_MESSAGE, SummaMainActivity.getCurrentTab())
        assertTrue(main.findViewById<View>(R.id.msg_bar).isSelected)
        assertFalse(main.findViewById<View>(R.id.home_bar).isSelected)
        main.findViewById<View>(R.id.profile_bar).performClick()
        assertEquals(SummaMainActivity.TAB_PROFILE, SummaMainActivity.getCurrentTab())
    }

    @Test
    fun aNewAccountWithoutGenderGoesToFillTheProfile() {
        // A device login instead of a password login, stored exactly as ServerRule.signIn stores
        // its response; the splash is then expected to send this account to profile completion.
        val rsp = app.userApi.loginByDevice(app.buildClientInfo().toJson()).blockingFirst()
        SummaSharedPreferences.saveMyUserInfo(rsp.data.user)
        SummaSharedPreferences.saveSession(rsp.data.session)
        SummaSharedPreferences.saveSecretKey(rsp.data.secret)
        app.onLogin()
        assertEquals(SummaFillProfileActivity::class.java.name, startFromSplash().component!!.className)
    }

    @Test
    fun theMainScreenShowsUnreadMessagesFromTheServer() {
        val uid = rule.signInAndConnect()
        val main = mainScreen().get()
        val tips = main.findViewById<TextView>(R.id.msg_tips)
        // The badge stays hidden until unread messages arrive over the socket.
        assertEquals(View.GONE, tips.visibility)
        // Two chat messages from the same sender, so the badge is expected to read "2".
        rule.server.socket.sendChatMessage(2001L, uid, "Hello")
        rule.server.socket.sendChatMessage(2001L, uid, "Are you there?")
        // Waits rather than asserting at once, because socket delivery does not happen
        // synchronously.
        waitUntil { tips.visibility == View.VISIBLE && tips.text == "2" }
    }

    @Test
    fun anExpiredSessionShowsTheReloginDialogAndConfirmingSignsOut() {
        val uid = rule.signInAndConnect()
        // A second screen, paused as if it sat behind the main one, shows that session-invalid
        // handling finishes other screens but keeps the main one until the user confirms.
        val background = Robolectric.buildActivity(VideoPreViewActivity::class.java).setup().pause().get()
        val main = mainScreen().get()
        rule.server.socket.pushSessionInvalid(uid, "Signed in on another device")
        waitUntil { ShadowDialog.getLatestDialog() is AuthErrorDialog }
        assertTrue(background.isFinishing)
        assertFalse(main.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Confirming signs out, finishes the main screen and, once the looper has run, disconnects
        // the shared socket.
        dialog.findViewById<View>(R.id.auth_dialog_confirm).performClick()
        assertFalse(app.isLoggedIn)
        assertTrue(main.isFinishing)
        waitUntil { !TcpConnectionManager.getInstance().isConnected }
    }

    @Test
    fun backToMainClosesTheScreensAboveAndRestartReopensTheNamedScreen() {
        rule.signIn()
        val main = mainScreen()
        val above = Robolectric.buildActivity(VideoPreViewActivity::class.java).setup()
        // Paused with the video screen above it, the order a real stack would have.
        main.pause()
        // The event is posted synchronously, so the screen above is already finishing on the next
        // line while main is kept.
        SummaApplication.getEventBus().post(SummaEventAppBackToMainPage())
        assertTrue(above.get().isFinishing)
        assertFalse(main.get().isFinishing)

        // Resumed before the restart event, as the main screen is on top again.
        main.resume()
        // The event names a class, and the main screen is expected to start that class.
        SummaApplication.getEventBus().post(SummaEventRestartAc(VideoPreViewActivity::class.java))
        assertEquals(VideoPreViewActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTipFromTheServerShowsTheBannerOnTheFrontScreen() {
        val uid = rule.signInAndConnect()
        val main = mainScreen().get()
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        // The pushed tip text must appear somewhere under the content root of the front screen.
        rule.server.socket.pushTip(uid, "", "Mia just came online")
        waitUntil { "Mia just came online" in texts(content) }
        // Runs about 3.2 s of real and looper time so the banner's delayed removal can run; after
        // that the text is gone.
        idleFor(3200)
        assertFalse("Mia just came online" in texts(content))
    }

    @Test
    fun aRatingPushAsksForStarsSentToRateAppWithAThankYouToast() {
        val scores = ArrayList<String>()
        // Records each score the stub server receives on this path; call.str reads the score
        // parameter as a string.
        rule.server.route("profile/rate_app") { call -> call.uid; scores.add(call.str("score")); null }
        val uid = rule.signInAndConnect()
        val main = mainScreen().get()
        rule.server.socket.pushRating(uid)
        waitUntil { ShadowDialog.getLatestDialog() is RatingDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // Four stars, as Float 4f, reaches the server as "4.0".
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        dialog.findViewById<View>(R.id.to_buy).performClick()
        // The thank-you toast follows the rate request, so scores are checked only after the toast
        // shows.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.summa_string_rate_feedback) }
        assertEquals(listOf("4.0"), scores)
        assertFalse(dialog.isShowing)
        // fewer than five stars does not open the store page
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun fiveStarsAlsoOpenTheStorePage() {
        // No rating is set here, so the bar keeps its initial value, which the test expects to
        // count as five stars.
        rule.server.route("profile/rate_app") { call -> call.uid; null }
        val uid = rule.signInAndConnect()
        val main = mainScreen().get()
        rule.server.socket.pushRating(uid)
        waitUntil { ShadowDialog.getLatestDialog() is RatingDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.to_buy).performClick()
        // The store link is the market URI built from the app's package name.
        assertEquals("market://details?id=" + app.packageName, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun theNotificationsPromptShowsOnceADayPerKeyWhileNotificationsAreOff() {
        // Robolectric's shadow of this manager lets the test switch the app's notifications off
        // and on.
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val main = mainScreen().get()
        shadowOf(manager).setNotificationsEnabled(false)
        // With notifications off, the first prompt for the key "chat" is shown; its ok button
        // opens the app-notification settings.
        main.showNoticeDialog("chat")
        val first = ShadowDialog.getLatestDialog()
        assertNotNull(first)
        assertTrue(first.isShowing)
        first.findViewById<View>(R.id.ok_btn).performClick()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).nextStartedActivity.action)

        // The same key again creates no new dialog, so the latest dialog is still the first one,
        // checked by identity.
        main.showNoticeDialog("chat")
        assertTrue(ShadowDialog.getLatestDialog() === first)
        // A different key gets its own prompt.
        main.showNoticeDialog("profile")
        assertFalse(ShadowDialog.getLatestDialog() === first)

        // With notifications on, no prompt is shown for any key, so the shown-dialog count does
        // not change.
        shadowOf(manager).setNotificationsEnabled(true)
        val shown = ShadowDialog.getShownDialogs().size
        main.showNoticeDialog("match")
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun whileTheCallScreenIsOnTopOtherLaunchesAreDropped() {
        val uid = rule.signInAndConnect()
        val main = mainScreen()
        // The stub server records the call and returns it; its id is used later to read the call's
        // status.
        val call = rule.server.socket.pushIncomingCall(2001L, uid)
        // Peeking leaves the intent queued, so the next line can still take it.
        waitUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        val incoming = shadowOf(main.get()).nextStartedActivity
        assertEquals(SummaPhoneCallNotifyActivity::class.java.name, incoming.component!!.className)

        // Pausing main and creating the notify screen puts the call screen on top, which sets
        // isNotificationOnTop.
        main.pause()
        val notify = Robolectric.buildActivity(SummaPhoneCallNotifyActivity::class.java, incoming).setup()
        assertTrue(app.isNotificationOnTop)
        // While that flag is set, a launch from another screen is dropped, so nothing reaches the
        // started-activity queue.
        main.get().startActivity(Intent(main.get(), VideoPreViewActivity::class.java))
        assertNull(shadowOf(main.get()).nextStartedActivity)

        // the call screen itself may launch: accepting opens the call
        notify.get().findViewById<View>(R.id.call_notify_accept).performClick()
        waitUntil { shadowOf(notify.get()).peekNextStartedActivity() != null }
        assertEquals(SummaPhoneCallActivity::class.java.name, shadowOf(notify.get()).nextStartedActivity.component!!.className)
        // Accepting is expected to leave the stub server's record of this call with status 3.
        assertEquals(3, rule.server.socket.calls[call.id]!!.status)
        assertTrue(notify.get().isFinishing)
        // Running the notify screen through to destroy clears isNotificationOnTop.
        notify.pause().stop().destroy()
        assertFalse(app.isNotificationOnTop)
    }
}
