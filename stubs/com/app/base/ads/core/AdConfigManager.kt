package com.app.base.ads.core

import com.app.base.ads.core.model.info.AdPosConfig

/** Stand-in for the ad SDK's remote ad configuration: no configuration is fetched here. */
class AdConfigManager private constructor() {
    fun getPosConfig(adName: String): AdPosConfig? = null

    companion object {
        private val instance = AdConfigManager()

        fun getInstance(): AdConfigManager = instance
    }
}
