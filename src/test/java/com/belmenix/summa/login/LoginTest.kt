/*
 * Robolectric tests of the sign-in paths, each started the way a signed-out user reaches them: the
 * splash finishes and its started intent builds the login screen. Account and password sign-in
 * goes through the other login page. For Google and Facebook, the screen the login screen starts
 * for a result is run and its result is handed back. The tests seed the stub server's store
 * (snsAccounts links a social account key to uid 1001) and inspect its sessions to tell whether a
 * sign-in ever reached the server. They also cover refusals, a suspended account, cancelled
 * sign-ins and the socket being dropped on the login screen.
 */
package com.belmenix.summa.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.adjust.sdk.Adjust
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.SummaSplashActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.event.SummaEventAppOverdueSession
import com.belmenix.summa.socket.TcpConnectionManager
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.login.SummaLoginActivity
import com.belmenix.summa.ui.login.SummaOtherLoginPageActivity
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import dialog.AuthErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()

    @Before
    fun noFacebookToken() {
        // The Facebook current token is static, so a token set by one test would otherwise let
        // another skip FacebookActivity.
        AccessToken.setCurrentAccessToken(null)
    }

    /** Signed out, the splash opens the login screen; it is started from that intent. */
    private fun loginScreen(): ActivityController<SummaLoginActivity> {
        val splash = Robolectric.buildActivity(SummaSplashActivity::class.java).setup()
        waitUntil { splash.get().isFinishing }
        val next = shadowOf(splash.get()).nextStartedActivity
        // The intent is read before the splash is torn down; the splash must not outlive this
        // helper.
        splash.pause().stop().destroy()
        assertEquals(SummaLoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SummaLoginActivity::class.java, next).setup()
    }

    private fun otherLoginPage(login: Activity): SummaOtherLoginPageActivity {
        login.findViewById<View>(R.id.other_login_view).performClick()
        // The other login page is built from the intent the login screen started, so it carries
        // any extras the login screen put there.
        return Robolectric.buildActivity(SummaOtherLoginPageActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    private fun signInOn(page: Activity, account: String, password: String) {
        page.findViewById<EditText>(R.id.account_view).setText(account)
        page.findViewById<EditText>(R.id.password_view).setText(password)
        // No waiting here; callers wait for whatever outcome they expect.
        page.findViewById<View>(R.id.login_lay).performClick()
    }

    /** Runs the sign-in screen the login screen started for a result and hands the result back. */
    private fun returnResult(login: Activity, screen: Class<out Activity>) {
        // Consumes the recorded start and checks that it targets the expected sign-in screen
        // before running it.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component!!.className)
        val done = Robolectric.buildActivity(screen, started.intent).setup().get()
        // The finished screen's result code and data go back to the login screen as if the system
        // delivered them.
        shadowOf(login).receiveResult(started.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    }

    private fun assertOpensTheMainScreen(login: Activity, uid: Long) {
        waitUntil { login.isFinishing }
        // The signed-in uid must agree in stored user info and in the application, and the
        // application must report being logged in.
        assertEquals(uid, SummaSharedPreferences.getMyUserInfo().uid)
        assertEquals(uid, app.uid)
        assertTrue(app.isLoggedIn)
        assertEquals(SummaMainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAccountAndPasswordSignInOnTheOtherLoginPageAndOpenTheMainScreen() {
        val login = loginScreen().get()
        // the quick (guest) login stays hidden by the channel check
        assertEquals(View.GONE, login.findViewById<View>(R.id.quick_login_view).visibility)
        val page = otherLoginPage(login)
        signInOn(page, "1000001", "summa123")
        // The account 1000001 with summa123 signs in as uid 1001.
        assertOpensTheMainScreen(login, 1001L)
        assertTrue(page.isFinishing)
        // The last event recorded by Adjust carries the signed-in uid.
        assertTrue(Adjust.getTrackedEvents().last().toString().contains("user_id=1001"))
    }

    @Test
    fun theOtherLoginPageRefusesEmptyFieldsAndShowsTheServersMessage() {
        val page = otherLoginPage(loginScreen().get())
        // A blank account is refused on the device, like an empty one.
        signInOn(page, " ", "summa123")
        assertEquals("Please enter your account", ShadowToast.getTextOfLatestToast())
        signInOn(page, "1000001", " ")
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast())
        // Both refused attempts stopped before the server, so no session exists yet.
        assertTrue(rule.server.store.sessions.isEmpty())
        signInOn(page, "1000001", "wrong")
        // The wrong password reaches the server, and its message is shown as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong password" }
        assertFalse(page.isFinishing)
        assertFalse(app.isLoggedIn)
    }

    @Test
    fun aSuspendedAccountClosesTheOtherPageAndTheLoginScreenExplainsWhy() {
        val login = loginScreen().get()
        val page = otherLoginPage(login)
        signInOn(page, "1000002", "summa123")
        // The other page closes itself, and the reason is shown on the login screen beneath it.
        waitUntil { page.isFinishing }
        val dialog = ShadowDialog.getLatestDialog() as AuthErrorDialog
        assertTrue(dialog.isShowing)
        assertEquals("This account has been suspended", dialog.findViewById<TextView>(R.id.auth_dialog_content).text.toString())
        assertEquals("Got it", dialog.findViewById<TextView>(R.id.auth_dialog_confirm).text.toString())
        assertFalse(login.isFinishing)
        assertFalse(app.isLoggedIn)
    }

    @Test
    fun googleSignInSendsItsIdTokenAsAccountType5() {
        // this device's Google account is linked to the demo user on the server
        app.getSharedPreferences("google_sign_in_local_account", 0).edit().putString("id", "alex").commit()
        // Links that social account key to uid 1001 so the server's answer signs in as the demo
        // user.
        rule.server.store.snsAccounts["5:google-local-alex"] = 1001L
        val login = loginScreen().get()
        login.findViewById<View>(R.id.google_login_view).performClick()
        returnResult(login, SignInHubActivity::class.java)
        assertOpensTheMainScreen(login, 1001L)
    }

    @Test
    fun facebookLoginSendsItsAccessTokenAsAccountType6() {
        app.getSharedPreferences("facebook_local_account", 0).edit().putString("id", "alex").commit()
        // Same linking for Facebook, keyed by the locally stored id set on the line above.
        rule.server.store.snsAccounts["6:facebook-local-alex"] = 1001L
        val login = loginScreen().get()
        login.findViewById<View>(R.id.facebook_login_view).performClick()
        returnResult(login, FacebookActivity::class.java)
        assertOpensTheMainScreen(login, 1001L)
    }

    @Test
    fun aFacebookTokenStillValidIsSentWithoutLoggingInAgain() {
        rule.server.store.snsAccounts["6:facebook-local-kept"] = 1001L
        // A token that expires a minute from now counts as still valid.
        AccessToken.setCurrentAccessToken(AccessToken("facebook-local-kept", System.currentTimeMillis() + 60_000))
        val login = loginScreen().get()
        login.findViewById<View>(R.id.facebook_login_view).performClick()
        assertOpensTheMainScreen(login, 1001L)
        // generateSequence drains every remaining start until it returns null; none of them may be
        // FacebookActivity.
        assertTrue(generateSequence { shadowOf(login).nextStartedActivityForResult }
            .none { it.intent.component?.className == FacebookActivity::class.java.name })
    }

    @Test
    fun cancelledGoogleAndFacebookSignInsSayLoginFailedAndStay() {
        val login = loginScreen().get()
        login.findViewById<View>(R.id.google_login_view).performClick()
        // A cancelled Google sign-in with no data reports onError, while a cancelled Facebook one
        // with an empty intent reports onCancel.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Login onError", ShadowToast.getTextOfLatestToast())
        login.findViewById<View>(R.id.facebook_login_view).performClick()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
        assertEquals("Login onCancel", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        // Neither cancelled attempt created a session on the server.
        assertTrue(rule.server.store.sessions.isEmpty())
    }

    @Test
    fun theLoginScreenDropsTheSocketAndIgnoresSessionExpiry() {
        rule.signInAndConnect()
        // the session ended while the socket stayed up
        app.logout()
        val login = loginScreen()
        // Opening the login screen drops the still-connected socket.
        waitUntil { !TcpConnectionManager.getInstance().isConnected }
        SummaApplication.getEventBus().post(SummaEventAppOverdueSession())
        // A session-expiry event on the login screen must not bring up the auth error dialog or
        // close the screen.
        assertFalse(ShadowDialog.getLatestDialog() is AuthErrorDialog)
        assertFalse(login.get().isFinishing)
    }
}
