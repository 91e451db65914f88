package com.tz.gg.base

/** Build variant flags: this build is the plain version, with ads and without the H5 integration. */
object AppConfig {
    /**
     * Both flags are constant false, so every branch on them is fixed in this build.
     */
    fun isFullIntegrationVersion(): Boolean = false

    fun isAdFree(): Boolean = false
}
