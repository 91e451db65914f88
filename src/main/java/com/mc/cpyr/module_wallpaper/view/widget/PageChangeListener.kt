package com.mc.cpyr.module_wallpaper.view.widget

/** What a [ViewPagerLayoutManager] reports of its pages. */
interface PageChangeListener {
    /** The pager settled on [adapterPosition]; [isNext] when it lies after the page before. */
    fun onPageSelected(adapterPosition: Int, isNext: Boolean)

    /** The page at [adapterPosition] left the screen; [isDown] when the pager moved forward. */
    fun onPageRelease(isDown: Boolean, adapterPosition: Int)

    /** The first page is laid out. */
    fun onInitComplete()
}
