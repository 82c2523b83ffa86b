// Stand-in for the Qiniu upload SDK (not served): only the members the app calls.
package com.qiniu.android.storage

fun interface UpProgressHandler {
    fun progress(key: String?, percent: Double)
}
