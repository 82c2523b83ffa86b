// Stand-in for the MBridge ad SDK (not served): only the members this app's files call.
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.video.module.MBridgeContainerView;

public class MBTempContainer {
    Campaign A = new Campaign();
    MBridgeContainerView f;

    static String a() {
        return "MBTempContainer";
    }

    /** The ad being shown. */
    static class Campaign {
        boolean mraid;

        boolean isMraid() {
            return mraid;
        }
    }
}
