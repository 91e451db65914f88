/*
 * Loads the wallpaper categories as soon as the view model is built. loadState goes to
 * LoadingState and the catalogue is read on the IO dispatcher. An empty answer then sets
 * ErrorState, while a non-empty one publishes the titles and then SuccessState. retry runs the
 * same load, and clearing the view model cancels its scope.
 */
package lib.shared.core.wallpaper.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.CatalogServer
import com.mc.cpyr.base.mvvm.BaseViewModel
import com.mc.cpyr.base.mvvm.ErrorState
import com.mc.cpyr.base.mvvm.LoadingState
import com.mc.cpyr.base.mvvm.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.shared.core.common.event.TabEvent

/** The wallpaper page's categories, loaded from the catalogue as its tab titles. */
class WallpaperViewModel : BaseViewModel() {
    private val scope = MainScope()
    private val tabEvents = MutableLiveData<TabEvent>()
    private val tabTextList = MutableLiveData<List<String>>()

    init {
        load()
    }

    fun getTabEvents(): LiveData<TabEvent> = tabEvents

    fun getTabTextList(): LiveData<List<String>> = tabTextList

    /** No tab event asks the view model for more in this build. */
    fun onTabEvent(event: TabEvent) {}

    /**
     * Starts a new load without cancelling one that is still running.
     */
    fun retry() {
        load()
    }

    private fun load() {
        loadState.value = LoadingState
        scope.launch {
            // withContext returns to the main dispatcher, so the LiveData values below are set on
            // the main thread.
            val categories = withContext(Dispatchers.IO) { CatalogServer.categories(CatalogServer.WALLPAPER) }
            if (categories.isEmpty()) {
                loadState.value = ErrorState("no wallpaper categories")
            } else {
                tabTextList.value = categories
                loadState.value = SuccessState
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
