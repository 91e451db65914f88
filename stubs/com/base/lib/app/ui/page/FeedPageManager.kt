package com.base.lib.app.ui.page

import androidx.fragment.app.Fragment

/** Stand-in for the news-feed SDK's page tracker: the feed page shown last. */
class FeedPageManager private constructor() {
    internal var page: Fragment? = null

    fun current(): Any? = page

    companion object {
        private val instance = FeedPageManager()

        fun instance() = instance
    }
}
