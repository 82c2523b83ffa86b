package com.belmenix.summa.socket.model

/**
 * Posted when a chat box sync has been written to the database.
 */
class ChatBoxSyncDone
