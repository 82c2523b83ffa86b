/*
 * Tests of push notification handling. receive hands OneSignal a payload with an optional url as
 * if it came from the network. The shown notifications are then read from the shadow
 * NotificationManager, and the notification ids are read from what SummaSharedPreferences stores
 * per push kind. Removal, taps through OneSignal's opened activity to the main screen and the
 * chat, click reports gated by the app's ready flag, and the incoming call notification are
 * checked the same way. Every test that receives a push signs in first.
 */
package com.belmenix.summa.push

import android.app.NotificationManager
import android.content.Context
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.SummaSplashActivity
import com.belmenix.summa.base.AppConfig
import com.belmenix.summa.base.NotificationHelper
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.chat.SummaPrivateChatActivity
import com.onesignal.NotificationOpenedActivity
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The additional data has no url key at all when url is null.
     */
    private fun receive(url: String?) {
        OneSignal.receiveRemoteNotification(app, "Mia", "Hi there", if (url == null) JSONObject() else JSONObject().put("url", url))
    }

    @Test
    fun aReceivedPushIsStoredByTypeShownAndRemovableByType() {
        rule.signIn()
        receive(AppConfig.CHAT_URL() + "?c=42&s=7")
        // A chat push with c=42 is stored under key 2_42, and the stored value is the id of the
        // shown notification.
        val id = SummaSharedPreferences.getPushNotificationIds("2_42").toInt()
        val shown = shadowOf(manager).getNotification(id)
        assertNotNull(shown)
        assertEquals("Mia", shown.extras.getString("android.title"))

        receive(AppConfig.ANCHOR_ONLINE_URL())
        receive(AppConfig.SYS_MSG_URL())
        receive(AppConfig.FREE_CARD_URL())
        receive(AppConfig.CHAT_URL())
        receive("https://example.invalid/other")
        // The loop checks only that each key got an entry, not which push each came from.
        for (key in listOf("3", "4", "5", "1", "0")) {
            assertTrue("key $key", SummaSharedPreferences.getPushNotificationIds(key).isNotEmpty())
        }

        // Arguments 2 and 42 form the same 2_42 key; the notification is cancelled and its stored
        // id cleared.
        PushMessageHandler.removeNotifications(2, 42)
        assertNull(shadowOf(manager).getNotification(id))
        assertEquals("", SummaSharedPreferences.getPushNotificationIds("2_42"))
        // the other kinds stay
        val anchorId = SummaSharedPreferences.getPushNotificationIds("3").toInt()
        assertNotNull(shadowOf(manager).getNotification(anchorId))
    }

    @Test
    fun aPushWithoutUrlIsShownAndNotStored() {
        rule.signIn()
        receive(null)
        assertEquals(1, shadowOf(manager).allNotifications.size)
        for (key in listOf("0", "1", "3", "4", "5")) assertEquals("", SummaSharedPreferences.getPushNotificationIds(key))
    }

    @Test
    fun tappingAPushOpensTheMainScreenOnItsRoute() {
        rule.signIn()
        val main = Robolectric.buildActivity(SummaMainActivity::class.java).setup()
        receive(AppConfig.CHAT_URL() + "?c=42")
        // Drops activities started so far, so the checks below see only what the tap starts.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(manager).getNotification(SummaSharedPreferences.getPushNotificationIds("2_42").toInt()).contentIntent.send()
        // The tap's pending intent queues OneSignal's NotificationOpenedActivity, which is created
        // here to handle it.
        Robolectric.buildActivity(NotificationOpenedActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // the launcher first (it brings a running app to the front), then the main screen on the chat
        assertEquals(SummaSplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SummaMainActivity::class.java.name, opened.component!!.className)
        // Hands the intent to the main activity already running, which opens the private chat for
        // box 42.
        main.newIntent(opened)
        val chat = shadowOf(main.get()).nextStartedActivity
        assertEquals(SummaPrivateChatActivity::class.java.name, chat.component!!.className)
        assertEquals(42L, chat.getLongExtra(SummaPrivateChatActivity.SINGLE_CHATBOX_DATA_KEY, 0L))
        main.pause().stop().destroy()

        app.setAppReady(true)
        // With the app ready, a free card click report starts an activity whose launch_type is 5.
        PushMessageHandler.scheduleClickReport(AppConfig.FREE_CARD_URL(), "Free card")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(5, shadowOf(app).nextStartedActivity.getIntExtra("launch_type", 0))
    }

    @Test
    fun tappingAPushBeforeTheAppIsReadyDoesNothing() {
        rule.signIn()
        app.setAppReady(false)
        PushMessageHandler.scheduleClickReport(AppConfig.CHAT_URL() + "?c=42", "Mia")
        // Even after 1500 ms, no activity has been queued.
        idleFor(1500)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun theIncomingCallNotificationIsShownOnItsChannelAndCancelled() {
        // This test runs without signing in.
        NotificationHelper.showCallNotification(app)
        val shown = shadowOf(manager).getNotification(10001)
        assertNotNull(shown)
        assertEquals("NotificationChannelCallIn", shown.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("NotificationChannelCallIn").importance)
        assertEquals(app.getString(com.belmenix.summa.R.string.summa_string_someone_is_calling), shown.extras.getString("android.text"))
        // The notification's pending intent opens the main activity.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SummaMainActivity::class.java.name, tap.component!!.className)

        NotificationHelper.cancelNotification(app, 10001)
        assertNull(shadowOf(manager).getNotification(10001))
    }
}
