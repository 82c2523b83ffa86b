package com.belmenix.summa.testing

import android.os.Looper
import android.provider.Settings
import android.view.animation.AnimationUtils
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.socket.ConnectStatus
import com.belmenix.summa.socket.TcpConnectionManager
import database.DatabaseHolder
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Starts the server stand-in (HTTP and socket) on free loopback ports and points the app's server
 * setting (and the upload stand-in) at it. Afterwards the app signs out and its socket, a
 * process-wide singleton, is left disconnected for the next test.
 *
 * Exceptions that reach a background thread's end are recorded in [uncaught] instead of going to
 * the app's crash handler, which would end the test JVM.
 */
class ServerRule : ExternalResource() {
    lateinit var server: StubServer
    val uncaught = CopyOnWriteArrayList<Throwable>()

    override fun before() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e); e.printStackTrace() }
        // The main thread's animation clock never goes back, and it still holds the previous test's
        // time while this test's clock starts again from zero; read once here, it restarts from now.
        AnimationUtils.currentAnimationTimeMillis()
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(SummaApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // The chat database is opened once per process and outlives a test's application.
        DatabaseHolder.getInstance().getDaoSession().snapDao.deleteAll()
        DatabaseHolder.getInstance().getDaoSession().chatBoxDao.deleteAll()
        server = StubServer().start(0, 0)
        SummaApplication.getInstance().defaultPrefs.edit().putString("summa_server_url", server.baseUrl).commit()
        System.setProperty("qiniu.up.host", server.baseUrl)
    }

    override fun after() {
        val app = SummaApplication.getInstance()
        if (app.isLoggedIn) app.logout()
        TcpConnectionManager.getInstance().disconnect()
        server.stop()
        waitUntil { TcpConnectionManager.getInstance().status.state != ConnectStatus.State.CONNECTED }
        idleFor(300)
    }

    /** Signs in as the account (what the login screens store) and returns its uid. */
    fun signIn(mobile: String = "+1000001", password: String = "summa123"): Long {
        val app = SummaApplication.getInstance()
        val rsp = app.userApi.login(mobile, password, app.buildClientInfo().toJson()).blockingFirst()
        SummaSharedPreferences.saveMyUserInfo(rsp.data.user)
        SummaSharedPreferences.saveSession(rsp.data.session)
        SummaSharedPreferences.saveSecretKey(rsp.data.secret)
        app.onLogin()
        return rsp.data.user.uid
    }

    /** Signs in, connects the socket as the app does and waits for the user auth. */
    fun signInAndConnect(mobile: String = "+1000001"): Long {
        val uid = signIn(mobile)
        SummaApplication.getInstance().connectSocket()
        waitUntil { SummaApplication.getInstance().isUserTypeTwo && server.socket.isOnline(uid) }
        return uid
    }
}

/**
 * Runs the main looper until [condition] holds, or fails after [seconds]. The looper's clock moves
 * on with the real one, so delayed main-thread work runs too.
 */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    var last = System.currentTimeMillis()
    var reached = condition()
    while (!reached && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        last = now
        reached = condition()
    }
    assertTrue("condition not reached in $seconds s", reached)
}

/** Runs the main looper, its clock moving with the real one, for about [millis] ms. */
fun idleFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    var last = System.currentTimeMillis()
    while (System.currentTimeMillis() < end) {
        Thread.sleep(10)
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        last = now
    }
}

/** Records what is posted on the app's event bus. */
class EventRecorder {
    val events = CopyOnWriteArrayList<Any>()

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.POSTING)
    fun onEvent(event: Any) {
        events.add(event)
    }

    inline fun <reified T> of(): List<T> = events.filterIsInstance<T>()

    fun register(): EventRecorder {
        SummaApplication.getEventBus().register(this)
        return this
    }
}
