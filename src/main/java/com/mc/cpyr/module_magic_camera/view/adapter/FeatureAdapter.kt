/*
 * Fills each feature card with its item's icon, title and description. Click handling is left to
 * whoever sets listeners on the adapter.
 */
package com.mc.cpyr.module_magic_camera.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.model.FeatureItem

class FeatureAdapter(items: MutableList<FeatureItem>) :
    BaseQuickAdapter<FeatureItem, BaseViewHolder>(R.layout.magic_camera_item_feature, items) {
    override fun convert(holder: BaseViewHolder, item: FeatureItem) {
        // Each holder setter returns the holder, so the three binds chain.
        holder.setImageResource(R.id.feature_icon, item.iconRes)
            .setText(R.id.feature_title, item.title)
            .setText(R.id.feature_desc, item.desc)
    }
}
