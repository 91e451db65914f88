package com.statkit.sdk.api

import com.lib.core.common.app.context.AppContext

/** Stand-in for the statistics SDK's configuration: the package name of the app it runs in. */
object SdkConfig {
    fun appPackageName(): String = AppContext.get().packageName
}
