package com.belmenix.summa.ui.media

import android.media.MediaPlayer

/** Plays one voice clip (a local file or a URL) at a time. */
class AudioPlayer {
    private var player: MediaPlayer? = null

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun play(url: String): MediaPlayer {
        stop()
        return MediaPlayer().apply {
            setDataSource(url)
            prepare()
            start()
        }.also { player = it }
    }

    fun stop() {
        player?.release()
        player = null
    }
}
