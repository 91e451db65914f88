package app.catalog

import com.lib.core.common.app.context.AppContext
import org.json.JSONObject

/**
 * Stand-in for the content server's catalogues (wallpapers, change-background backgrounds, model
 * pictures): answers from the data file it ships, assets/catalog/catalog.json, whose images are
 * local placeholder files; no network.
 */
object CatalogServer {
    const val WALLPAPER = "wallpaper"
    const val BACKGROUND = "background"
    const val MODEL = "model"

    private const val ASSET_DIR = "catalog/"
    private const val ASSET_URL = "file:///android_asset/$ASSET_DIR"

    private val catalog: JSONObject by lazy {
        JSONObject(AppContext.get().assets.open(ASSET_DIR + "catalog.json").bufferedReader().use { it.readText() })
    }

    /** The category (tab) names of [kind], in order; none for an unknown kind. */
    @JvmStatic
    fun categories(kind: String): List<String> {
        val groups = catalog.optJSONArray(kind) ?: return emptyList()
        return List(groups.length()) { groups.getJSONObject(it).getString("category") }
    }

    /** The items of [kind], category by category; only those of [category] when it is given. */
    @JvmStatic
    fun items(kind: String, category: String?): List<CatalogItem> {
        val groups = catalog.optJSONArray(kind) ?: return emptyList()
        val result = mutableListOf<CatalogItem>()
        for (i in 0 until groups.length()) {
            val group = groups.getJSONObject(i)
            val name = group.getString("category")
            if (category != null && category != name) continue
            val items = group.getJSONArray("items")
            for (j in 0 until items.length()) {
                val item = items.getJSONObject(j)
                val image = ASSET_URL + item.getString("image")
                result += CatalogItem(
                    name, item.getString("name"), image,
                    item.optString("preview", "").let { if (it.isEmpty()) image else ASSET_URL + it },
                    item.getString("type"), item.getInt("w"), item.getInt("h"),
                    item.getString("users"), item.getString("likes")
                )
            }
        }
        return result
    }
}

/** One catalogue entry; [fileType] "1" is a static image, "2" a video. */
data class CatalogItem(
    val category: String,
    val name: String,
    val imageUrl: String,
    val previewUrl: String,
    val fileType: String,
    val width: Int,
    val height: Int,
    val userCount: String,
    val likeCount: String
)
