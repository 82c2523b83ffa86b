/*
 * Tests that SwipeBackHelper attaches a SwipeBackLayout to each activity's decor view and that a
 * drag from the left edge reports progress, moves the previous page and finishes the activity. It
 * also checks that helper calls made before onCreate fail with a fixed message. start sets the
 * content and calls the helper's onCreate and onPostCreate before the activity is started, resumed
 * and made visible.
 */
package swipeback

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import com.jude.swipbackhelper.SwipeBackLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeBackHelperTest {
    /**
     * Starting two activities gives the second one a previous page whose layout moves during its
     * drag.
     */
    private fun start(): Activity {
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        activity.setContentView(TextView(activity))
        SwipeBackHelper.onCreate(activity)
        SwipeBackHelper.onPostCreate(activity)
        controller.start().resume().visible()
        return activity
    }

    /**
     * Down time 0 and meta state 0; y stays at 100, so only x changes between events.
     */
    private fun event(action: Int, x: Float) =
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100f, 0)

    @Test
    fun pageIsWrappedAndAnEdgeDragFinishesIt() {
        val first = start()
        val second = start()
        val layout = SwipeBackHelper.getHelper(second).layout
        val decor = second.window.decorView as ViewGroup
        assertTrue(decor.indexOfChild(layout) >= 0)

        var progress = -1f
        var finished = false
        SwipeBackHelper.getHelper(second).setEdgeSize(0.2f).addListener(object : SwipeListener {
            override fun onSwipe(percent: Float, lenth: Int) { progress = percent }
            override fun onSwipeReset() {}
            override fun onSwipeFinish() { finished = true }
        })
        // Laid out 1000 px wide, so a 500 px drag covers half the width.
        layout.layout(0, 0, 1000, 1000)
        val prev = SwipeBackHelper.getHelper(first).layout
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f))
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 510f))
        // Moving from x 10 to x 510 is 500 of 1000 px, so progress is 0.5; at that point the
        // previous page is expected to sit at -210.
        assertEquals(0.5f, progress, 0.001f)
        assertEquals(-210f, prev.x, 0.001f)
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 800f))
        // Released at 800 of 1000 px, far enough for the helper to finish the activity.
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 800f))
        assertTrue(finished)
        assertTrue(second.isFinishing)

        SwipeBackHelper.onDestroy(second)
        // onDestroy drops the second activity's helper, so looking it up throws, while the first
        // keeps the same layout.
        assertThrows(RuntimeException::class.java) { SwipeBackHelper.getHelper(second) }
        assertSame(prev, SwipeBackHelper.getHelper(first).layout)
        SwipeBackHelper.onDestroy(first)
    }

    @Test
    fun helpersNeedOnCreateFirst() {
        // Built but not created, so no helper exists for this activity.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // getHelper, onPostCreate and onDestroy must each throw the same message.
        for (call in listOf<(Activity) -> Unit>({ SwipeBackHelper.getHelper(it) }, SwipeBackHelper::onPostCreate, SwipeBackHelper::onDestroy)) {
            val e = assertThrows(RuntimeException::class.java) { call(activity) }
            assertEquals("You Should call SwipeBackHelper.onCreate(activity) first", e.message)
        }
    }
}
