// Stand-in for the Qiniu upload SDK (not served): only the members the app calls.
package com.qiniu.android.storage

import com.qiniu.android.http.ResponseInfo
import org.json.JSONObject

fun interface UpCompletionHandler {
    fun complete(key: String?, info: ResponseInfo, response: JSONObject?)
}
