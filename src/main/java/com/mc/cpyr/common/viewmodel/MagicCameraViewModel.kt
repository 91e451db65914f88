package com.mc.cpyr.common.viewmodel

import androidx.lifecycle.MutableLiveData
import app.catalog.CatalogServer
import com.mc.cpyr.base.mvvm.BaseViewModel
import com.mc.cpyr.base.mvvm.ErrorState
import com.mc.cpyr.base.mvvm.LoadingState
import com.mc.cpyr.base.mvvm.SuccessState

/** The camera home's wallpaper catalogue: its categories as loaded, then as the home's tabs. */
class MagicCameraViewModel : BaseViewModel() {
    val wallpaperLiveData = MutableLiveData<List<String>>()
    val tabTextList = MutableLiveData<List<String>>()

    /**
     * Loads synchronously at creation. LiveData keeps the last value, so pages observing later
     * still get the state.
     */
    init {
        loadState.value = LoadingState
        val categories = CatalogServer.categories(CatalogServer.WALLPAPER)
        // An empty catalogue is an error, and wallpaperLiveData is then never set.
        if (categories.isEmpty()) {
            loadState.value = ErrorState("no wallpaper categories")
        } else {
            wallpaperLiveData.value = categories
            loadState.value = SuccessState
        }
    }

    /** Shows the loaded categories as tabs. */
    fun updateWallpaper(categories: List<String>) {
        // init does not fill the tabs; a caller must pass the categories here.
        tabTextList.value = categories
    }
}
