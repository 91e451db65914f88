/*
 * Keeps one tone generator, created on the first play; release frees and clears it, so the next
 * play creates a new one.
 */
package common.game.module.base.util

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/** Plays the coin sound on the device's tone generator. */
object CoinSoundPlayer {
    private var tone: ToneGenerator? = null

    fun play(context: Context) {
        val player = tone ?: ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME).also { tone = it }
        // Plays the acknowledgement tone for 150 ms.
        player.startTone(ToneGenerator.TONE_PROP_ACK, 150)
    }

    fun release() {
        tone?.release()
        tone = null
    }
}
