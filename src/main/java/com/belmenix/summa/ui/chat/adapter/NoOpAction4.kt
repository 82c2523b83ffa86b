/*
 * Empty () -> Unit singleton; invoking it changes nothing and returns immediately.
 */
package com.belmenix.summa.ui.chat.adapter

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
