package com.belmenix.summa.ui.media

import android.media.MediaPlayer

/** Plays one voice message at a time, from its downloaded file. */
class AudioPlayer {
    private var player: MediaPlayer? = null

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun stop() {
        player?.release()
        player = null
    }

    fun play(url: String): MediaPlayer {
        stop()
        return MediaPlayer().also {
            player = it
            it.setDataSource(AudioUtils.getLocalPath(url))
            it.prepare()
            it.start()
        }
    }
}
