/*
 * Offers four choices for the preview page's downloaded image: lock screen, desktop, both, or
 * cancel. Each button logs its own stats event first, and the dialog also logs an event when its
 * view is created. The three apply buttons pass WallpaperManager flags to setWallpaper.
 * setWallpaper reads the bitmap from the WallpaperDetailViewModel held by the host activity, so it
 * sees what the preview page stored there.
 */
package com.mc.cpyr.module_wallpaper.dialog

import android.app.WallpaperManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.util.ContextHelper
import app.stats.StatsTracker
import com.lib.common.ui.dialog.BaseBindingDialog
import com.mc.cpyr.module_wallpaper.databinding.WallpaperDialogBinding
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperDetailViewModel

/** Sets the preview page's downloaded image as the lock screen, the desktop or both. */
class WallpaperDialog : BaseBindingDialog<WallpaperDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperDialogBinding =
        WallpaperDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatsTracker.instance.logWallpaperPreviewFloatingShow()
        binding.wallpaperLock.setOnClickListener {
            StatsTracker.instance.logWallpaperPreviewFloatingLockClick()
            setWallpaper(WallpaperManager.FLAG_LOCK)
        }
        binding.wallpaperDesktop.setOnClickListener {
            StatsTracker.instance.logWallpaperPreviewFloatingDesktopClick()
            setWallpaper(WallpaperManager.FLAG_SYSTEM)
        }
        binding.wallpaperBoth.setOnClickListener {
            StatsTracker.instance.logWallpaperPreviewFloatingLockAndDesktopClick()
            // OR-ing the two flags sets the image on both screens in one call.
            setWallpaper(WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
        }
        binding.wallpaperCancel.setOnClickListener {
            StatsTracker.instance.logWallpaperPreviewFloatingCancelClick()
            dismiss()
        }
    }

    private fun setWallpaper(which: Int) {
        // Scoped to requireActivity(), so this returns the activity's existing instance when one
        // is stored. NewInstanceFactory builds a fresh, empty one only otherwise.
        val viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[WallpaperDetailViewModel::class.java]
        val bitmap = viewModel.bitmapLiveData.value
        // While no image is present, a toast is shown and the dialog stays open.
        if (bitmap == null) {
            ContextHelper.showToast("壁纸正在下载")
            return
        }
        // A null crop hint uses the whole bitmap, and true allows backup. The dialog closes only
        // after this call returns.
        WallpaperManager.getInstance(requireContext()).setBitmap(bitmap, null, true, which)
        dismiss()
    }

    companion object {
        fun instance() = WallpaperDialog()
    }
}
