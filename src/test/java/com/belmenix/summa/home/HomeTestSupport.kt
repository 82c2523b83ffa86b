package com.belmenix.summa.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.R
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.ui.home.fragment.DiscoverDataFragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The main screen with its tabs (home, match, messages, me). */
fun mainScreenWithTabs(): ActivityController<SummaMainActivity> = Robolectric.buildActivity(SummaMainActivity::class.java).setup()

/** The views of [root] and below that are of [type]. */
fun <T : View> viewsOf(root: View, type: Class<T>): List<T> {
    val own = if (type.isInstance(root)) listOf(type.cast(root)) else emptyList()
    return own + if (root is ViewGroup) (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) } else emptyList()
}

/** The anchor grid of the region page in front. */
fun currentGrid(main: SummaMainActivity): RecyclerView? =
    main.supportFragmentManager.fragments.filterIsInstance<DiscoverDataFragment>().singleOrNull { it.isResumed }
        ?.view?.findViewById(R.id.recycler_view)

/** A finger dragged [dy] pixels down (or up when negative) over [view], from [fromY]. */
fun drag(view: View, fromY: Float, dy: Float) {
    val time = SystemClock.uptimeMillis()
    fun send(action: Int, y: Float) {
        val event = MotionEvent.obtain(time, time, action, view.width / 2f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
    send(MotionEvent.ACTION_DOWN, fromY)
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, fromY + dy * i / 10)
    send(MotionEvent.ACTION_UP, fromY + dy)
}

/** Adds [count] anchors (copies of the first one, in no region) to the server's list. */
fun ServerRule.addAnchors(count: Int): List<Long> {
    val anchors = server.store.data.list("anchors")
    val model = anchors[0].asJsonObject
    return (1..count).map { i ->
        val anchor = model.deepCopy()
        anchor.addProperty("uid", 3000L + i)
        anchor.addProperty("nick_name", "Anchor $i")
        anchor.addProperty("country_region_id", 10)
        anchors.add(anchor)
        server.store.users[3000L + i] = anchor.deepCopy()
        3000L + i
    }
}
