package com.base.app.common.config

/** News settings: the news feed is on (no remote config in this build turns it off). */
object NewsConfig {
    /**
     * Always true, so checks against it never turn the news feed off.
     */
    fun getIsNewsOn(): Boolean = true
}
