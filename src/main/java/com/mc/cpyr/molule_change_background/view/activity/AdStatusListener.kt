/*
 * Turns reward-video status callbacks into actions: ERROR shows a toast, CLOSE runs the given
 * onClose, and other statuses are ignored.
 */
package com.mc.cpyr.molule_change_background.view.activity

import com.app.base.callback.ResultCallback
import com.app.base.ads.core.model.info.AdStatus
import app.core.util.ContextHelper

class AdStatusListener(private val onClose: () -> Unit) : ResultCallback<AdStatus> {

    override fun accept(adStatus: AdStatus) {
        when (adStatus) {
            AdStatus.ERROR -> ContextHelper.showToast("视频加载失败")
            AdStatus.CLOSE -> onClose.invoke()
            else -> {}
        }
    }
}
