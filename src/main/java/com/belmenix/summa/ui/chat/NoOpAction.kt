/*
 * An action that does nothing, usable wherever a default callback is needed.
 */
package com.belmenix.summa.ui.chat

val NoOpAction: () -> Unit = {}
