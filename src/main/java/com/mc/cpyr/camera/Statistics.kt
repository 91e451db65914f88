package com.mc.cpyr.camera

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.analytics.EventReporter
import app.camera.CameraMode
import app.camera.model.CameraData

/**
 * The camera session: the mode chosen on the home page, the photo being scanned and the scan's
 * result, read by the scan and result pages.
 */
object Statistics {
    /**
     * BACK_CHILDHOOD until the home page sets a mode.
     */
    private var mode = CameraMode.BACK_CHILDHOOD

    /** The photo last handed to the scan page. */
    var path: String? = null
        private set

    /**
     * This object lives for the process, so the last result stays here for later observers until
     * replaced.
     */
    val resultLiveData = MutableLiveData<CameraResult?>()

    fun setMode(mode: CameraMode) {
        this.mode = mode
    }

    fun currentMode(): CameraMode = mode

    /**
     * The activity is not used; only the path is stored, replacing the last one.
     */
    fun handlePath(activity: Activity, path: String) {
        this.path = path
    }

    /** The effect settings of the current mode. */
    fun getConfig(): Config = Config(mode.name)

    fun logEvent(event: String) {
        EventReporter.instance.onEvent(event)
    }

    /** [key] names the effect the face service applies. */
    class Config(val key: String)
}

/** A scan's outcome; [data] is set when it succeeded. */
class CameraResult(val isSuccess: Boolean, val data: CameraData?)
