package com.app.base.ads.core

import app.lock.main.ads.config.model.FeedSlots
import com.app.base.ads.core.model.info.AdPosConfig

/** Stand-in for the ad SDK's remote ad configuration (ad positions, feed slots): no configuration is fetched here. */
class AdConfigManager private constructor() {
    fun getPosConfig(adName: String): AdPosConfig? = null

    fun feedSlots(): FeedSlots? = null

    companion object {
        private val instance = AdConfigManager()

        fun getInstance(): AdConfigManager = instance

        fun config(): AdConfigManager = instance
    }
}
