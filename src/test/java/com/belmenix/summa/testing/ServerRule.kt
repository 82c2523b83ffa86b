package com.belmenix.summa.testing

import android.os.Looper
import com.belmenix.summa.SummaApplication
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Starts the server stand-in on a free loopback port and points the app's server setting (and
 * the upload stand-in) at it.
 */
class ServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer().start(0)
        SummaApplication.getInstance().defaultPrefs.edit().putString("summa_server_url", server.baseUrl).commit()
        System.setProperty("qiniu.up.host", server.baseUrl)
    }

    override fun after() {
        server.stop()
    }
}

/** Runs the main looper until [condition] holds, or fails after [seconds]. */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    var reached = condition()
    while (!reached && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
        reached = condition()
    }
    assertTrue("condition not reached in $seconds s", reached)
}
