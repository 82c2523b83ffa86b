/*
 * Head-URL callback that returns the given URL unchanged and ignores the snap id.
 */
package com.belmenix.summa.ui.chat.adapter

internal object HeadUrlIdentity : (Long, String) -> String  {
    override fun invoke(snapId: Long, headUrl: String): String {
        return headUrl
    }
}
