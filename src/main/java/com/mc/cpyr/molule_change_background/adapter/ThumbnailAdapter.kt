package com.mc.cpyr.molule_change_background.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.common.model.ImageItem
import com.mc.cpyr.molule_change_background.R

/** The edit page's strip of backgrounds, the selected one marked; it shows (and fills) the list it is given. */
class ThumbnailAdapter(images: List<ImageItem>) :
    BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.change_bg_item_image, images as MutableList<ImageItem>) {
    /**
     * -1 means no thumbnail is selected.
     */
    private var selectedPosition = -1

    /**
     * Only stores the position. Rows show the change once they are bound again.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        // Compared with the holder's layout position, not the item.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        Glide.with(holder.itemView).load(item.imageUrl).into(holder.itemView as ImageView)
    }
}
