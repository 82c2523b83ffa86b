package com.belmenix.summa.socket.model

/**
 * Posted after an activity notice push has updated the stored counts.
 */
class ActivityNotifyEvent
