/*
 * Shows a lock-screen news feed page. On view creation it builds the feed fragment from the first
 * ad feed slot of type "4" and adds it to the container. If the builder's stream fails, FeedLoader
 * supplies the fragment instead. The bottom bar shows only when the switch argument set by
 * newInstance is true. The close button finishes the host activity, and the open button routes
 * into the current FeedPage before finishing it. Show and click events are reported through
 * EventReporter.
 */
package app.lock.main.screen.battery

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.EventReporter
import app.lock.main.ads.config.model.FeedSlots
import app.lock.main.screen.res.R
import app.vi.sdk.core.common.log.VLog
import base.ui.BindingFragment
import com.app.base.ads.core.AdConfigManager
import com.base.lib.app.ui.page.FeedPageManager
import com.base.lib.app.ui.page.ViActivity
import com.news.screen.data.feed.model.FeedSource
import com.news.screen.route.page.FeedPage
import com.news.screen.stream.builder.FeedBuilder
import com.news.screen.ui.feed.DefaultFeed
import com.news.screen.ui.feed.FeedFetcher
import com.news.screen.ui.feed.databinding.LockscreenBinding
import com.sample.main.app.log.AppLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class LockFeedFragment :  BindingFragment<LockscreenBinding>(){

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null when there is no config or no slot matches, and FeedBuilder receives it
        // unchanged.
        val cfg = selectFeedConfig()
        val builder = FeedBuilder(
            cfg,
            requireActivity(), needAction = false, needSearch = false,
            needShadow = true
        )
        val source = builder.source()
        // If the builder's fragment stream fails, a FeedFetcher stream for the same source
        // replaces it, and an error from that stream is only logged.
        builder.newFragmentObservable.onErrorResumeNext {
            FeedLoader(source).createFeedObservable()
        }.compose(this.bindUntilDestroy()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
            VLog.error(it, "new load error")
        }) {
            // commitAllowingStateLoss lets the add go through even when the fragment arrives after
            // its state has been saved.
            childFragmentManager.beginTransaction().apply {
                add(R.id.container, it, "newsFeed")
            }.commitAllowingStateLoss()
            AppLogger.logger().info("add newsFeed")
        }


        binding.closeBtn.setOnClickListener { //返回
            EventReporter.instance.onEvent("pop_close_click")
            requireActivity().finish()
        }
        // A missing argument bundle or key counts as false, so the bottom layout is hidden.
        if ( arguments?.getBoolean(PARAM_SWITCH, false) == true) {
            binding.lockBottomLyt.visibility = View.VISIBLE
        } else {
            binding.lockBottomLyt.visibility = View.GONE
        }

        binding.openBtn.setOnClickListener {//按钮 点击
            val page = FeedPageManager.instance().current()
            // When the current page is not a FeedPage, the click does nothing and the activity
            // stays open.
            if (page is FeedPage) {
                //点进去
                EventReporter.instance.onEvent("pop_button_click")
                val intent = Intent()
                intent.data = Uri.parse("news")
                page.router().open(requireContext(), intent)
                //关闭
                requireActivity().finish()
            }
        }
    }


    /**
     * Checks the slots in order, first to fourth, and returns the first whose type is "4". For
     * example, if only third and fourth match, it returns third. It returns null when the config
     * is absent or nothing matches.
     */
    fun selectFeedConfig(): FeedSlots.Slot? {
        return AdConfigManager.config()?.feedSlots()?.run {
            when {
                first()?.type() == "4" -> first()
                second()?.type() == "4" -> second()
                third()?.type() == "4" -> third()
                fourth()?.type() == "4" -> fourth()
                else -> null
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LockscreenBinding {
        return LockscreenBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onShown() {
        super.onShown()
        EventReporter.instance.onEvent("pop_page_show")
    }

    inner class FeedLoader(val source: FeedSource?) {

        /**
         * Returns the given source when it is non-null. Otherwise it builds a DefaultFeed and logs
         * a warning, and it does this on every read.
         */
        val resolvedSource: FeedSource
            get() {
                source?.let {
                    return it
                }
                val defaultFeed = DefaultFeed.create()
                AppLogger.logger().warn("news feed source is null. use default cfg!")
                return defaultFeed
            }

        /**
         * Loads through FeedFetcher in lock-screen mode with an empty string argument and maps
         * each loaded result to its fragment.
         */
        fun createFeedObservable(): Observable<Fragment> {

            val feedClickListener = InplaceFeedOpener(
                this@LockFeedFragment, requireActivity() as ViActivity
            )

            val fetcher = FeedFetcher(
                this@LockFeedFragment.requireActivity(),
                "", resolvedSource, isLockScreen = true
            )
            return fetcher.load().map { it.fragment() }
        }
    }

    companion object Factory {
        const val PARAM_SWITCH = "switch_param"

        /**
         * Stores needSwitch under PARAM_SWITCH, which onViewCreated reads to decide whether the
         * bottom layout is visible.
         */
        fun newInstance(needSwitch: Boolean): LockFeedFragment {
            val data = Bundle()
            data.putBoolean(PARAM_SWITCH, needSwitch)
            val feedFragment = LockFeedFragment()
            feedFragment.arguments = data
            return feedFragment
        }
    }
}
