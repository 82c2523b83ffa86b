// Stand-in for the Qiniu upload SDK (not served): only the members the app calls.
package com.qiniu.android.storage

class UploadOptions(
    val params: Map<String, String>?,
    val mimeType: String?,
    val checkCrc: Boolean,
    val progressHandler: UpProgressHandler?,
    val cancellationSignal: Any?
)
