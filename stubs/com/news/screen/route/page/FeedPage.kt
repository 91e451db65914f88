package com.news.screen.route.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.base.lib.app.ui.page.FeedPageManager
import com.news.screen.data.feed.model.FeedSource

/** Stand-in for the news-feed SDK's feed page (no network): a plain page naming its feed source. */
class FeedPage : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { text = "News feed: " + requireArguments().getString(SOURCE) }

    override fun onResume() {
        super.onResume()
        FeedPageManager.instance().page = this
    }

    fun router() = Router

    /** Opens the SDK's pages by intent. */
    object Router {
        fun open(context: Context, intent: Intent) {
            context.startActivity(intent)
        }
    }

    companion object {
        private const val SOURCE = "source"

        fun create(source: FeedSource) = FeedPage().apply { arguments = Bundle().apply { putString(SOURCE, source.name) } }
    }
}
