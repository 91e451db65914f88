/*
 * Binds each preview page by loading its wallpaper's preview url into the page image with Glide.
 */
package com.mc.cpyr.module_wallpaper.adapter

import android.view.View
import android.widget.ImageView
import app.camera.model.WallpaperParam
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_wallpaper.R

/** The preview pages: each shows its wallpaper's cover until the page plays or loads it. */
class WallpaperPreviewAdapter(list: ArrayList<WallpaperParam>) :
    BaseQuickAdapter<WallpaperParam, BaseViewHolder>(R.layout.wallpaper_item_detail, list) {
    override fun convert(holder: BaseViewHolder, item: WallpaperParam) {
        val image = holder.getView<ImageView>(R.id.wallpaper_item_detail_img)
        // Visibility is reset on every bind because pages are recycled, and a recycled page may
        // arrive with its image hidden from earlier use.
        image.visibility = View.VISIBLE
        Glide.with(image).load(item.preUrl).into(image)
    }
}
