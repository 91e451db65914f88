/*
 * Renders every scenes-list item as a bare TextView showing the item's text. Each subclass ties
 * the shared delegate to one item class, so header, card and footer items all look alike.
 */
package com.sample.main.app.news.scenes.provider

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.sample.main.app.news.item.SceneCardItem
import com.sample.main.app.news.item.SceneFooterItem
import com.sample.main.app.news.item.SceneHeaderItem
import com.sample.main.app.news.item.SceneTextItem

/** Shows a scenes-list item's text. */
open class SceneTextProvider<T : SceneTextItem> : ItemViewDelegate<T, SceneTextProvider.Holder>() {
    /**
     * No layout is inflated, so the TextView keeps its default styling.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, item: T) {
        (holder.itemView as TextView).text = item.text
    }

    class Holder(view: TextView) : RecyclerView.ViewHolder(view)
}

class SceneHeaderProvider : SceneTextProvider<SceneHeaderItem>()

class SceneCardProvider : SceneTextProvider<SceneCardItem>()

class SceneFooterProvider : SceneTextProvider<SceneFooterItem>()
