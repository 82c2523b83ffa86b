package database

import android.content.Context
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.User
import com.belmenix.summa.greendao.ChatBoxDao
import com.belmenix.summa.greendao.DaoMaster
import com.belmenix.summa.greendao.DaoSession
import com.belmenix.summa.greendao.SnapDao

/**
 * Holds the chat database (chat boxes and their messages), opened through greenDAO's DaoMaster.
 * The application calls [init] once at start; every other call goes through [getInstance].
 */
class DatabaseHolder private constructor(val context: Context) {
    private val session: DaoSession =
        DaoMaster(DaoMaster.DevOpenHelper(context, DB_NAME).writableDb).newSession()

    fun getDaoSession(): DaoSession = session

    fun findChatBox(chatBoxId: Long): ChatBox? = session.chatBoxDao.load(chatBoxId)

    fun updateUnreadCount(chatBoxId: Long, count: Int) {
        val box = session.chatBoxDao.load(chatBoxId) ?: return
        box.unread_count = count
        session.chatBoxDao.update(box)
    }

    fun updateLastTime(chatBoxId: Long, time: Long) {
        val box = session.chatBoxDao.load(chatBoxId) ?: return
        box.update_time = time
        session.chatBoxDao.update(box)
    }

    /** Marks a received message as read. */
    fun markRead(snapId: Long) {
        val snap = session.snapDao.load(snapId) ?: return
        snap.unread = 0
        session.snapDao.update(snap)
    }

    /** Deletes the stored draft of a chat box. */
    fun clearDraft(chatBoxId: Long) {
        val drafts = session.snapDao.queryBuilder()
            .where(SnapDao.Properties.Chatbox_id.eq(chatBoxId), SnapDao.Properties.Is_draft.eq(1))
            .list()
        session.snapDao.deleteInTx(drafts)
    }

    /** Deletes the chat boxes with all their messages. */
    fun deleteChatBoxes(boxes: List<ChatBox>) {
        session.runInTx {
            for (box in boxes) {
                val snaps = session.snapDao.queryBuilder()
                    .where(SnapDao.Properties.Chatbox_id.eq(box.id))
                    .list()
                session.snapDao.deleteInTx(snaps)
            }
            session.chatBoxDao.deleteInTx(boxes)
        }
    }

    /** Replaces the stored copy of the user in every chat box the user is in. */
    fun saveUser(user: User?) {
        if (user == null) return
        val changed = ArrayList<ChatBox>()
        for (box in session.chatBoxDao.queryBuilder().where(ChatBoxDao.Properties.Users.isNotNull).list()) {
            val users = box.users ?: continue
            val index = users.indexOfFirst { it != null && it.uid == user.uid }
            if (index >= 0) {
                val copy = ArrayList(users)
                copy[index] = user
                box.users = copy
                changed.add(box)
            }
        }
        if (changed.isNotEmpty()) session.chatBoxDao.updateInTx(changed)
    }

    companion object {
        private const val DB_NAME = "summa_chat.db"

        @Volatile
        private var instance: DatabaseHolder? = null

        /** Opens the database; later calls keep the first one. */
        @JvmStatic
        fun init(context: Context) {
            synchronized(this) {
                if (instance == null) instance = DatabaseHolder(context.applicationContext ?: context)
            }
        }

        @JvmStatic
        fun getInstance(): DatabaseHolder =
            instance ?: throw IllegalStateException("DatabaseHolder.init(context) has not been called")    }
}
