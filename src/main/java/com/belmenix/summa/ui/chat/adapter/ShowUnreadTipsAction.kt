/*
 * Shows the voice row's unread tip in the given view holder, but only when the holder's snap model
 * has unread equal to 1. In every other case the tip's visibility is left as it was.
 */
package com.belmenix.summa.ui.chat.adapter

import android.view.View

internal class ShowUnreadTipsAction internal constructor(
    private val holder: ChatContentAdapter.ChatRoomVoiceViewHolder
) : () -> Unit {
    override fun invoke() {
        if (holder.snapModel.unread == 1) {
            holder.binding.chatVoiceTips.visibility = View.VISIBLE
        }
    }
}
