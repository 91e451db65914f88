package com.mc.cpyr.module_wallpaper.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The preview page's state shared with its wallpaper dialog: the downloaded image. */
class WallpaperDetailViewModel : ViewModel() {
    /**
     * Null until the image has been downloaded; the wallpaper dialog reads it from here.
     */
    val bitmapLiveData = MutableLiveData<Bitmap?>()
}
