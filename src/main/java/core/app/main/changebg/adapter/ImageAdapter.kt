/*
 * Shows each photo item by loading its URL with Glide straight into the row view; setImages
 * replaces the whole list.
 */
package core.app.main.changebg.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.common.model.ImageItem
import core.app.main.changebg.R

/** The album's photo grid. */
class ImageAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.change_bg_item_image) {
    fun setImages(images: List<ImageItem>) = setList(images)

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        // The item layout's root must itself be an ImageView, or this cast fails.
        Glide.with(holder.itemView).load(item.imageUrl).into(holder.itemView as ImageView)
    }
}
