package com.belmenix.summa.socket.model

/**
 * Posted when the socket auth is accepted: authType 1 after a guide auth, 2 after a user auth.
 */
class SocketAuthSuccess(val authType: Int)
