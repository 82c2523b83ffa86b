package com.belmenix.summa.ui.chat.adapter

import com.belmenix.summa.data.Snap

/**
 * Snap consumer that ignores its argument; fits setOnDeleteSnap and setSendErrorListener.
 */
internal object NoOpSnapConsumer : (Snap) -> Unit {
    override fun invoke(snap: Snap) {
    }
}
