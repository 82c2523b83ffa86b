/*
 * Runnable that stores the web environment-check script locally: run() targets
 * web_check_env_js_file.txt in the MBRIDGE_OTHER directory, removes any previous file, and writes
 * the content bytes, logging failures under the controller's tag.
 */
package com.mbridge.msdk.web.jscontroller;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtil;
import com.mbridge.msdk.foundation.tools.LogUtil;

import java.io.File;

final class WriteWebCheckEnvJsTask implements Runnable {
    final String content;
    final WebCheckEnvController controller;

    WriteWebCheckEnvJsTask(WebCheckEnvController controller, String content) {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public final void run() {
        // 存储到本地
        try {
            File file = new File(DirectoryManager.getDirectoryPath(DirectoryType.MBRIDGE_OTHER), "web_check_env_js_file.txt");
            // Because the old file is deleted before writing, a failed write leaves no cached
            // script rather than the previous one.
            if (file.exists()) file.delete();
            FileUtil.writeBytes(content.getBytes(), file);
        } catch (Exception e) {
            LogUtil.log(WebCheckEnvController.TAG, e.getMessage());
        }
    }
}
