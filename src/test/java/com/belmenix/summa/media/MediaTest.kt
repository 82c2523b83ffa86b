/*
 * Robolectric tests for the media screens: the capture screen's tap-for-photo and hold-to-record
 * flow, the image pickers as ActivityLauncher opens them, the profile photo preview's membership
 * prompt, and GeneralVideoPlayer's data sources and full-screen rotation. Every activity a test
 * builds goes through open, which records its controller so the @After method can pause, stop and
 * destroy it. Tests that depend on timed work swap RxJava's computation scheduler for a
 * TestScheduler and move virtual time forward themselves. The @After method resets RxJavaPlugins
 * so that swap does not carry into the next test. VideoPreViewActivity serves only as a caller or
 * host for the screens and views under test.
 */
package com.belmenix.summa.media

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventAppScreenOrientation
import com.belmenix.summa.data.event.SummaEventAppScreenOrientation.Degree
import com.belmenix.summa.base.ActivityLauncher
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.SummaPreviewActivity
import com.belmenix.summa.ui.media.SummaMediaCaptureActivity
import com.belmenix.summa.ui.media.video.GeneralVideoPlayer
import com.belmenix.summa.ui.media.video.VideoPreViewActivity
import cn.jzvd.JZUtils
import cn.jzvd.JZVideoPlayer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import me.nereo.multi_image_selector.MultiImageSelectorActivity
import me.nereo.multi_image_selector.bean.MISImageBean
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
import stubserver.StoredFile
import utils.JsonParser
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Every controller created through open, kept so close can tear it down after the test.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val app get() = SummaApplication.getInstance()

    @After
    fun close() {
        // Removes any computation scheduler handler a test installed, so later tests get the
        // normal scheduler.
        RxJavaPlugins.reset()
        // Runs the remaining lifecycle steps for each screen a test left open.
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun <A : Activity> open(controller: ActivityController<A>): A {
        opened.add(controller)
        // setup runs create, start, resume and making the window visible before the activity is
        // returned.
        return controller.setup().get()
    }

    /** The camera screen as the picker helper opens it for a result. */
    private fun captureScreen(): SummaMediaCaptureActivity {
        val caller = open(Robolectric.buildActivity(VideoPreViewActivity::class.java))
        // The request code given here must come back unchanged on the recorded start, as checked
        // below.
        ActivityLauncher.openVideo(caller, 3012, null)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(3012, started.requestCode)
        return open(Robolectric.buildActivity(SummaMediaCaptureActivity::class.java, started.intent))
    }

    private fun touch(view: View, action: Int, downTime: Long, time: Long = downTime) {
        // Every event lands at (10, 10) with no meta state; time defaults to downTime, so an UP
        // sent without a time makes a zero-length tap.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, 10f, 10f, 0))
    }

    @Test
    fun aTapTakesAPhotoAndConfirmReturnsItsFile() {
        val screen = captureScreen()
        val start = screen.findViewById<View>(R.id.start_btn)
        val down = SystemClock.uptimeMillis()
        touch(start, MotionEvent.ACTION_DOWN, down)
        // Down and up share the same time, so this counts as a tap, not a hold.
        touch(start, MotionEvent.ACTION_UP, down)
        // The captured photo result is posted, so the looper runs before the result views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.result_below).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.result_img).visibility)
        screen.findViewById<View>(R.id.confirm).performClick()
        waitUntil { screen.isFinishing }
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The returned path must name a non-empty .jpg, and the type extra must mark it as an
        // image.
        val path = result.getStringExtra(SummaMediaCaptureActivity.SELECTED_FILE_PATH_PARAM)!!
        assertTrue(path.endsWith(".jpg") && File(path).length() > 0)
        assertEquals(SummaMediaCaptureActivity.RESULT_TYPE_IMG, result.getIntExtra(SummaMediaCaptureActivity.SELECTED_TYPE_PARAM, 0))
    }

    @Test
    fun holdingRecordsAVideoCountedInSecondsAndRetakeGoesBackToTheCamera() {
        // Camera and audio are granted for this test only; a later test starts without these
        // grants.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val clock = TestScheduler()
        // From here on, computation-scheduler work runs only when the test advances this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val screen = captureScreen()
        val start = screen.findViewById<View>(R.id.start_btn)
        val down = SystemClock.uptimeMillis()
        touch(start, MotionEvent.ACTION_DOWN, down)
        // Six virtual seconds pass while the button is held.
        clock.advanceTimeBy(6, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.record_progress).visibility)
        // The countdown label after six virtual seconds reads 00:05.
        assertEquals("00:05", screen.findViewById<TextView>(R.id.record_count_down).text.toString())
        // The up event is stamped six seconds after the down, matching the virtual time that
        // passed.
        touch(start, MotionEvent.ACTION_UP, down, down + 6000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.video_play_btn).visibility)

        // Retake brings back the tools and hides every result view, as the next four checks show.
        screen.findViewById<View>(R.id.retake).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tool_lay).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.result_below).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.result_img).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.result_video).visibility)
        // a recording stops by itself at 60 seconds
        touch(start, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis())
        // No up event is sent; moving past the cap is what ends this recording and shows the
        // result.
        clock.advanceTimeBy(61, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.result_below).visibility)
        screen.findViewById<View>(R.id.confirm).performClick()
        // The result is read right after confirm with no wait.
        val result = shadowOf(screen).resultIntent
        assertTrue(result.getStringExtra(SummaMediaCaptureActivity.SELECTED_FILE_PATH_PARAM)!!.endsWith(".mp4"))
        assertEquals(SummaMediaCaptureActivity.RESULT_TYPE_VIDEO, result.getIntExtra(SummaMediaCaptureActivity.SELECTED_TYPE_PARAM, 0))
    }

    @Test
    fun withoutCameraPermissionHoldingAsksForItAndRecordsNothing() {
        // No permission is granted here, unlike the recording test.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val screen = captureScreen()
        val start = screen.findViewById<View>(R.id.start_btn)
        val down = SystemClock.uptimeMillis()
        touch(start, MotionEvent.ACTION_DOWN, down)
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // Holding the button asks for the camera permission.
        assertTrue(shadowOf(screen).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        touch(start, MotionEvent.ACTION_UP, down, down + 3000)
        shadowOf(Looper.getMainLooper()).idle()
        // No result is shown after the hold ends, so nothing was recorded.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.result_below).visibility)
    }

    private fun pictures(vararg names: String): List<String> {
        // Writes a three-byte file for each name in the public Pictures directory and returns the
        // absolute paths in argument order.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return names.map { File(dir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) }.absolutePath }
    }

    private fun picker(started: android.content.Intent): Pair<MultiImageSelectorActivity, RecyclerView> {
        val screen = open(Robolectric.buildActivity(MultiImageSelectorActivity::class.java, started))
        val grid = screen.findViewById<RecyclerView>(R.id.mis_grid)
        // Waits for more than one grid item, so at least one cell follows position 0.
        waitUntil { grid.adapter!!.itemCount > 1 }
        shadowOf(Looper.getMainLooper()).idle()
        return screen to grid
    }

    @Test
    fun theSinglePickerReturnsTheTappedPicture() {
        val paths = pictures("a.jpg")
        val caller = open(Robolectric.buildActivity(VideoPreViewActivity::class.java))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ActivityLauncher.openSinglePicker(caller, 3013)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(3013, started.requestCode)
        // The single picker allows one selection.
        assertEquals(1, started.intent.getIntExtra("max_select_count", 0))
        val (screen, grid) = picker(started.intent)
        // the first cell is the camera
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.mis_commit).performClick()
        // The result holds exactly the one picture that was created.
        assertEquals(paths, shadowOf(screen).resultIntent.getStringArrayListExtra("select_result"))
    }

    @Test
    fun thePickerWithVideosReturnsSeveralPicturesOrOneVideo() {
        val paths = pictures("b.jpg", "c.png", "d.mp4")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val caller = open(Robolectric.buildActivity(VideoPreViewActivity::class.java))
        ActivityLauncher.openPickerWithVideo(caller, 7, 9, true)
        // The same intent is used below to open the picker twice.
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        val (screen, grid) = picker(intent)
        // Cells 1 to 3 are the three files in an order the test does not rely on, so it sorts them
        // by the video flag.
        val cells = (1..3).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
        val pictures = cells.filter { it.findViewById<View>(R.id.mis_video_flag).visibility == View.GONE }
        pictures.forEach { it.performClick() }
        screen.findViewById<View>(R.id.mis_commit).performClick()
        // Compared as sets, since the result's order is not checked; the two images are the first
        // two paths.
        assertEquals(paths.take(2).toSet(), shadowOf(screen).resultIntent.getStringArrayListExtra("select_result")!!.toSet())

        val (again, grid2) = picker(intent)
        (1..3).map { grid2.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<View>(R.id.mis_video_flag).visibility == View.VISIBLE }.performClick()
        assertEquals(listOf(paths[2]), shadowOf(again).resultIntent.getStringArrayListExtra("select_result"))
        assertTrue(shadowOf(again).resultIntent.getBooleanExtra("select_result_video_selected", false))
    }

    @Test
    fun theProfilePhotoPreviewAsksNonVipUsersToJoinOnALockedPageUntilTheyAreVip() {
        rule.signIn()
        val caller = open(Robolectric.buildActivity(VideoPreViewActivity::class.java))
        val beans = ArrayList((0..2).map { MISImageBean().apply { v = "/sdcard/p$it.jpg"; B = it == 2 } })
        SummaPreviewActivity.start(caller, 0, beans)
        val preview = open(Robolectric.buildActivity(SummaPreviewActivity::class.java, shadowOf(caller).nextStartedActivity))
        val title = preview.findViewById<TextView>(R.id.title_view)
        // The title shows the current page over the total, here page 1 of 3.
        assertEquals("1/3", title.text.toString())
        val pager = preview.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = 2
        assertEquals("3/3", title.text.toString())
        // Moving to the third page started the membership screen for a result.
        val vip = shadowOf(preview).nextStartedActivityForResult
        assertEquals("com.belmenix.summa.ui.profile.GetMemberShipDialogActivity", vip.intent.component!!.className)
        assertEquals(3, vip.intent.getIntExtra("fromType", 0))

        // Edits the user's JSON text, so this depends on the serialized form containing
        // "vip":false exactly as written.
        val me = JsonParser.toJson(app.user2).replace("\"vip\":false", "\"vip\":true")
        app.updateUser(JsonParser.fromJson(me, User::class.java))
        pager.currentItem = 0
        // Leaving and returning to the third page makes the page change fire again now that the
        // user is VIP.
        pager.currentItem = 2
        // Drains every start recorded since; none may be the membership screen.
        val later = generateSequence { shadowOf(preview).nextStartedActivityForResult }.map { it.intent.component!!.className }.toList()
        assertFalse(later.any { it.endsWith("GetMemberShipDialogActivity") })
    }

    @Test
    fun thePlayerPlaysALocalFileAsItIsAndARemoteVideoFromTheCacheOnceFetched() {
        val host = open(Robolectric.buildActivity(VideoPreViewActivity::class.java))
        val player = GeneralVideoPlayer(host)
        host.setContentView(player)
        val local = File(host.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(0)) }.absolutePath
        player.setUp(local, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "Clip")
        // A local path is used as the data source as it is.
        assertEquals(local, JZUtils.getCurrentFromDataSource(player.dataSourceObjects, 0))
        player.startVideo()
        // Starting the video puts the player into its preparing state.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState)

        // A 64-byte file stored under v.mp4 is what the server serves at the URL below.
        rule.server.store.files["v.mp4"] = StoredFile(1, "v.mp4", ByteArray(64) { it.toByte() })
        val url = rule.server.baseUrl + "files/v.mp4"
        player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "Clip")
        // Before anything is cached, the remote URL is used unchanged.
        assertEquals(url, JZUtils.getCurrentFromDataSource(player.dataSourceObjects, 0))
        // Polls until the cache server no longer answers with the plain URL for it.
        waitUntil { SummaApplication.getVideoCacheServer().getProxyUrl(url) != url }
        player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "Clip")
        val cached = JZUtils.getCurrentFromDataSource(player.dataSourceObjects, 0) as String
        // The second setUp resolves to a local file holding all 64 bytes the server stored.
        assertEquals(64L, File(cached).length())
    }

    @Test
    fun inFullScreenThePlayerFollowsTheDeviceTurning() {
        val host = open(Robolectric.buildActivity(VideoPreViewActivity::class.java))
        val player = GeneralVideoPlayer(host)
        host.setContentView(player)
        val bus = SummaApplication.getEventBus()
        player.setUp(File(host.cacheDir, "c.mp4").absolutePath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "Clip")
        bus.post(SummaEventAppScreenOrientation(Degree.DEGREES_0, Degree.DEGREES_90))
        // In the normal window, a device turn leaves the requested orientation unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, host.requestedOrientation)

        player.setUp(File(host.cacheDir, "c.mp4").absolutePath, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "Clip")
        bus.post(SummaEventAppScreenOrientation(Degree.DEGREES_0, Degree.DEGREES_90))
        // In full screen, a turn from 0 to 90 degrees requests reverse landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, host.requestedOrientation)
        // a turn within a second of the last one is ignored
        bus.post(SummaEventAppScreenOrientation(Degree.DEGREES_90, Degree.DEGREES_270))
        // The orientation stays reverse landscape after the quick second turn.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, host.requestedOrientation)
    }
}
