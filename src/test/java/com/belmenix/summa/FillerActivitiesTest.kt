/*
 * Checks every manifest activity whose class sits in one of three packages. Each must set up with
 * a FrameLayout as its content's first child, must toast "init" plus its simple name, and must
 * toast once more on every resume.
 */
package com.belmenix.summa

import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FillerActivitiesTest {

    @Test
    fun everyFillerScreenShowsItsLayoutAndToastsOnEachResume() {
        val context = RuntimeEnvironment.getApplication()
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .map { it.name }
            .filter { name -> listOf("quadrantids", "sphincteralgia", "underreact").any { ".$it." in name } }
        // The fixed count makes a dropped or renamed activity fail here.
        assertEquals(56, activities.size)
        for (name in activities) {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup()
            val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
            assertTrue(name, content.getChildAt(0) is FrameLayout)
            val simpleName = name.substringAfterLast('.')
            assertEquals("init $simpleName", ShadowToast.getTextOfLatestToast())
            val shown = ShadowToast.shownToastCount()
            controller.pause().resume()
            assertEquals(shown + 1, ShadowToast.shownToastCount())
            controller.pause().stop().destroy()
        }
    }
}
