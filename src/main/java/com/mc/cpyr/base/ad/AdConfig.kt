package com.mc.cpyr.base.ad

/** The app's ad positions. */
object AdConfig {
    /** The reward video that unlocks a wallpaper. */
    fun unlockAdName() = "wallpaper_unlock"
}
