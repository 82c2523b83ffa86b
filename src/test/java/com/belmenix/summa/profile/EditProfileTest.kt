/*
 * Robolectric tests for the profile editor, each checking both what the stub server stored for the
 * signed-in user and what the editor shows afterwards. Text fields go through saveIntro, which
 * opens the intro screen from the editor's started intent and saves the typed text. The birthday,
 * gender, country and head photo each go through their own picker, with results fed back through
 * receiveResult. Server answers arrive asynchronously, so assertions wait with waitUntil, and
 * isLoadingShown finds the loading dialog that belongs to a given activity.
 */
package com.belmenix.summa.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.profile.SummaEditProfileActivity
import com.belmenix.summa.ui.profile.SummaEditUserIntroActivity
import com.belmenix.summa.ui.profile.SummaRegionListActivity
import me.nereo.multi_image_selector.MultiImageSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()

    /**
     * The user's JSON in the stub store, so assertions read what the server saved rather than the
     * app's copy.
     */
    private fun serverUser(uid: Long) = rule.server.store.user(uid)

    /** The intro screen the editor opened, launched, with [text] typed and saved. */
    private fun saveIntro(editor: Activity, row: Int, text: String): Activity {
        // The row click records the intro screen's intent, which is then launched as a real
        // activity.
        editor.findViewById<View>(row).performClick()
        val intro = launch<SummaEditUserIntroActivity>(shadowOf(editor).nextStartedActivity).get()
        intro.findViewById<EditText>(R.id.input_view).setText(text)
        intro.findViewById<View>(R.id.toolbar_save).performClick()
        return intro
    }

    @Test
    fun nicknameAndSignatureAreSavedByTheServerAndShownBack() {
        val me = rule.signIn()
        val editor = launch<SummaEditProfileActivity>().get()
        // The signed-in user starts with the nickname "Alex".
        assertEquals("Alex", editor.text(R.id.nickname_text))

        val nickname = saveIntro(editor, R.id.nickname_layout, "Alexander")
        // The intro screen finishes only after the server answers, so the nickname checks wait for
        // it.
        waitUntil { nickname.isFinishing }
        assertEquals("Alexander", serverUser(me).get("nick_name").asString)
        // The editor shows the new nickname without being reopened.
        assertEquals("Alexander", editor.text(R.id.nickname_text))

        val signature = saveIntro(editor, R.id.signature_layout, "Likes long calls")
        waitUntil { signature.isFinishing }
        // The signature is also copied into the app's user.
        assertEquals("Likes long calls", app.user2.signature)
        assertEquals("Likes long calls", editor.text(R.id.signature_text))
    }

    @Test
    fun anEmptyTextIsNotSentAndAnUnchangedOneJustCloses() {
        rule.signIn()
        val editor = launch<SummaEditProfileActivity>().get()
        // Text that is only spaces counts as empty: nothing is sent and the screen stays open.
        val blank = saveIntro(editor, R.id.nickname_layout, "   ")
        assertFalse(blank.isFinishing)
        // Text equal to the current nickname closes the screen at once and leaves the nickname as
        // it was.
        val same = saveIntro(editor, R.id.nickname_layout, "Alex")
        assertTrue(same.isFinishing)
        assertEquals("Alex", app.user2.nick_name)
    }

    @Test
    fun anAnswerWithAnErrorCodeClosesTheLoadingDialogAndKeepsTheScreen() {
        rule.signIn()
        // Every profile edit now fails with an API error carrying a message.
        rule.server.route("profile/edit") { call -> call.uid; throw stubserver.ApiError(10004, "Please enter a nickname") }
        val editor = launch<SummaEditProfileActivity>().get()
        val intro = saveIntro(editor, R.id.nickname_layout, "Al")
        // The loading dialog shows as soon as save is tapped.
        assertTrue(intro.isLoadingShown())
        // Once the error arrives the nickname on the server is unchanged and the loading dialog is
        // gone, while the intro screen stays open.
        waitUntil { rule.server.store.user(1001).get("nick_name").asString == "Alex" && !intro.isLoadingShown() }
        assertFalse(intro.isFinishing)
    }

    /**
     * Matches a showing dialog whose context wraps exactly this activity and which holds the
     * loading text view, so another screen's dialog does not count.
     */
    private fun Activity.isLoadingShown() = org.robolectric.shadows.ShadowDialog.getShownDialogs()
        .any { it.isShowing && it.context.let { c -> c is android.content.ContextWrapper && c.baseContext === this } && it.findViewById<View?>(R.id.base_loading_text) != null }

    @Test
    fun theBirthdayPickerSendsTheChosenDate() {
        val me = rule.signIn()
        val editor = launch<SummaEditProfileActivity>().get()
        // The picker's top bar holds TextViews; the one with the submit label confirms the date.
        editor.findViewById<View>(R.id.age_layout).performClick()
        val bar = editor.findViewById<ViewGroup>(R.id.rv_topbar)
        (0 until bar.childCount).map { bar.getChildAt(it) as TextView }
            .first { it.text == app.getString(R.string.summa_string_submit) }.performClick()
        // Without a choice the picker submits the date 18 years back, sent as yyyy-MM-dd, and the
        // editor shows age 18.
        val eighteenYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        val expected = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(eighteenYearsAgo.time)
        waitUntil { serverUser(me).get("birthday").asString == expected }
        waitUntil { editor.text(R.id.age_text) == "18" }

        // the earliest year offered lies before 1970 and is sent as well
        editor.findViewById<View>(R.id.age_layout).performClick()
        val yearBar = editor.findViewById<ViewGroup>(R.id.rv_topbar)
        // The year picker is the first child of the group after the top bar.
        val year = ((yearBar.parent as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as NumberPicker
        // The earliest year the picker allows.
        year.value = year.minValue
        (0 until yearBar.childCount).map { yearBar.getChildAt(it) as TextView }
            .first { it.text == app.getString(R.string.summa_string_submit) }.performClick()
        // The server's birthday starts with that year.
        waitUntil { serverUser(me).get("birthday").asString.startsWith("${year.minValue}-") }
    }

    @Test
    fun theGenderCanBeChosenOnlyWhileUnset() {
        val me = rule.signIn()
        val editor = launch<SummaEditProfileActivity>().get()
        editor.findViewById<View>(R.id.gender_layout).performClick()
        // With a gender already set, tapping the row opens no chooser.
        assertTrue(editor.findViewById<View?>(R.id.female_group) == null)

        // Setting gender 0 on the server and reloading the user makes the gender unset, which
        // shows the arrow.
        serverUser(me).addProperty("gender", 0)
        app.updateUser(app.commonApi.getUserInfo(me).blockingFirst().data.user)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.gender_arrow).visibility)
        editor.findViewById<View>(R.id.gender_layout).performClick()
        editor.findViewById<View>(R.id.female_group).performClick()
        editor.findViewById<View>(R.id.confirm_btn).performClick()
        // Choosing female sends gender 2; after that the arrow hides and the chooser no longer
        // opens.
        waitUntil { serverUser(me).get("gender").asInt == 2 }
        waitUntil { editor.findViewById<View>(R.id.gender_arrow).visibility == View.GONE }
        assertTrue(editor.findViewById<View?>(R.id.female_group) == null)
    }

    @Test
    fun theCountryComesFromTheRegionList() {
        val me = rule.signIn()
        val editor = launch<SummaEditProfileActivity>().get()
        editor.findViewById<View>(R.id.country_layout).performClick()
        // The region list is opened for a result with request code 1009.
        val open = shadowOf(editor).nextStartedActivityForResult
        assertEquals(SummaRegionListActivity::class.java.name, open.intent.component!!.className)
        assertEquals(1009, open.requestCode)

        val regions = launch<SummaRegionListActivity>(open.intent).get()
        val list = regions.findViewById<RecyclerView>(R.id.region_list)
        waitUntil { list.adapter!!.itemCount == 10 }
        // Measuring and laying out the list creates rows for all 10 regions, so Mexico can be
        // found among the children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        val mexico = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.region_name).text == "Mexico" }
        mexico.performClick()
        assertTrue(regions.isFinishing)
        // Picking a region finishes the list with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(regions).resultCode)

        // Passing the list's result back to the editor sends region 5 for Mexico and shows its
        // name.
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(regions).resultIntent)
        waitUntil { serverUser(me).get("country_region_id").asLong == 5L }
        waitUntil { editor.text(R.id.country_text) == "Mexico" }
    }

    @Test
    fun aHeadPhotoFromTheAlbumIsUploadedAndSavedOnLeaving() {
        val me = rule.signIn()
        // The album choice needs the media read permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val editor = launch<SummaEditProfileActivity>().get()
        editor.findViewById<View>(R.id.head).performClick()
        tapSheetItem(app.getString(R.string.summa_string_select_from_library))
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MultiImageSelectorActivity::class.java.name, picker.intent.component!!.className)
        // The image selector is opened for a result with request code 3013.
        assertEquals(3013, picker.requestCode)

        // A 2000-byte file in the cache stands as the chosen photo.
        val photo = File(app.cacheDir, "head.jpg").apply { writeBytes(ByteArray(2000) { it.toByte() }) }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(photo.absolutePath)))
        // The photo is uploaded while the loading dialog shows, but the avatar is not set yet.
        waitUntil { !editor.isLoadingShown() && rule.server.store.files.isNotEmpty() }
        assertTrue(serverUser(me).get("avatar_url")?.asString.isNullOrEmpty())

        // Leaving the editor saves the avatar as "files/" plus the uploaded file's key and returns
        // RESULT_OK.
        editor.onBackPressed()
        waitUntil { editor.isFinishing }
        val file = rule.server.store.files.values.single()
        assertEquals("files/" + file.key, serverUser(me).get("avatar_url").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
    }

    @Test
    fun theCameraOpensTheCaptureScreenAndAnEmptyResultUploadsNothing() {
        rule.signIn()
        val editor = launch<SummaEditProfileActivity>().get()
        editor.findViewById<View>(R.id.head).performClick()
        tapSheetItem(app.getString(R.string.summa_string_take_photo))
        val camera = shadowOf(editor).nextStartedActivityForResult
        assertEquals("com.belmenix.summa.ui.media.SummaMediaCaptureActivity", camera.intent.component!!.className)
        // The capture screen is opened for a result with request code 3012.
        assertEquals(3012, camera.requestCode)
        // A result with no data shows the failure toast, and leaving the editor uploads nothing.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertEquals(app.getString(R.string.summa_string_operate_failure), ShadowToast.getTextOfLatestToast())
        editor.onBackPressed()
        assertTrue(editor.isFinishing)
        assertTrue(rule.server.store.files.isEmpty())
    }
}
