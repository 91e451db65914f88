package core.app.main.changebg.view.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.effect.FaceEffectService
import com.mc.cpyr.base.mvvm.BaseViewModel
import com.mc.cpyr.base.mvvm.ErrorState
import com.mc.cpyr.camera.util.ImageCodec
import core.app.main.changebg.model.UploadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * The change-background edit page's state, shared with its album dialog: the face picture to cut
 * out, the background and its name, the cut-out and the composed result.
 */
class EditViewModel : BaseViewModel() {
    val faceImage = MutableLiveData<String>()
    val imageName = MutableLiveData<String>()
    val backgroundUrl = MutableLiveData<String>()
    val resultBitmap = MutableLiveData<Bitmap>()
    val uploadResult = MutableLiveData<UploadResult?>()
    val processedImage = MutableLiveData<String?>()
    /**
     * MainScope runs on the main thread, so LiveData values are set directly. onCleared cancels
     * it.
     */
    private val scope = MainScope()

    /** Sends the picture at [path] to the cut-out service; its answer comes in [uploadResult], a failure in loadState. */
    fun processFaceImage(context: Context, path: String, level: Int, type: Int) {
        // Only the application context is kept, so the work holds no reference to the page.
        val appContext = context.applicationContext
        scope.launch {
            try {
                // Loading, the service call and the file write run on IO. Only the file's uri
                // comes back to the main thread.
                val url = withContext(Dispatchers.IO) {
                    // A path that does not load as a picture fails the same way as an I/O error.
                    val photo = ImageCodec.load(appContext, path) ?: throw IOException("not a picture: $path")
                    val cutout = FaceEffectService.process(CUTOUT_KEY, level.toLong(), ImageCodec.encode(photo))
                    // The time-stamped name gives each cut-out its own cache file.
                    val file = File(appContext.cacheDir, "cutout_${System.currentTimeMillis()}.jpg")
                    // The service's cut-out arrives as Base64 text and is written out as raw
                    // bytes.
                    file.writeBytes(Base64.decode(cutout, Base64.NO_WRAP))
                    Uri.fromFile(file).toString()
                }
                uploadResult.value = UploadResult(UploadResult.Result(url))
            } catch (e: IOException) {
                // An I/O failure goes to loadState with its message, or with an empty one.
                loadState.value = ErrorState(e.message.orEmpty())
            }
        }
    }

    /** Fetches the processed picture the service left at [url]; it comes in [processedImage]. */
    fun fetchProcessedImage(url: String) {
        processedImage.value = url
    }

    override fun onCleared() {
        // Cancelling stops work still running for a cleared page, so no value is set after.
        scope.cancel()
    }

    private companion object {
        const val CUTOUT_KEY = "cutout"
    }
}
