package com.belmenix.summa.ui.chat.adapter

import com.belmenix.summa.data.Snap

/**
 * Empty Snap consumer singleton; invoking it leaves everything unchanged.
 */
internal object NoOpSnapConsumer3 : (Snap) -> Unit {
    override fun invoke(snap: Snap) {
        // 空实现
    }
}
