package com.belmenix.summa.socket.model

import com.belmenix.summa.data.Snap

/**
 * The messages of one channel changed by a sync; deleteList holds message ids.
 */
class ChannelSyncDone(
    val addList: List<Snap>,
    val updateList: List<Snap>,
    val deleteList: List<Long>
)
