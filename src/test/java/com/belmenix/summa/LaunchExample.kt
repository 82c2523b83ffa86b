/*
 * launch runs follow twice from the launcher intent, once signed out and once after rule.signIn.
 * follow builds each activity from the intent the previous one started and lets the looper run. It
 * then hands the activity to report, which prints the screen's texts and saves a screenshot. texts
 * walks the view tree depth first. shot keeps counting across both runs, so screenshot names never
 * repeat.
 */
package com.belmenix.summa

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's launch example: starts the server stand-in, launches the manifest's launcher
 * activity, runs the main looper and follows the screens it opens, printing each screen in front
 * with its visible texts and writing its screenshot to app/target/launch-<n>-<screen>.png. It does
 * this signed out, then signed in with the demo account (+1000001).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchExample {
    @get:Rule
    val rule = ServerRule()

    private var shot = 0

    @Test
    fun launch() {
        println("== server stand-in: ${rule.server.baseUrl} (socket 127.0.0.1:${rule.server.socket.port})")
        println("== signed out")
        follow(launcherIntent())
        rule.signIn()
        println("== signed in as +1000001")
        follow(launcherIntent())
    }

    private fun launcherIntent(): Intent {
        val app = SummaApplication.getInstance()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails unless the package declares exactly one launcher activity.
        val info = app.packageManager.queryIntentActivities(query, 0).single().activityInfo
        return Intent(query).setClassName(app.packageName, info.name)
    }

    /** Shows the screen of the intent, then the screens it opens. */
    private fun follow(first: Intent) {
        var intent: Intent? = first
        var screens = 0
        // A run shows at most three screens, so a chain of screens that keep opening others still
        // ends.
        while (intent != null && screens < 3) {
            val clazz = Class.forName(intent.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(clazz as Class<Activity>, intent).setup().get()
            // 1500 ms of looper time lets delayed work posted by the screen run before it is
            // reported, including starting the next screen.
            idleFor(1500)
            report(activity)
            screens++
            intent = shadowOf(activity).nextStartedActivity
            // The run ends at a screen that started nothing and is still open.
            if (intent == null && !activity.isFinishing) return
        }
    }

    private fun report(activity: Activity) {
        val decor = activity.window.decorView
        println("front: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        println("texts: ${texts(decor)}")
        // The decor's size comes from the configured qualifiers: 360x640 dp at xhdpi (2x) gives a
        // 720x1280 bitmap. Native graphics mode lets draw put real pixels into it.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val dir = File(System.getProperty("basedir") ?: ".", "target").apply { mkdirs() }
        val file = File(dir, "launch-${++shot}-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
        assertTrue(file.length() > 0)
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views add nothing, and neither do their children, because this check comes before
        // the ViewGroup branch.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
