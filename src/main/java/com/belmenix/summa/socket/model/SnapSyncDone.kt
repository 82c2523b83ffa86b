package com.belmenix.summa.socket.model

import com.belmenix.summa.data.Snap

/**
 * Posted when a message sync has been written to the database: the added, updated and deleted
 * messages of every chat box in the batch.
 */
class SnapSyncDone(
    val allAddList: List<Snap>,
    val allUpdateList: List<Snap>,
    val allDeleteList: List<Snap>
) {
    fun getAddList(chatBoxId: Long): List<Snap> = allAddList.filter { it.chatbox_id == chatBoxId }

    fun getUpdateList(chatBoxId: Long): List<Snap> = allUpdateList.filter { it.chatbox_id == chatBoxId }

    fun getDeleteList(chatBoxId: Long): List<Snap> = allDeleteList.filter { it.chatbox_id == chatBoxId }
}
