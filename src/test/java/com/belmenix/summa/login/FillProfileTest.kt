/*
 * Robolectric tests that drive the fill-profile flow against the stub server held by ServerRule.
 * They cover the gender and birthday step, an avatar from the library or the camera, and the
 * nickname, then check what reaches the server and local storage. The helpers views and click find
 * and tap on-screen text. choosePhoto opens the avatar action sheet and hands back the intent of
 * the screen it started, so a test can feed a result through receiveResult. userInfoStep sets the
 * first step's fields directly to jump to the user info step, and idle drains the main looper so
 * posted UI work is done before each assertion.
 */
package com.belmenix.summa.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.SummaSplashActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.login.FillGenderFragment
import com.belmenix.summa.ui.login.SummaFillProfileActivity
import com.belmenix.summa.ui.login.SummaLoginActivity
import com.belmenix.summa.ui.profile.dialog.GenderDialog
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import dialog.ActionSheet
import me.nereo.multi_image_selector.MultiImageSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FillProfileTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()

    /**
     * Runs every task queued on the main looper, so fragment transactions and posted view updates
     * have happened before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks the tree depth first with the root before its children, so a group holding two
     * TextViews yields [group, first, second]; a non-group view yields a one-element list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Matches the exact, case-sensitive text of the first TextView in tree order; first throws
     * NoSuchElementException when no view matches.
     */
    private fun click(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text }.performClick()

    /** Picks the action sheet's row, which opens a screen for a result; returns its intent. */
    private fun choosePhoto(fill: Activity, row: String): Intent {
        // Tapping the avatar shows an ActionSheet; the cast below throws if any other dialog was
        // the last one shown.
        fill.findViewById<View>(R.id.head_carmera).performClick()
        click((ShadowDialog.getLatestDialog() as ActionSheet).window!!.decorView, row)
        // Consumes the recorded start, so a second call on the same activity sees the next start,
        // not this one.
        return shadowOf(fill).nextStartedActivityForResult.intent
    }

    /**
     * Rewrites the same 2000-byte file in the cache dir on each call, so repeated calls give the
     * same path.
     */
    private fun picture(): File = File(app.cacheDir, "me.jpg").apply { writeBytes(ByteArray(2000) { it.toByte() }) }

    /** Signed in as the demo user, on the fill-profile screen's user info step. */
    private fun userInfoStep(): SummaFillProfileActivity {
        rule.signIn()
        val fill = Robolectric.buildActivity(SummaFillProfileActivity::class.java).setup().get()
        // Gender and birthday are set before showUserInfoFragment so the user info step starts
        // with both already filled in.
        fill.gender = FillGenderFragment.Companion.Gender.MALE
        fill.birthday = "1995-05-20"
        fill.showUserInfoFragment()
        // The fragment switch is posted, so the looper must run before callers look up the step's
        // views.
        idle()
        return fill
    }

    @Test
    fun aNewUserFillsGenderBirthdayAvatarAndNicknameThenTheMainScreenOpens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val splash = Robolectric.buildActivity(SummaSplashActivity::class.java).setup()
        // The splash finishes once it has started the next screen; that start's intent is then
        // used to build the login screen.
        waitUntil { splash.get().isFinishing }
        val login = Robolectric.buildActivity(SummaLoginActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup().get()
        splash.pause().stop().destroy()
        // a Google account the server has not seen makes a new user without a gender
        login.findViewById<View>(R.id.google_login_view).performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult.intent
        // The Google sign-in screen runs with the login screen's intent, and its result code and
        // data are handed back as the activity result.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, signIn).setup().get()
        shadowOf(login).receiveResult(signIn, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        waitUntil { login.isFinishing }
        val next = shadowOf(login).nextStartedActivity
        // A new user is sent to fill in the profile, not to the main screen.
        assertEquals(SummaFillProfileActivity::class.java.name, next.component!!.className)
        val fill = Robolectric.buildActivity(SummaFillProfileActivity::class.java, next).setup().get()

        fill.findViewById<View>(R.id.female_group).performClick()
        fill.findViewById<View>(R.id.birthday_layout).performClick()
        // Submitting the picker unchanged keeps its starting date, which the next lines compare
        // against.
        click(fill.findViewById(R.id.rv_topbar), "Submit")
        // the picker opens on the day 18 years back
        val eighteen = Calendar.getInstance().apply { set(get(Calendar.YEAR) - 18, get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)) }
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(eighteen.time)
        assertEquals(birthday, fill.findViewById<TextView>(R.id.birthday_text).text.toString())
        fill.findViewById<View>(R.id.next).performClick()
        (ShadowDialog.getLatestDialog() as GenderDialog).findViewById<View>(R.id.auth_dialog_confirm).performClick()
        idle()

        val album = choosePhoto(fill, "Choose from the library")
        assertEquals(MultiImageSelectorActivity::class.java.name, album.component!!.className)
        assertFalse(album.getBooleanExtra("show_camera", true)) // the picker's first cell is a picture, not the camera
        // The picker's result carries its paths under select_result; one path is enough for the
        // avatar.
        shadowOf(fill).receiveResult(album, Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", arrayListOf(picture().path)))
        fill.findViewById<EditText>(R.id.input_view).setText("Mia")
        // Next has to show as selected before it is tapped, so the test waits for that state.
        waitUntil { fill.findViewById<View>(R.id.next).isSelected }
        fill.findViewById<View>(R.id.next).performClick()
        waitUntil { fill.isFinishing }

        assertEquals(SummaMainActivity::class.java.name, shadowOf(fill).nextStartedActivity.component!!.className)
        val stored = SummaSharedPreferences.getMyUserInfo()
        // single() fails unless exactly one file was uploaded, which is the avatar.
        val avatar = rule.server.store.files.values.single()
        assertEquals("Mia", stored.nick_name)
        // Female was chosen on the first step, and it is stored as 2.
        assertEquals(2, stored.gender)
        assertEquals(birthday, stored.birthday)
        assertEquals(avatar.id, stored.avatar_id)
        // The server's user record must point at the same uploaded file as the local copy.
        assertEquals(avatar.id, rule.server.store.user(stored.uid).get("avatar_id").asLong)
        // The application's user object catches up after the stored info, so the test polls for
        // it.
        waitUntil { app.user2.nick_name == "Mia" }
    }

    @Test
    fun theGenderStepAsksToConfirmOnlyWithGenderAndBirthdayFromSixtyYearsBackToToday() {
        rule.signIn()
        val fill = Robolectric.buildActivity(SummaFillProfileActivity::class.java).setup().get()
        val next = fill.findViewById<View>(R.id.next)
        // Tapping next with neither gender nor birthday set shows no dialog at all.
        next.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        fill.findViewById<View>(R.id.male_group).performClick()
        assertFalse(next.isSelected)

        fill.findViewById<View>(R.id.birthday_layout).performClick()
        // The first NumberPicker in tree order is taken as the year column; the range checks below
        // confirm the choice.
        val year = views(fill.findViewById(android.R.id.content)).filterIsInstance<NumberPicker>().first()
        val now = Calendar.getInstance()[Calendar.YEAR]
        assertEquals(now - 60, year.minValue)
        assertEquals(now, year.maxValue)
        // Range is now-60 to now, so a current year Y gives Y-60..Y, starting at Y-18.
        assertEquals(now - 18, year.value)
        year.value = now - 30
        click(fill.findViewById(R.id.rv_topbar), "Submit")
        // The formatted birthday begins with the chosen year and a dash, whatever the month and
        // day.
        assertTrue(fill.findViewById<TextView>(R.id.birthday_text).text.startsWith("${now - 30}-"))
        assertTrue(next.isSelected)

        next.performClick()
        val dialog = ShadowDialog.getLatestDialog() as GenderDialog
        // Cancelling dismisses the dialog and stays on the gender step.
        dialog.findViewById<View>(R.id.auth_dialog_cancel).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(fill.supportFragmentManager.findFragmentById(R.id.main_container) is FillGenderFragment)
    }

    @Test
    fun aCameraPhotoBecomesTheAvatarAndSkipKeepsTheName() {
        val fill = userInfoStep()
        val camera = choosePhoto(fill, "Take a photo")
        assertEquals("com.belmenix.summa.ui.media.SummaMediaCaptureActivity", camera.component!!.className)
        // An empty path from the camera is refused with a toast and nothing is uploaded.
        shadowOf(fill).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("SELECTED_FILE_PATH_PARAM", ""))
        assertEquals("The operation failed", ShadowToast.getTextOfLatestToast())

        val again = choosePhoto(fill, "Take a photo")
        shadowOf(fill).receiveResult(again, Activity.RESULT_OK, Intent().putExtra("SELECTED_FILE_PATH_PARAM", picture().path))
        // Waits for the upload to reach the store and for the last dialog shown to close before
        // tapping skip.
        waitUntil { rule.server.store.files.isNotEmpty() && !ShadowDialog.getLatestDialog().isShowing }
        // Skip submits without a new nickname, so the demo user's name stays on the server.
        fill.findViewById<View>(R.id.skip).performClick()
        waitUntil { fill.isFinishing }
        val user = rule.server.store.user(1001L)
        assertEquals("Alex", user.get("nick_name").asString)
        assertEquals(rule.server.store.files.values.single().id, user.get("avatar_id").asLong)
    }

    @Test
    fun aFailedSubmitSaysWhyAndStays() {
        val fill = userInfoStep()
        // With the server stopped, the skip submission cannot succeed.
        rule.server.stop()
        fill.findViewById<View>(R.id.skip).performClick()
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertFalse(fill.isFinishing)
        // The stored local info keeps the old nickname after the failure.
        assertEquals("Alex", SummaSharedPreferences.getMyUserInfo().nick_name)
    }
}
