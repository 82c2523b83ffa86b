// Stand-in for the MBridge ad SDK (not served): only the members this app's files call.
package com.mbridge.msdk.web.jscontroller;

public class WebCheckEnvController {
    public static final String TAG = "WebCheckEnvController";
}
