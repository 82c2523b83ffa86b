package com.belmenix.summa.socket.model

/**
 * Posted when a request needs the socket auth first.
 */
class TcpAuthEvent
