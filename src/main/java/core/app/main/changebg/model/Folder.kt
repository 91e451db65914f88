package core.app.main.changebg.model

/** A folder of the device's photos; an empty [path] stands for all of them. */
data class Folder(val name: String, val path: String)

/** The cut-out service's answer: where the processed picture is, when it could be made. */
class UploadResult(val result: Result?) {
    /**
     * Success means the answer held a result; the url itself is not checked.
     */
    fun isSuccess() = result != null

    class Result(val url: String)
}
