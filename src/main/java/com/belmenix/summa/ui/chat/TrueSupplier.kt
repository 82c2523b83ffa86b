/*
 * A supplier lambda that returns true every time it is called.
 */
package com.belmenix.summa.ui.chat

val TrueSupplier = { true }
