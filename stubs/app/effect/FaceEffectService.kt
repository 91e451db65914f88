package app.effect

/**
 * Stand-in for the outside face-effect service (age, gender and cartoon effects on a face photo).
 * No such service is reachable here: it hands back the image it is given.
 */
object FaceEffectService {
    /** Applies the effect [key] at [level] to a base64 image; answers the result as base64. */
    fun process(key: String, level: Long, imageBase64: String): String {
        require(imageBase64.isNotEmpty()) { "no image" }
        return imageBase64
    }
}
