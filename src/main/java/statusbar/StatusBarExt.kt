package statusbar

import android.content.Context
import android.view.View

/** Moves the view's content below the status bar (see StatusBarHelper.fitStatusBar). */
fun Context.applyTopPadding(view: View) {
    StatusBarHelper.fitStatusBar(this, view)
}
