package core.app.main.changebg.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lib.core.common.app.context.AppContext
import com.mc.cpyr.camera.util.ImageCodec
import com.mc.cpyr.common.model.ImageItem
import core.app.main.changebg.R
import core.app.main.changebg.model.Folder
import java.io.File

/** The album: the device's photos and their folders; [currentFolder] (a folder's path) filters [images]. */
class GalleryViewModel : ViewModel() {
    val currentFolder = MutableLiveData<String>()
    val folders = MutableLiveData<List<Folder>>()
    private val photos = MutableLiveData<List<ImageItem>>()
    val images: LiveData<List<ImageItem>> = MediatorLiveData<List<ImageItem>>().apply {
        // This runs on every change of photos or folder. An empty or unset folder shows all
        // photos.
        val filter = {
            val folder = currentFolder.value.orEmpty()
            value = photos.value.orEmpty().filter { folder.isEmpty() || it.category == folder }
        }
        addSource(photos) { filter() }
        addSource(currentFolder) { filter() }
    }

    /** Lists the device's photos and their folders, the first folder standing for all photos. */
    fun requestAvatar() {
        val context = AppContext.get()
        // Call this on the main thread, because it sets LiveData values directly.
        val all = ImageCodec.devicePhotos(context)
        // The first folder has an empty path and stands for all photos. The others are named by
        // their last path segment, in first-seen order.
        folders.value = listOf(Folder(context.getString(R.string.change_bg_all_photos), "")) +
            all.map { it.category }.distinct().map { Folder(File(it).name, it) }
        photos.value = all
    }
}
