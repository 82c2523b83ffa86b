/*
 * Keeps two kinds of per-type sync state: in-memory times, and the per-user preference key that
 * performSync sends and handleSyncMessage advances. handleSyncMessage writes rows and posts events
 * before it saves and confirms the key, and only then asks for the next page. An exception while
 * writing therefore leaves the old key in place. Chat box entries are replaced or deleted by
 * server id. A message entry is matched by server id first, then by local id within its chat box.
 */
package com.belmenix.summa.socket

import com.auvchat.proto.base.AuvMessage
import com.auvchat.proto.im.AuvSync
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.Snap
import com.belmenix.summa.data.User
import com.belmenix.summa.greendao.SnapDao
import com.belmenix.summa.socket.model.ChatBoxSyncDone
import com.belmenix.summa.socket.model.SnapClearSyncDone
import com.belmenix.summa.socket.model.SnapSyncDone
import database.DatabaseHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * Data sync over the socket. performSync sends Sync (1, 700) with the last key confirmed for the
 * type; the server answers with SyncData (1, 700): the chat boxes or messages changed after that
 * key. handleSyncMessage writes them to the chat database, posts ChatBoxSyncDone / SnapSyncDone /
 * SnapClearSyncDone, stores the new key and confirms it (1, 702), and syncs again while the server
 * has more. Keys are kept per signed-in user.
 */
object SyncManager {
    /**
     * Held in memory only and lost when the process ends, unlike the sync keys kept in userPrefs.
     */
    private val syncTimes = ConcurrentHashMap<AuvSync.SyncType, Long>()

    @JvmStatic
    fun recordSyncTime(type: AuvSync.SyncType, time: Long) {
        syncTimes[type] = time
    }

    /**
     * Returns def for a type with no time recorded since the process started.
     */
    @JvmStatic
    fun getLastSyncTime(type: AuvSync.SyncType, def: Long): Long = syncTimes[type] ?: def

    /** Syncs chat boxes and messages, through the dispatcher's per-type throttle. */
    @JvmStatic
    fun sync() {
        SocketDispatcher.getInstance().requestSync(AuvSync.SyncType.CHATBOX)
        SocketDispatcher.getInstance().requestSync(AuvSync.SyncType.SNAP)
    }

    @JvmStatic
    fun performSync(type: AuvSync.SyncType) {
        // On the first sync for the signed-in user, getSyncKey yields 0, so the server is asked
        // for everything.
        SocketMessageSender.sendSync(type, getSyncKey(type))
    }

    @JvmStatic
    fun handleSyncMessage(message: AuvMessage.Message) {
        // An unreadable payload is logged and dropped, with no key saved or confirmed, so the next
        // sync starts from the same key.
        val data = try {
            message.messageObject.unpack(AuvSync.SyncData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Any type other than CHATBOX or SNAP returns here, so its lastKey is neither stored nor
        // confirmed.
        when (data.type) {
            AuvSync.SyncType.CHATBOX -> saveChatBoxes(data.chatboxesList)
            AuvSync.SyncType.SNAP -> saveSnaps(data.snapsList)
            else -> return
        }
        // Saved before the follow-up sync so that performSync reads the new key. For example,
        // lastKey 500 with hasMore set sends the next Sync with 500; apply makes the value
        // readable at once.
        saveSyncKey(data.type, data.lastKey)
        SocketMessageSender.sendSyncKeyConfirm(data.type, data.lastKey)
        if (data.hasMore) {
            performSync(data.type)
        }
    }

    private fun saveChatBoxes(boxes: List<AuvSync.SyncChatbox>) {
        val db = DatabaseHolder.getInstance()
        val dao = db.getDaoSession().chatBoxDao
        // Set when any box in the batch was cleared, so SnapClearSyncDone is posted at most once
        // per batch.
        var cleared = false
        for (item in boxes) {
            val stored = dao.load(item.id)
            // A removed box with no stored row is skipped.
            if (item.removed) {
                if (stored != null) db.deleteChatBoxes(listOf(stored))
                continue
            }
            val users = item.usersList.map { u ->
                User().apply {
                    uid = u.uid
                    nick_name = u.nickName
                    avatar_url = u.avatarUrl
                    gender = u.gender
                }
            }
            // Replaces the whole row by id, including its user list.
            dao.insertOrReplace(ChatBox(item.id, item.type, item.additionalInfo, item.updateTime,
                item.unreadCount, item.weight, item.muted, users))
            if (item.cleared) {
                // Deletes the box's messages whose Is_draft is 0, so rows marked as drafts survive
                // a clear.
                val snaps = db.getDaoSession().snapDao.queryBuilder()
                    .where(SnapDao.Properties.Chatbox_id.eq(item.id), SnapDao.Properties.Is_draft.eq(0))
                    .list()
                db.getDaoSession().snapDao.deleteInTx(snaps)
                cleared = true
            }
        }
        // Posted for every batch, including an empty one or one with only removals.
        SummaApplication.getEventBus().post(ChatBoxSyncDone())
        if (cleared) {
            SummaApplication.getEventBus().post(SnapClearSyncDone())
        }
    }

    private fun saveSnaps(items: List<AuvSync.SyncSnap>) {
        val dao = DatabaseHolder.getInstance().getDaoSession().snapDao
        val myUid = SummaApplication.getInstance().uid
        val added = ArrayList<Snap>()
        val updated = ArrayList<Snap>()
        val deleted = ArrayList<Snap>()
        for (item in items) {
            // A message this device sent is stored under its local id until the server's copy
            // arrives.
            val stored = dao.load(item.id) ?: if (item.localId != 0L) {
                dao.queryBuilder().where(SnapDao.Properties.Local_id.eq(item.localId),
                    SnapDao.Properties.Chatbox_id.eq(item.chatboxId)).limit(1).unique()
            } else null
            if (item.deleted) {
                if (stored != null) {
                    dao.delete(stored)
                    deleted.add(stored)
                }
                continue
            }
            val snap = toSnap(item)
            // A new row is unread only when someone else sent it; a matched row keeps its unread
            // value. For example, with myUid 3, a new message from uid 7 gets 1 and one from uid 3
            // gets 0.
            snap.unread = if (stored == null) (if (item.ownerId != myUid) 1 else 0) else stored.unread
            // A local-id match has a different primary key than the server's copy, so it is
            // deleted first; otherwise both rows would remain.
            if (stored != null && stored.id != snap.id) dao.delete(stored)
            dao.insertOrReplace(snap)
            // A match by local id counts as an update, not an add.
            if (stored == null) added.add(snap) else updated.add(snap)
        }
        SummaApplication.getEventBus().post(SnapSyncDone(added, updated, deleted))
    }

    private fun toSnap(item: AuvSync.SyncSnap): Snap = Snap().apply {
        id = item.id
        local_id = item.localId
        chatbox_id = item.chatboxId
        type = item.type
        text_content = item.textContent
        json_content = item.jsonContent
        ownerId = item.ownerId
        owner_name = item.ownerName
        owner_head = item.ownerHead
        create_time = item.createTime
        status = item.status
        img_original_url = item.imgUrl
        img_width = item.imgWidth
        img_height = item.imgHeight
        play_url = item.playUrl
        cover_url = item.coverUrl
        voice_url = item.voiceUrl
        voice_duration = item.voiceDuration
        // An empty multiImages string reaches the converter as null.
        multi_images = Snap.ImageInfoListConverter().convertToEntityProperty(item.multiImages.ifEmpty { null })
    }

    /**
     * For example, SNAP gives summa_sync_key_SNAP.
     */
    private fun keyName(type: AuvSync.SyncType) = "summa_sync_key_" + type.name

    @JvmStatic
    fun getSyncKey(type: AuvSync.SyncType): Long =
        SummaApplication.getInstance().userPrefs.getLong(keyName(type), 0L)

    private fun saveSyncKey(type: AuvSync.SyncType, key: Long) {
        // apply updates the in-memory preferences at once and writes to disk later.
        SummaApplication.getInstance().userPrefs.edit().putLong(keyName(type), key).apply()
    }
}
