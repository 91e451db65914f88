package com.mc.cpyr.molule_change_background.view.activity

import com.appkit.core.callback.AdCallback
import com.appkit.core.data.source.ad.status.AdStatus
import com.mc.cpyr.core.util.ToastUtils

class AdStatusListener(private val onClose: () -> Unit) : AdCallback<AdStatus> {

    /**
     * Only ERROR and CLOSE are handled. The close callback runs on every CLOSE, and all other
     * statuses are ignored.
     */
    override fun onStatus(adStatus: AdStatus) {
        when (adStatus) {
            AdStatus.ERROR -> ToastUtils.show("视频加载失败")
            AdStatus.CLOSE -> onClose.invoke()
            else -> {}
        }
    }
}
