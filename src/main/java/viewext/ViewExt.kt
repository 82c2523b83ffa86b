package viewext

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

/** Puts a gap of marginPx pixels between the pages (callers pass a dp size already in pixels). */
fun setPageMarginDp(viewPager: ViewPager2, marginPx: Int) {
    viewPager.setPageTransformer(MarginPageTransformer(marginPx))
}

/** Shows the text, or hides the view when the text is empty. */
fun TextView.setTextOrGone(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}
