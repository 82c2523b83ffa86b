/*
 * Plays one SVGA gift animation full screen. The URL comes from the extra set by start(),
 * SVGAParser fetches and decodes it, and the player runs it for a single loop. The activity closes
 * when the loop finishes, when the URL is missing or empty, or when parsing fails.
 */
package com.belmenix.summa.ui.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.base.SummaActivity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/** Plays a gift's animation once over the screen and closes when it ends or can't be had. */
class SummaGiftPlayerActivity : SummaActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val player = SVGAImageView(this)
        setContentView(player)
        // With one loop, onFinished fires after a single play and closes the screen.
        player.loops = 1
        player.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() = finish()
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        val url = intent.getStringExtra(EXTRA_URL)
        // Checked before URL() is built, so an absent or empty extra closes the screen instead of
        // reaching the parser.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                player.setVideoItem(videoItem)
                player.startAnimation()
            }

            override fun onError() = finish()
        })
    }

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String?) {
            // A null url is still put in the intent, and onCreate then finishes at once.
            ActivityLauncher.startActivity(context, Intent(context, SummaGiftPlayerActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
