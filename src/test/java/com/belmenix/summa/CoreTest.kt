/*
 * Covers login, silent user sync, file uploads and log uploads against the server that ServerRule
 * starts for each test. signInAndStore saves user, session and secret to SummaSharedPreferences
 * and then calls app.onLogin. Later checks read back from those preferences, from the application
 * and from the server's store. Many results arrive on other threads, so waitUntil polls for them.
 */
package com.belmenix.summa

import com.belmenix.summa.base.LogUploader
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.base.UploadHelper
import com.belmenix.summa.socket.ConnectStatus
import com.belmenix.summa.socket.TcpConnectionManager
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import filelog.AndroidFileLogger
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()

    /**
     * A wrong password comes back as an ordinary answer that carries a code and a message. That is
     * why the test can read code and msg from it rather than catch an error.
     */
    private fun signIn(password: String = "summa123") = app.userApi
        .login("+1000001", password, app.buildClientInfo().toJson()).blockingFirst()

    /** What the login screens do with a successful answer. */
    private fun signInAndStore() {
        val rsp = signIn()
        SummaSharedPreferences.saveMyUserInfo(rsp.data.user)
        SummaSharedPreferences.saveSession(rsp.data.session)
        SummaSharedPreferences.saveSecretKey(rsp.data.secret)
        // onLogin runs only after all three values are saved.
        app.onLogin()
    }

    @Test
    fun signInStoresSessionSecretAndUser() {
        assertFalse(app.isLoggedIn)
        signInAndStore()
        assertTrue(app.isLoggedIn)
        assertEquals(1001L, app.uid)
        assertEquals("Alex", app.user2.nick_name)
        assertEquals(rule.server.store.secrets[1001L], SummaSharedPreferences.getSecretKey())

        val wrong = signIn("nope")
        assertEquals(10002, wrong.code)
        assertEquals("Wrong password", wrong.msg)

        app.logout()
        assertFalse(app.isLoggedIn)
    }

    @Test
    fun syncUserInfoSilentlyStoresTheServersCopy() {
        signInAndStore()
        // Only the server's copy changes, so the local nick stays "Alex" until the sync arrives.
        rule.server.store.user(1001L).addProperty("nick_name", "Alexandra")
        app.syncUserInfoSilently()
        waitUntil { SummaSharedPreferences.getMyUserInfo().nick_name == "Alexandra" }
        assertEquals("Alexandra", app.user2.nick_name)
    }

    @Test
    fun uploadsEndWithTheFilesUrlAndId() {
        signInAndStore()
        for ((upload, name) in listOf<Pair<(String) -> io.reactivex.Observable<upload.UploadEvent>, String>>(
            UploadHelper::uploadImage to "a.jpg", UploadHelper::uploadVoice to "b.aac", UploadHelper::uploadVideo to "c.mp4"
        )) {
            // The bytes follow their index and wrap past 127: index 200 gives -56.
            val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(1000) { it.toByte() }) }
            // toList collects every event until completion. Only the last event must carry status
            // 2, a positive id and the file's URL.
            val done = upload(file.absolutePath).toList().blockingGet().last()
            assertEquals(2, done.status)
            assertTrue(done.result.id > 0)
            val stored = rule.server.store.files.values.first { it.id == done.result.id }
            // The URL is the server's base, then "files/", then the key under which the store
            // keeps the bytes.
            assertEquals(rule.server.baseUrl + "files/" + stored.key, done.result.url)
            assertTrue(stored.bytes.isNotEmpty())
        }
        rule.server.stop()
        val file = File(app.cacheDir, "d.mp4").apply { writeBytes(ByteArray(10)) }
        // With the server stopped the upload ends in an error. runCatching turns that error into a
        // value instead of failing the test.
        val error = runCatching { UploadHelper.uploadVideo(file.absolutePath).blockingLast() }.exceptionOrNull()
        assertTrue(error != null)
    }

    @Test
    fun logFilesAskedForByTheConfigAreUploadedThenRemoved() {
        // data.json marks this account: the config the app fetches to connect asks for its logs
        rule.signInAndConnect("+1000003")
        assertTrue(SummaSharedPreferences.isUploadLogFile())
        // the socket stays down from here, so no later config sets the flag again
        SocketHeartbeatTimer.instance.stop()
        app.disconnectSocket()
        // The disconnect is asynchronous, so the test polls until the state is anything but
        // CONNECTED.
        waitUntil { TcpConnectionManager.getInstance().status.state != ConnectStatus.State.CONNECTED }
        AndroidFileLogger.warn("Test", "a line to upload")
        waitUntil { AndroidFileLogger.listLogFiles(app).isNotEmpty() }
        // Takes a snapshot of the log files so their removal can be checked after a successful
        // upload.
        val files = AndroidFileLogger.listLogFiles(app)

        // a failed upload keeps the files and the flag (a new upload starts once the last ended)
        rule.server.stop()
        assertTrue(LogUploader.uploadLogs() != null)
        waitUntil { LogUploader.uploadLogs() != null }
        assertTrue(files.all { it.exists() })
        assertTrue(SummaSharedPreferences.isUploadLogFile())

        // Port 0 lets the server pick a free port, so its base URL can change. The next two lines
        // point the app's server URL and upload host at the new address. commit writes
        // synchronously, so the value is in place before the next upload.
        rule.server.start(0)
        app.defaultPrefs.edit().putString("summa_server_url", rule.server.baseUrl).commit()
        System.setProperty("qiniu.up.host", rule.server.baseUrl)
        waitUntil { LogUploader.uploadLogs() != null }
        // The flag clearing marks the successful upload; the files are checked only after it.
        waitUntil { !SummaSharedPreferences.isUploadLogFile() }
        assertTrue(files.none { it.exists() })
        assertTrue(rule.server.store.files.keys.any { it.startsWith("com.example.app-1003-") })
    }
}
