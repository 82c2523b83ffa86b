package com.belmenix.summa

import android.app.Activity
import android.content.Intent
import com.belmenix.summa.ui.chat.SummaPrivateChatActivity

/**
 * Opens a chat box's conversation screen (extra "get_chatbox_key": the chat box id).
 */
object Router {
    @JvmStatic
    fun startChat(activity: Activity, chatBoxId: Long) {
        activity.startActivity(Intent(activity, SummaPrivateChatActivity::class.java)
            .putExtra(SummaPrivateChatActivity.SINGLE_CHATBOX_DATA_KEY, chatBoxId))
    }
}
