// Stand-in for the MBridge ad SDK (not served; its minified logger): only the members called.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class q_2 {
    private q_2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
