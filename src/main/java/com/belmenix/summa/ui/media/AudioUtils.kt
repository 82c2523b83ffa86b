package com.belmenix.summa.ui.media

import com.belmenix.summa.SummaApplication
import util.FileUtils
import java.io.File

/** Where voice recordings go. */
object AudioUtils {
    fun createRecordPath(): String =
        File(FileUtils.getMediaDir(SummaApplication.getInstance()), "voice_${System.currentTimeMillis()}.m4a").absolutePath

    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
