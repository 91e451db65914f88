/*
 * Picks its source from the flag given to newInstance: the catalogue's model items when true, the
 * device photos otherwise. Only each picture's imageUrl is kept. The grid loads each address with
 * Glide, and a tap logs a stats event and opens the scan route with that address as "path".
 */
package com.mc.cpyr.module_photo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogServer
import app.stats.StatsTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.camera.util.ImageCodec
import com.mc.cpyr.module_photo.R

/** A grid of photos to scan: the device's pictures, newest first, or the model pictures. */
class PhotoListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing key reads as false, which selects the device photos.
        val photos = if (requireArguments().getBoolean(KEY_MODEL)) {
            CatalogServer.items(CatalogServer.MODEL, null).mapTo(mutableListOf()) { it.imageUrl }
        } else {
            ImageCodec.devicePhotos(requireContext()).mapTo(mutableListOf()) { it.imageUrl }
        }
        val adapter = PhotoAdapter(photos)
        adapter.setOnItemClickListener { _, _, position ->
            StatsTracker.instance.logPhotoPagePhotoClick()
            // photos is the same list the adapter shows, so position indexes it directly.
            ARouter.getInstance().build("/photo/scan").withString("path", photos[position]).navigation(requireActivity())
        }
        val view = inflater.inflate(R.layout.photo_fragment_list, container, false) as RecyclerView
        view.adapter = adapter
        return view
    }

    private class PhotoAdapter(photos: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.photo_item, photos) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The item layout's root must itself be an ImageView, because the cast is on itemView;
            // otherwise binding throws ClassCastException.
            Glide.with(holder.itemView).load(item).into(holder.itemView as ImageView)
        }
    }

    companion object {
        private const val KEY_MODEL = "model"

        fun newInstance(model: Boolean): PhotoListFragment =
            PhotoListFragment().apply { arguments = bundleOf(KEY_MODEL to model) }
    }
}
