// Stand-in for the Qiniu upload SDK (not served): only the members the app calls.
package com.qiniu.android.storage

import com.qiniu.android.common.FixedZone

class Configuration private constructor(builder: Builder) {
    val zone: FixedZone = builder.zone
    val connectTimeout: Int = builder.connectTimeout
    val responseTimeout: Int = builder.responseTimeout

    class Builder {
        internal var zone = FixedZone.zoneAs0
        internal var connectTimeout = 10
        internal var responseTimeout = 60

        fun connectTimeout(seconds: Int) = apply { connectTimeout = seconds }
        fun responseTimeout(seconds: Int) = apply { responseTimeout = seconds }
        /**
         * These three ignore their argument here; the Qiniu SDK uses them for HTTPS and concurrent
         * uploads.
         */
        fun useHttps(useHttps: Boolean) = this
        fun useConcurrentResumeUpload(concurrent: Boolean) = this
        fun concurrentTaskCount(count: Int) = this
        fun zone(zone: FixedZone) = apply { this.zone = zone }
        fun build() = Configuration(this)
    }
}
