package app.search.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import base.result.Resource
import com.vellafen.module.dazibao.ui.search.SearchActivity
import search.service.HotKeyService

/** State of the search screens of one activity: the keyword and the hot keys. */
class SearchViewModel : ViewModel() {
    val searchText = MutableLiveData<CharSequence>()
    val hotKeys = MutableLiveData<Resource<List<SearchKey>>>()

    /**
     * Loading is posted first, then Success or Failure. The value is set directly, so the stream
     * has to deliver on the main thread.
     */
    fun loadHotKeys() {
        hotKeys.value = Resource.Loading
        HotKeyService.hotKeys().subscribe(
            { keys -> hotKeys.value = Resource.Success(keys.map { SearchKey(it) }) },
            { error -> hotKeys.value = Resource.Failure(error) })
    }

    /** Shows the result page for [keyword] in [activity]; "" shows the hot board. */
    fun search(keyword: String, activity: SearchActivity) {
        searchText.value = keyword
        // Only non-empty keywords are counted. The result page is still shown for an empty one.
        if (keyword.isNotEmpty()) {
            HotKeyService.count(keyword)
        }
        activity.showResult(WebSearchFragment.Companion.newInstance(keyword))
    }
}
