package base.data

import java.util.concurrent.ConcurrentHashMap

/** Values shared by the whole process, by key. */
class GlobalStore {
    /**
     * ConcurrentHashMap takes no null values, which is why put requires a non-null value. get
     * returns null for an absent key.
     */
    private val values = ConcurrentHashMap<String, Any>()

    fun get(key: String): Any? = values[key]

    fun put(key: String, value: Any) {
        values[key] = value
    }

    companion object {
        val instance = GlobalStore()
    }
}
