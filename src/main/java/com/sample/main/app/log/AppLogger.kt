package com.sample.main.app.log

import app.vi.sdk.core.common.log.VLog

/** The app-wide logger (tag "app"). */
object AppLogger {
    /**
     * Nothing is cached here: VLog.scoped("app") runs on every call.
     */
    fun logger() = VLog.scoped("app")
}
