package com.mc.cpyr.module_magic_camera.util

import app.camera.CameraMode
import app.camera.model.CameraData
import com.mc.cpyr.module_magic_camera.model.ResultItem

/** The result page's choices for a result's mode: the original, then the mode's effects. */
object ResultBuilder {
    /**
     * Null data gives no items. Otherwise the original comes first with id 0, so index 1 is the
     * first effect. For example, AGE_CHANGE gives five items, with 50 selected.
     */
    fun buildItems(data: CameraData?): List<ResultItem> {
        if (data == null) return emptyList()
        // This is a when-expression without else, so a new CameraMode needs a branch here or this
        // stops compiling.
        val effects = when (data.type) {
            CameraMode.BACK_CHILDHOOD -> listOf(10L to "10岁", 20L to "20岁", 30L to "30岁")
            CameraMode.AGE_CHANGE -> listOf(50L to "50岁", 60L to "60岁", 70L to "70岁", 80L to "80岁")
            CameraMode.CARTOON -> listOf(1L to "卡通")
            CameraMode.SWAP_GENDER -> listOf(1L to "男", 2L to "女")
        }
        // the first effect starts selected
        return (listOf(0L to "原图") + effects).mapIndexed { index, (id, title) ->
            ResultItem(id, title, isSelected = index == 1)
        }
    }
}
