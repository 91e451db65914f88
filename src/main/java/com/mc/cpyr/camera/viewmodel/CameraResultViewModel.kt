package com.mc.cpyr.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import app.camera.CameraMode
import app.effect.FaceEffectService
import com.mc.cpyr.base.mvvm.BaseViewModel
import com.mc.cpyr.base.mvvm.ErrorState

/** Applies the chosen effect to the result's photo; [imageResult] is the processed photo, base64. */
class CameraResultViewModel : BaseViewModel() {
    val imageResult = MutableLiveData<String?>()

    fun processResult(mode: CameraMode, id: Long, originBase64: String) {
        // Runs on the calling thread and sets LiveData values directly, so it must be called on
        // the main thread.
        try {
            imageResult.value = FaceEffectService.process(mode.name, id, originBase64)
        } catch (e: Exception) {
            // Clears the image before reporting; a null message falls back to the mode name.
            imageResult.value = null
            loadState.value = ErrorState(e.message ?: mode.name)
        }
    }
}
