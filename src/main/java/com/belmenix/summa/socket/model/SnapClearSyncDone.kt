package com.belmenix.summa.socket.model

/**
 * Posted when a sync has cleared the messages of chat boxes.
 */
class SnapClearSyncDone
