/*
 * One shared instance shows the "red_video" reward video through the given activity's fragment
 * manager, passing an empty completion callback.
 */
package com.core.kit.video

import androidx.fragment.app.FragmentActivity
import lib.common.module.core.ad.AdHelper

/** The red-packet reward video. */
class RedVideoManager private constructor() {
    fun open(activity: FragmentActivity) {
        AdHelper.showRewardVideo("red_video", activity.supportFragmentManager) {}
    }

    companion object {
        private val instance = RedVideoManager()

        fun getInstance(): RedVideoManager = instance
    }
}
