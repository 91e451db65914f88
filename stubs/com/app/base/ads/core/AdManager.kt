package com.app.base.ads.core

import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.app.adext.option.ShowOptions
import com.app.base.ads.core.model.AdResult
import com.app.base.ads.core.model.info.AdInfo
import com.app.base.ads.core.model.info.AdStatus
import com.app.base.ads.core.view.AdContainer
import com.app.base.callback.ResultCallback

/**
 * Stand-in for the ad SDK (no ad network here). A load marks the position as cached; show puts a
 * placeholder ad (its name and a close control) into the container on the next main-loop turn and
 * reports SHOW_SUCCESS, then CLOSE when the close control is tapped. An empty name reports ERROR.
 */
class AdManager private constructor() {
    private val cache = mutableSetOf<String>()

    fun load(adName: String, callback: ResultCallback<AdResult<AdInfo>>) {
        preload(adName)
        val status = if (adName.isEmpty()) AdStatus.ERROR else AdStatus.LOAD_SUCCESS
        callback.accept(AdResult(AdInfo(adName), status, "1"))
    }

    fun preload(adName: String) {
        if (adName.isNotEmpty()) cache += adName
    }

    fun hasCache(adName: String): Boolean = adName in cache

    /** No bids here: the list is empty and the eCPM 0. */
    fun getEcpmList(adName: String): List<Double> = emptyList()

    fun getEcpm(adName: String): Double = 0.0

    fun show(adName: String, container: AdContainer, host: LifecycleOwner, options: ShowOptions,
             callback: ResultCallback<AdResult<AdInfo>>) {
        Handler(Looper.getMainLooper()).post {
            if (host.lifecycle.currentState == Lifecycle.State.DESTROYED) return@post
            val info = AdInfo(adName)
            if (adName.isEmpty()) {
                callback.accept(AdResult(info, AdStatus.ERROR, "1"))
                return@post
            }
            cache -= adName
            val parent = container.viewGroup
            val ad = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            ad.addView(TextView(parent.context).apply { text = "Ad: $adName" })
            ad.addView(Button(parent.context).apply {
                text = "Close"
                setOnClickListener {
                    parent.removeView(ad)
                    callback.accept(AdResult(info, AdStatus.CLOSE, "2"))
                }
            })
            parent.addView(ad)
            callback.accept(AdResult(info, AdStatus.SHOW_SUCCESS, "2"))
        }
    }

    companion object {
        private val instance = AdManager()

        fun getInstance(): AdManager = instance
    }
}
