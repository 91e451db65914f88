package search.service

import android.content.Context
import com.lib.core.common.app.context.AppContext
import io.reactivex.rxjava3.core.Single

/**
 * Stands in for the search service's hot-keyword API, which cannot be reached here: it counts the
 * keywords searched through this app, on this device, and answers the most searched first.
 */
object HotKeyService {
    private const val MAX_KEYS = 10

    private fun counts() = AppContext.get().getSharedPreferences("search_hot_keys", Context.MODE_PRIVATE)

    fun count(keyword: String) {
        val counts = counts()
        counts.edit().putInt(keyword, counts.getInt(keyword, 0) + 1).apply()
    }

    fun hotKeys(): Single<List<String>> = Single.fromCallable {
        counts().all.entries.sortedByDescending { it.value as Int }.take(MAX_KEYS).map { it.key }
    }
}
