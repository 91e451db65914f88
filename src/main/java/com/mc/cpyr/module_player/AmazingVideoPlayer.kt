/*
 * Each play call first tears down the previous player and surface, then creates a fresh
 * MediaPlayer and SurfaceView, adds the view to the container and prepares the url asynchronously.
 * The caller gets a LiveData straight away, starting at BUFFERING; it moves to READY and then
 * PLAYING once prepared, or to ERROR. The player and surface fields hold the current session, stop
 * clears both, and the lifecycle observer calls stop when the owner is destroyed.
 */
package com.mc.cpyr.module_player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException

/**
 * Plays one video at a time, looping, on a surface in the container it is given (the device's
 * MediaPlayer); each play hands its states over as LiveData. Released when [owner] is destroyed.
 */
class AmazingVideoPlayer(private val context: Context, owner: LifecycleOwner) {
    private var player: MediaPlayer? = null
    private var surface: SurfaceView? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = stop()
        })
    }

    fun play(container: FrameLayout, url: String, playListener: (LiveData<PlayState>) -> Unit) {
        stop()
        val state = MutableLiveData(PlayState(PlayStatus.BUFFERING))
        // The listener gets the LiveData before preparation starts, so it can observe every later
        // state. Updates use value, so play must be called on the main thread.
        playListener(state)
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        val view = SurfaceView(context)
        view.holder.addCallback(object : SurfaceHolder.Callback {
            // Video output goes to the display only once the surface exists. Destroying the
            // surface leaves the player as it is.
            override fun surfaceCreated(holder: SurfaceHolder) = mediaPlayer.setDisplay(holder)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        surface = view
        // With looping on, playback restarts at the end rather than reaching the completion
        // listener.
        mediaPlayer.isLooping = true
        mediaPlayer.setOnPreparedListener {
            state.value = PlayState(PlayStatus.READY)
            it.start()
            state.value = PlayState(PlayStatus.PLAYING)
        }
        mediaPlayer.setOnCompletionListener { state.value = PlayState(PlayStatus.COMPLETE) }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            state.value = PlayState(PlayStatus.ERROR)
            // Returning true marks the error as handled, so the completion listener is not also
            // called.
            true
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url))
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            state.value = PlayState(PlayStatus.ERROR)
        }
    }

    fun stop() {
        // Because play calls stop first, an instance holds at most one player and one surface at a
        // time.
        player?.release()
        player = null
        surface?.let { (it.parent as? ViewGroup)?.removeView(it) }
        surface = null
    }
}
