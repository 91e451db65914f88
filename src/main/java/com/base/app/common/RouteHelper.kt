package com.base.app.common

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/** Opens pages by their ARouter paths. */
object RouteHelper {
    /**
     * The titled container used by openFragment.
     */
    private const val CONTAINER = "/open/activity/container_title"
    private const val KEY_FRAGMENT_PATH = "fragment_path"

    /** Opens the container activity at [containerPath] showing the fragment page at [fragmentPath]. */
    fun openInContainer(context: Context, containerPath: String, fragmentPath: String) {
        // The container reads the fragment path from the fragment_path extra. The key has to match
        // what the container reads.
        ARouter.getInstance().build(containerPath).withString(KEY_FRAGMENT_PATH, fragmentPath).navigation(context)
    }

    /** Opens the fragment page at [path] in the titled container. */
    fun openFragment(context: Context, path: String) = openInContainer(context, CONTAINER, path)
}
