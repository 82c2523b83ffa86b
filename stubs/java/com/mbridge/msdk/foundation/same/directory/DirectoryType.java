// Stand-in for the MBridge ad SDK (not served): only the members this app's files call.
package com.mbridge.msdk.foundation.same.directory;

public enum DirectoryType {
    MBRIDGE_OTHER
}
