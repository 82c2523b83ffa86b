/*
 * Copies a TextView's text through the adapter's copyMessage, using the adapter's context, then
 * shows a "content copied" toast.
 */
package com.belmenix.summa.ui.chat.adapter

import android.view.View
import android.widget.TextView
import com.belmenix.summa.R
import utils.ToastUtils

internal class CopyMessageAction internal constructor(
    private val adapter: ChatContentAdapter,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        // The view must be a TextView, or the cast throws.
        adapter.copyMessage((adapter.mContext), (view as TextView).text.toString())
        ToastUtils.showToast(R.string.summa_string_content_copied)
    }
}
