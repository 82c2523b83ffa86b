/*
 * Holds one MediaRecorder and the file stream it writes to. start ends any earlier recording and
 * opens the file. It then sets the mic source, the MPEG-4 container and the AAC encoder in the
 * order MediaRecorder needs before prepare and start. stop releases both the recorder and the
 * stream.
 */
package com.belmenix.summa.ui.media

import android.media.MediaRecorder
import java.io.FileOutputStream

/** Records the microphone into an AAC file (MPEG-4) on the host's MediaRecorder. */
class AudioCapture {
    private var recorder: MediaRecorder? = null
    private var output: FileOutputStream? = null

    fun start(path: String) {
        stop()
        val out = FileOutputStream(path)
        output = out
        recorder = MediaRecorder().apply {
            try {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(out.fd)
                prepare()
                start()
            } catch (e: Throwable) {
                // A failed setup releases the recorder and rethrows. The recorder field is never
                // assigned, so isRecording stays false.
                release()
                throw e
            }
        }
    }

    fun isRecording(): Boolean = recorder != null

    fun stop() {
        recorder?.run {
            // MediaRecorder.stop throws when nothing was recorded yet
            try {
                stop()
            } catch (e: RuntimeException) {
            }
            release()
        }
        recorder = null
        output?.close()
        output = null
    }
}
