package com.belmenix.summa.ui.chat.adapter

/**
 * Accepts an Int and ignores it; fits the setOnMoveToPosition callback type.
 */
internal object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(i: Int) { /* NO OP */ }
}
