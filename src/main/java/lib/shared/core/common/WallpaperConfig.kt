package lib.shared.core.common

import com.lib.core.common.app.context.AppContext
import java.io.File

/** The live wallpaper's settings. */
object WallpaperConfig {
    /** The video the live wallpaper plays; the preview page downloads a video wallpaper here. */
    val videoPath: String
        get() = File(AppContext.get().filesDir, "wallpaper_video.mp4").path
}
