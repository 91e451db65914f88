/*
 * Reads the float records saved as one JSON object in the preferences file named by KEY. The three
 * lists sit under category, tag and other, and each item holds all five entity fields.
 */
package app.wifi.data

import android.content.Context
import com.lib.core.common.app.context.AppContext
import org.json.JSONArray
import org.json.JSONObject

/** The float reward records, kept as JSON in the app's preferences. */
data class FloatStore(
    val categoryItems: MutableList<FloatEntity>,
    val tagItems: MutableList<FloatEntity>,
    val otherItems: MutableList<FloatEntity>
) {
    companion object {
        const val KEY = "float_store"

        /** The stored lists, or null when none were stored. */
        fun load(): FloatStore? {
            val json = AppContext.get().getSharedPreferences(KEY, Context.MODE_PRIVATE)
                .getString(KEY, null) ?: return null
            val obj = JSONObject(json)
            return FloatStore(read(obj, "category"), read(obj, "tag"), read(obj, "other"))
        }

        private fun read(obj: JSONObject, name: String): MutableList<FloatEntity> {
            // A missing list reads as empty, but a missing field inside an item throws
            // JSONException, as does malformed JSON in load.
            val array = obj.optJSONArray(name) ?: JSONArray()
            return MutableList(array.length()) {
                val item = array.getJSONObject(it)
                FloatEntity(item.getInt("id"), item.getInt("type"), item.getLong("startTime"),
                    item.getInt("count"), item.getInt("status"))
            }
        }
    }
}
