package com.belmenix.summa.ui.media

import com.belmenix.base.BaseApplication
import com.belmenix.summa.SummaApplication
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import upload.UploadEvent
import util.FileUtils
import java.io.File
import java.io.IOException

/** Voice files: where recordings go, where a voice URL is kept on this device, and its download. */
object AudioUtils {
    private val client by lazy { OkHttpClient() }

    fun createRecordPath(): String =
        File(FileUtils.getMediaDir(SummaApplication.getInstance()), "voice_${System.currentTimeMillis()}.m4a").absolutePath

    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** The local file of a voice URL; a local path is its own file. */
    @JvmStatic
    fun getLocalPath(url: String): String =
        if (url.startsWith("/")) url
        else File(File(BaseApplication.getContext().cacheDir, "voice"), Integer.toHexString(url.hashCode())).path

    @JvmStatic
    fun isDownloaded(url: String?): Boolean = !url.isNullOrEmpty() && File(getLocalPath(url)).exists()

    /** Downloads the URL into the file; one done event (status 2) with the file's path. */
    @JvmStatic
    fun download(url: String, file: File): Observable<UploadEvent> = Observable.fromCallable {
        client.newCall(Request.Builder().url(url).build()).execute().use { rsp ->
            if (!rsp.isSuccessful) throw IOException("HTTP " + rsp.code())
            file.parentFile?.mkdirs()
            val part = File(file.path + ".part")
            part.outputStream().use { rsp.body()!!.byteStream().copyTo(it) }
            part.renameTo(file)
        }
        UploadEvent(UploadEvent.STATUS_SUCCESS).apply { setFilePath(file.path) }
    }.subscribeOn(Schedulers.io())
}
