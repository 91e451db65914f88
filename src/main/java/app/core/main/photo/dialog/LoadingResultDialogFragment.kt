package app.core.main.photo.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.camera.model.CameraData
import app.core.main.photo.databinding.PhotoDialogLoadingResultBinding
import app.effect.FaceEffectService
import com.lib.common.ui.dialog.BaseBindingDialog
import com.mc.cpyr.camera.CameraResult
import com.mc.cpyr.camera.Statistics
import com.mc.cpyr.camera.util.ImageCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Scans a photo: while it shows, the face service processes the photo with the session's effect
 * key; the outcome is published as the session's result, then the dialog closes.
 */
class LoadingResultDialogFragment : BaseBindingDialog<PhotoDialogLoadingResultBinding>() {
    private val scope = MainScope()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoDialogLoadingResultBinding =
        PhotoDialogLoadingResultBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        val path = requireArguments().getString(KEY_PATH)
        val key = requireArguments().getString(KEY_KEY)!!
        val context = requireContext().applicationContext
        scope.launch {
            Statistics.resultLiveData.value = withContext(Dispatchers.IO) { scan(context, path, key) }
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private fun scan(context: Context, path: String?, key: String): CameraResult = try {
        val photo = path?.let { ImageCodec.load(context, it) }
        if (photo == null) {
            CameraResult(false, null)
        } else {
            val base64 = FaceEffectService.process(key, 0, ImageCodec.encode(photo))
            CameraResult(true, CameraData(path, ImageCodec.decode(base64), base64, Statistics.currentMode()))
        }
    } catch (e: IOException) {
        CameraResult(false, null)
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_KEY = "key"

        fun newInstance(path: String?, key: String): LoadingResultDialogFragment =
            LoadingResultDialogFragment().apply { arguments = bundleOf(KEY_PATH to path, KEY_KEY to key) }
    }
}
