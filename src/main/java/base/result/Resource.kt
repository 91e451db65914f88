package base.result

/** State of a load: in progress, its data, or its error. */
sealed class Resource<out T> {
    /**
     * Loading and Failure are Resource<Nothing>. Through covariance they fit any Resource<T>.
     */
    object Loading : Resource<Nothing>()

    class Success<T>(val data: T) : Resource<T>()

    class Failure(val error: Throwable) : Resource<Nothing>()
}
