package com.mc.cpyr.module_photo.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mc.cpyr.module_photo.fragment.PhotoListFragment

/** The gallery's pages: the device's photos, then the model pictures. */
class GalleryPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    /**
     * Position 1 is the model pictures and every other position the device's photos. This must
     * stay in step with getItemCount.
     */
    override fun createFragment(position: Int): Fragment = PhotoListFragment.newInstance(position == 1)
}
