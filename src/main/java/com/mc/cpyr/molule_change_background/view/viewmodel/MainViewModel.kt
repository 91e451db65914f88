package com.mc.cpyr.molule_change_background.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.catalog.CatalogServer
import com.mc.cpyr.common.model.ImageItem
import com.mc.cpyr.common.model.ImageList

/** The edit page's backgrounds from the catalogue, and the tabs of their categories. */
class MainViewModel : ViewModel() {
    val imageList = MutableLiveData<ImageList>()
    val tabNames = MutableLiveData<List<String>>()

    fun loadImages() {
        // setValue, so this must run on the main thread. The catalogue is read synchronously.
        imageList.value = ImageList(CatalogServer.items(CatalogServer.BACKGROUND, null).map { ImageItem(it.category, it.name, it.imageUrl) })
    }

    /** Takes [images] as the page's backgrounds: their categories, in order, become the tabs. */
    fun updateImageList(images: ImageList) {
        // Only the tabs change here; imageList is left as it is. distinct keeps first-seen order,
        // so categories a, b, a, c give the tabs a, b, c.
        tabNames.value = images.items.map { it.category }.distinct()
    }
}
