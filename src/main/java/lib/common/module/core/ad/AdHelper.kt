package lib.common.module.core.ad

import ad.dialog.AdDialogLauncher
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.app.adext.option.ShowOptions
import com.app.base.ads.core.AdManager
import com.app.base.ads.core.model.info.AdStatus
import com.app.base.ads.core.view.AdContainer

/** The app's ad entry points: reward videos in the open-ad dialog, banner/feed/native ads in a container. */
object AdHelper {
    /** Shows the reward video [adName] full screen, waiting for it to load; [callback] hears each status. */
    fun showRewardVideo(adName: String, fm: FragmentManager, callback: (AdStatus) -> Unit) {
        // true makes the dialog wait for the video. The callback can hear several statuses in
        // turn, such as SHOW_SUCCESS and later CLOSE.
        AdDialogLauncher.INSTANCE.showStatusDialogByName(adName, fm, true, callback)
    }

    /** Shows the ad [adName] inside [adContainer] while [owner] lives; [callback] hears each status. */
    fun loadNative(adName: String, adContainer: ViewGroup, owner: LifecycleOwner, callback: (AdStatus) -> Unit) {
        // Only each result's status reaches the callback; the rest of the result is dropped.
        AdManager.getInstance().show(adName, AdContainer(adContainer), owner, ShowOptions()) {
            callback(it.status)
        }
    }
}
