/*
 * Nickname callback that hands back the nickname it receives, ignoring the snap id.
 */
package com.belmenix.summa.ui.chat.adapter

internal object NicknameIdentity : (Long, String) -> String {
    override fun invoke(snapId: Long, nickname: String): String {
        return nickname
    }
}
