package com.news.screen.ui.swipe

/** Stand-in for the news-feed SDK's swipe-back host: a page whose swipe-back gesture can be switched. */
interface SwipeBackHost {
    val swipeBackLayout: SwipeBackLayout?

    interface SwipeBackLayout {
        fun setSwipeGestureEnable(enable: Boolean)
    }
}
