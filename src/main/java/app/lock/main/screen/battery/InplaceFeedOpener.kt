/*
 * Passes each clicked feed entry to FeedOpener and holds a back-press callback that closes an
 * embedded page. On back press the callback first disables itself and turns the swipe-back gesture
 * on again. If a fragment is held, it removes that fragment with a fade and makes the fragment
 * tagged webEmbed the primary navigation fragment. With no held fragment, it asks the activity to
 * go back on its UI scope.
 */
package app.lock.main.screen.battery

import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.transition.Fade
import androidx.transition.Slide
import com.base.lib.app.ui.page.ViActivity
import com.news.screen.ui.feed.FeedClickListener
import com.news.screen.ui.feed.FeedEntry
import com.news.screen.ui.feed.action.FeedOpener
import com.news.screen.ui.swipe.SwipeBackHost
import kotlinx.coroutines.launch

class InplaceFeedOpener(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: ViActivity
) : FeedClickListener {

    /**
     * Created enabled, so it catches back presses until resetBackState turns it off.
     */
    private val backCallback = RemoveWebOnBackPress()
    private val tag = "webEmbed"
    private var fragment: Fragment? = null

    override fun onFeedClick(feed: FeedEntry, view: View?) {
        FeedOpener.open(activity, feed)
    }


    fun resetBackState() {
        backCallback.isEnabled = false
        setSwipeEnabled(true)
    }

    /**
     * Does nothing when the activity is not a SwipeBackHost or its swipe layout is null.
     */
    fun setSwipeEnabled(enabled: Boolean) {
        (activity as? SwipeBackHost)?.let {
            val layout = it.swipeBackLayout
            layout?.let {
                it.setSwipeGestureEnable(enabled)
            }
        }

    }

    inner class RemoveWebOnBackPress : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Runs before the removal, so this callback stops catching later back presses and
            // swiping works again.
            resetBackState()
            fragment?.let {
                activity.supportFragmentManager.run {
                    val found = findFragmentByTag(tag)
                    val transaction = beginTransaction()
                    found?.also { shown ->
                        shown.reenterTransition = Slide(Gravity.RIGHT)
                        transaction.setPrimaryNavigationFragment(shown)
                    }
                    transaction.apply {
                        it.exitTransition = Fade()
                        remove(it)
                    }.commit()
                }
            } ?: run {
                activity.uiScope.launch {
                    activity.goBack()
                }
            }
        }
    }
}
