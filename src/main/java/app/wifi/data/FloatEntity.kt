package app.wifi.data

/** One float reward record: its id, its kind and when its window started. */
data class FloatEntity(
    val id: Int,
    val type: Int,
    val startTime: Long = System.currentTimeMillis(),
    val count: Int = 0,
    val status: Int = 0
)
