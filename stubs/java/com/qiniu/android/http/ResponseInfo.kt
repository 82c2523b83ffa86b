// Stand-in for the Qiniu upload SDK (not served): only the members the app calls.
package com.qiniu.android.http

/** The outcome of one upload: the HTTP status and, when it failed, why. */
class ResponseInfo(@JvmField val statusCode: Int, @JvmField val error: String?) {
    fun isOK(): Boolean = statusCode == 200 && error == null
}
