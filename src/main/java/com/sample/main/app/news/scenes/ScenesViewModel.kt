package com.sample.main.app.news.scenes

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.base.callback.ResultCallback
import com.sample.main.app.news.item.SceneCardItem
import com.sample.main.app.news.item.SceneFooterItem
import com.sample.main.app.news.item.SceneHeaderItem
import com.vellafen.wifispeed.R

/**
 * The scenes page's stages (preparing, optimizing, optimized): each shows its image, list and
 * button text, then lets the page go on after [STAGE_TIME] ms.
 */
class ScenesViewModel : ViewModel() {
    val animImageRes = MutableLiveData<Int>()
    /**
     * The list mixes header, card and footer items, so it is typed as Any.
     */
    val sceneItems = MutableLiveData<List<Any>>()
    val buttonText = MutableLiveData<CharSequence>()

    /** Event sent each time the page shows. */
    val reportExtra = "scenes_anim_show"

    /** Set by the host page before it adds the scenes page. */
    var pageOptions = PageOptions()

    /**
     * Main looper, so callbacks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun handlePreparing(callback: ResultCallback<Boolean>) = showStage(0, callback)

    fun handleOptimizing(callback: ResultCallback<Boolean>) = showStage(1, callback)

    fun handleOptimized(callback: ResultCallback<Boolean>) = showStage(2, callback)

    /**
     * stage must be 0, 1 or 2; anything else throws IndexOutOfBoundsException. The return value is
     * always true.
     */
    private fun showStage(stage: Int, callback: ResultCallback<Boolean>): Boolean {
        animImageRes.value = IMAGES[stage]
        buttonText.value = STAGES[stage]
        // Stage 1 gives the second stage's text as the header, one card for each of the three
        // stages, and the footer "2/3".
        sceneItems.value = listOf(SceneHeaderItem(STAGES[stage])) + STAGES.map { SceneCardItem(it) } +
            SceneFooterItem("${stage + 1}/${STAGES.size}")
        // Every call posts its own callback, so stages shown in quick succession each call back
        // after STAGE_TIME ms.
        handler.postDelayed({ callback.accept(true) }, STAGE_TIME)
        return true
    }

    override fun onCleared() {
        // Drops every pending callback, so none fires after the view model is cleared.
        handler.removeCallbacksAndMessages(null)
    }

    class PageOptions(val showClose: Boolean = true)

    companion object {
        const val STAGE_TIME = 1000L
        private val STAGES = listOf("准备中", "优化中", "优化完成")
        /**
         * Must stay index-aligned with STAGES, since both are read with the same stage number.
         */
        private val IMAGES = listOf(R.drawable.scenes_preparing, R.drawable.scenes_optimizing, R.drawable.scenes_optimized)
    }
}
