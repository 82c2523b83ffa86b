/*
 * Ascending create_time ordering for Snaps, built on compareValues.
 */
package com.belmenix.summa.ui.chat.adapter

import com.belmenix.summa.data.Snap

class CreateTimeComparator4<T> : Comparator<Snap> {
    override fun compare(o1: Snap, o2: Snap): Int {
        return compareValues(o1.create_time, o2.create_time)
    }
}
