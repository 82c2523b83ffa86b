package com.belmenix.summa

import android.app.Activity
import android.content.ComponentName
import android.content.Intent

/**
 * Opens a chat box's conversation screen (extra "get_chatbox_key": the chat box id).
 */
object Router {
    private const val PRIVATE_CHAT_ACTIVITY = "com.belmenix.summa.ui.chat.SummaPrivateChatActivity"

    @JvmStatic
    fun startChat(activity: Activity, chatBoxId: Long) {
        activity.startActivity(Intent().setComponent(ComponentName(activity.packageName, PRIVATE_CHAT_ACTIVITY))
            .putExtra("get_chatbox_key", chatBoxId))
    }
}
