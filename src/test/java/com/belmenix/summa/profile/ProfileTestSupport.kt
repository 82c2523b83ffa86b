package com.belmenix.summa.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belmenix.summa.R
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Taps the row of the action sheet on top that reads [text]. */
fun tapSheetItem(text: String) {
    val items = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.action_sheet_items)
    (0 until items.childCount).map { items.getChildAt(it) }.first { (it as TextView).text == text }.performClick()
}

/** Taps the confirm button of the AuthErrorDialog on top. */
fun confirmDialog() {
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.auth_dialog_confirm).performClick()
}

inline fun <reified T : Activity> launch(intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(T::class.java, intent).setup()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
