/*
 * Each time the view is created, builds a list of WallpaperParam from the catalogue items for the
 * tab's title and shows it in a grid with each item's name and preview image. A tap logs a stats
 * event and opens the wallpaper detail route with the whole list and the tapped position. The
 * created RecyclerView is held in list only while the view exists, which lets the host call
 * scrollToTop.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.camera.model.WallpaperParam
import app.catalog.CatalogServer
import app.stats.StatsTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_magic_camera.R

/**
 * One wallpaper tab: the catalogue's wallpapers of the tab's title in a grid; a tap opens the
 * preview of that tab's wallpapers at the tapped one.
 */
class TabFragment : Fragment() {
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = requireArguments().getString(KEY_TITLE)
        // Each item's position in the catalogue list becomes its index string; for example, the
        // third item gets "2". The last argument is false for every entry. An ArrayList is built
        // because the route takes a parcelable ArrayList.
        val wallpapers = ArrayList(CatalogServer.items(CatalogServer.WALLPAPER, title).mapIndexed { index, item ->
            WallpaperParam(item.category, index.toString(), item.imageUrl, item.previewUrl, item.fileType,
                item.name, item.userCount, item.likeCount, item.width, item.height, false)
        })
        val adapter = WallpaperAdapter(wallpapers)
        // position indexes wallpapers directly, because the adapter shows that same list.
        adapter.setOnItemClickListener { _, _, position ->
            StatsTracker.instance.logWallpaperFlowPhotoClick()
            ARouter.getInstance().build("/wallpaper/detail/main")
                .withInt("wp_image_index", position)
                .withParcelableArrayList("wp_image_show_list", wallpapers)
                .navigation(requireActivity())
        }
        val view = inflater.inflate(R.layout.magic_camera_fragment_tab, container, false) as RecyclerView
        view.adapter = adapter
        list = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding a destroyed view between
        // onDestroyView and the next onCreateView.
        list = null
    }

    /**
     * Does nothing while no view exists.
     */
    fun scrollToTop() {
        list?.scrollToPosition(0)
    }

    private class WallpaperAdapter(items: MutableList<WallpaperParam>) :
        BaseQuickAdapter<WallpaperParam, BaseViewHolder>(R.layout.magic_camera_item_wallpaper, items) {
        override fun convert(holder: BaseViewHolder, item: WallpaperParam) {
            holder.setText(R.id.wallpaper_name, item.imageText)
            Glide.with(holder.itemView).load(item.preUrl).into(holder.getView<ImageView>(R.id.wallpaper_image))
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_TITLE = "title"

        /** [type] names the page hosting the tab; [title] is the wallpaper category shown. */
        fun newInstance(type: String, title: String): TabFragment =
            TabFragment().apply { arguments = bundleOf(KEY_TYPE to type, KEY_TITLE to title) }
    }
}
