// Stand-in for the MBridge ad SDK (not served; its minified MRAID listener): only the members called.
package com.mbridge.msdk.mbsignalcommon.mraid;

public final class d_2 {
    private d_2() {
    }

    /** Told of each volume change. */
    public interface b_2 {
        void a(double volume);
    }
}
