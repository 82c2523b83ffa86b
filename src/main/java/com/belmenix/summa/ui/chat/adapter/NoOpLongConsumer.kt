package com.belmenix.summa.ui.chat.adapter

/**
 * Accepts a Long and discards it, returning without any effect.
 */
internal object NoOpLongConsumer : (Long) -> Unit {
    override fun invoke(l: Long) { /* NO OP */ }
}
