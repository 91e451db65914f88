package lib.platform.core.route.deeplink

/** Deep-link keys and the route paths they open. */
class DeepLinkRegistry private constructor() {
    private val paths = LinkedHashMap<String, String>()

    /**
     * Registering a key again replaces its path. Returns this so calls can be chained.
     */
    fun register(key: String, path: String): DeepLinkRegistry {
        paths[key] = path
        return this
    }

    /** The path registered for [key], or null. */
    fun find(key: String): String? = paths[key]

    companion object {
        private val instance = DeepLinkRegistry()

        fun getInstance(): DeepLinkRegistry = instance
    }
}
