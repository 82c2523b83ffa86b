// Stand-in for the MBridge ad SDK (not served): only the members this app's files call.
package com.mbridge.msdk.foundation.same.directory;

import java.io.File;

public final class DirectoryManager {
    private DirectoryManager() {
    }

    /** A folder per type under the temporary directory, created when missing. */
    public static String getDirectoryPath(DirectoryType type) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "mbridge/" + type.name().toLowerCase());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
