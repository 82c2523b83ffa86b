/*
 * Two-argument predicate that ignores its snap id and user id and always answers false.
 */
package com.belmenix.summa.ui.chat.adapter

internal object FalseProvider : (Long, String) -> Boolean {
    override fun invoke(snapId: Long, userId: String): Boolean = false
}
