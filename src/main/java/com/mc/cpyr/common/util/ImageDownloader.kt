package com.mc.cpyr.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lib.core.common.app.context.AppContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL

/** Fetches wallpapers: as a bitmap, or into a file. Blocking; app assets are read from the app. */
object ImageDownloader {
    private const val ASSET_URL = "file:///android_asset/"

    /** The image at [url]; null when it cannot be read. */
    fun download(url: String): Bitmap? = try {
        // Only IOException gives null. On the main thread, a network read throws
        // NetworkOnMainThreadException, which passes through.
        open(url).use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }

    /** Saves what [url] holds at [path]; [callback] hears the path and whether it was saved. */
    fun downloadFile(url: String, path: String, callback: (String, Boolean) -> Unit) {
        // A copy that fails midway may leave a partial file at path; the callback still reports
        // false.
        val saved = try {
            open(url).use { input -> File(path).outputStream().use { input.copyTo(it) } }
            true
        } catch (e: IOException) {
            false
        }
        // Called once, on the calling thread, after both streams are closed.
        callback(path, saved)
    }

    private fun open(url: String): InputStream =
        if (url.startsWith(ASSET_URL)) AppContext.get().assets.open(url.removePrefix(ASSET_URL))
        else URL(url).openStream()
}
