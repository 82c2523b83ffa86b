/*
 * Takes a string and an action but never runs the action or uses the string.
 */
package com.belmenix.summa.ui.chat.adapter

internal object NoOpStringAction : (String, () -> Unit) -> Unit {
    override fun invoke(s: String, action: () -> Unit) { /* NO OP */ }
}
