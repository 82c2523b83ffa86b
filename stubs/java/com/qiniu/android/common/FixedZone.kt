// Stand-in for the Qiniu upload SDK (not served): only the members the app calls. Uploads go to
// the server stand-in on this machine, whose address is the system property qiniu.up.host
// (default http://127.0.0.1:8080).
package com.qiniu.android.common

class FixedZone private constructor() {
    /** Where uploads are sent; read at each upload so that a test can point it at its server. */
    val upHost: String
        get() = System.getProperty("qiniu.up.host", "http://127.0.0.1:8080").trimEnd('/')

    companion object {
        @JvmField
        val zoneAs0 = FixedZone()
    }
}
