/*
 * Runnable that replaces the cached MRAID script on disk: run() builds mraid_js.txt inside the
 * MBRIDGE_OTHER directory, deletes any existing copy, then writes the given content as bytes,
 * logging rather than throwing on any failure.
 */
package com.mbridge.msdk.web.jscontroller;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtil;
import com.mbridge.msdk.foundation.tools.LogUtil;

import java.io.File;

final class WriteMraidJsTask implements Runnable {
    final String content;
    final MraidJSController controller;

    WriteMraidJsTask(MraidJSController controller, String content) {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public final void run() {
        // Replaces the cached MRAID script with the new content
        try {
            File file = new File(DirectoryManager.getDirectoryPath(DirectoryType.MBRIDGE_OTHER), "mraid_js.txt");
            if (file.exists()) file.delete();
            // getBytes() encodes with the platform default charset; a null content throws here and
            // is caught below.
            FileUtil.writeBytes(content.getBytes(), file);
        } catch (Exception e) {
            LogUtil.log("MraidJSController", e.getMessage());
        }
    }
}
