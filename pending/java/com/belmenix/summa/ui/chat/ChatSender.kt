// Pending until issue 8 (chat) lands; see pending/README.md.
package com.belmenix.summa.ui.chat

import android.content.Context
import com.auvchat.proto.im.AuvChatbox
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.greendao.ChatBoxDao
import database.DatabaseHolder

class ChatSender {
    fun sendMessage(chatboxId: Long, type: Int, text: String?, json: String?) {}

    companion object {
        /** Calls back with this device's chat box with the user, if there is one. */
        fun openChat(context: Context, sourceType: AuvChatbox.CreateChatboxReq.SourceType, uid: Long, callback: (Long) -> Unit) {
            val myUid = SummaApplication.getInstance().uid
            DatabaseHolder.getInstance().getDaoSession().chatBoxDao.queryBuilder()
                .where(ChatBoxDao.Properties.Type.eq(0)).list()
                .firstOrNull { it.getSingleUser(myUid)?.uid == uid }?.let { callback(it.id) }
        }
    }
}
