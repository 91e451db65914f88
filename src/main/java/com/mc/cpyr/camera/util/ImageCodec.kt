package com.mc.cpyr.camera.util

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import com.mc.cpyr.common.model.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

/** Photos to and from base64, the device's pictures and the app's assets. */
object ImageCodec {
    private const val ASSET_URL = "file:///android_asset/"

    /** Adds the bitmap to the device's pictures; false when it could not be written. */
    suspend fun save(context: Context, bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. insertImage gives null on failure, which becomes false; the
        // title carries the time in ms.
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "camera_${System.currentTimeMillis()}", null) != null
    }

    fun decode(base64: String): Bitmap? {
        // NO_WRAP matches encode. Bad base64 throws IllegalArgumentException, while bytes that are
        // no image give a null bitmap.
        val bytes = Base64.decode(base64, Base64.NO_WRAP)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun encode(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // JPEG at quality 90 is lossy and drops alpha, so decoding the text does not restore the
        // exact bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /** Reads a photo given as a content or file URI, or as an asset URL. */
    fun load(context: Context, path: String): Bitmap? {
        val stream = if (path.startsWith(ASSET_URL)) {
            context.assets.open(path.removePrefix(ASSET_URL))
        } else {
            context.contentResolver.openInputStream(Uri.parse(path))
        }
        // use closes the stream even if decoding fails; a null stream gives null.
        return stream?.use { BitmapFactory.decodeStream(it) }
    }

    /** The device's photos, newest first; each one's category is the folder it is in. */
    fun devicePhotos(context: Context): List<ImageItem> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val photos = mutableListOf<ImageItem>()
        @Suppress("DEPRECATION")
        context.contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use {
            while (it.moveToNext()) {
                // The category is the parent folder's full path; a path with no parent gives an
                // empty category.
                val file = File(it.getString(1))
                photos += ImageItem(file.parent.orEmpty(), file.name, ContentUris.withAppendedId(uri, it.getLong(0)).toString())
            }
        }
        return photos
    }
}
