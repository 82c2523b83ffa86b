/*
 * Tests of the voice editor screen, run with Robolectric against a stub server. RxJava's
 * computation scheduler is replaced with a TestScheduler, so the recording timer only moves when
 * record advances it. record presses the record view, steps the clock in 100 ms ticks and drains
 * the main looper after each tick, then lets go. This way every check of the duration label or the
 * refusal toast reads exactly the time the test chose. setUp must run before any activity is
 * launched, and tearDown puts the default scheduler back.
 */
package com.belmenix.summa.profile

import android.Manifest
import android.media.MediaPlayer
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.profile.SummaEditVoiceActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EditVoiceTest {
    @get:Rule
    val rule = ServerRule()

    /** The recording timer's clock. */
    private val clock = TestScheduler()
    private val app get() = SummaApplication.getInstance()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every media source reports a 5000 ms duration and no preparation delay, so the shadow
        // player can be prepared and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    /** Holds the record button for [seconds] of the timer's clock, then lets go. */
    private fun SummaEditVoiceActivity.record(seconds: Double) {
        val button = findViewById<View>(R.id.recoder_layout)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // (seconds * 10).toInt() truncates, so 4.2 gives 42 ticks and 2.9 gives 29. Idling the
        // main looper after each tick runs the label updates the timer posts to the main thread.
        repeat((seconds * 10).toInt()) {
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    private fun SummaEditVoiceActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aRecordingIsPlayedBackDeletedAndSavedAsTheProfilesVoice() {
        val me = rule.signIn()
        var player: MediaPlayer? = null
        // Keeps the MediaPlayer the activity creates, so its playing state can be checked after
        // each tap.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        val voice = launch<SummaEditVoiceActivity>().get()
        assertTrue(voice.shown(R.id.recoder_layout))

        voice.record(4.2)
        assertTrue(voice.shown(R.id.player_layout))
        // 4.2 seconds of clock show as 4, the whole seconds elapsed.
        assertEquals(app.getString(R.string.summa_string_s_plus, 4), voice.text(R.id.play_voice_count))

        voice.findViewById<View>(R.id.player_layout).performClick()
        assertTrue(player!!.isPlaying)
        voice.findViewById<View>(R.id.player_layout).performClick()
        assertFalse(player!!.isPlaying)

        voice.findViewById<View>(R.id.voice_delete).performClick()
        assertTrue(voice.shown(R.id.recoder_layout))
        voice.record(3.2)
        voice.findViewById<View>(R.id.toolbar_save).performClick()
        waitUntil { voice.isFinishing }
        // single() fails unless exactly one upload reached the stub server, so the deleted first
        // recording must not have been uploaded; that file's id must be the one stored as the
        // user's voice.
        val file = rule.server.store.files.values.single()
        assertEquals(file.id, rule.server.store.user(me).getAsJsonObject("voice").get("id").asLong)
    }

    @Test
    fun aRecordingUnderThreeSecondsIsRefusedAndTheTimerStopsAtFifteen() {
        rule.signIn()
        val voice = launch<SummaEditVoiceActivity>().get()
        // 29 ticks give 2.9 seconds, just under the three seconds named in the test.
        voice.record(2.9)
        assertEquals("Recoder is too short", ShadowToast.getTextOfLatestToast())
        assertTrue(voice.shown(R.id.recoder_layout))
        voice.findViewById<View>(R.id.toolbar_save).performClick()
        // With nothing recorded, save closes the screen at once and uploads nothing.
        assertTrue(voice.isFinishing)
        assertTrue(rule.server.store.files.isEmpty())

        val longer = launch<SummaEditVoiceActivity>().get()
        // 300 ticks would give 30 seconds, yet the label stops at 15.
        longer.record(30.0)
        assertEquals(app.getString(R.string.summa_string_s_plus, 15), longer.text(R.id.play_voice_count))
    }
}
