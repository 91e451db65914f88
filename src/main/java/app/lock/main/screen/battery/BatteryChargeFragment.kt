/*
 * Runs the charging lock screen. It binds and refreshes the activity-scoped ChargeStateViewModel,
 * shows the battery level as text and as a Lottie progress frame, and pulses a charge effect while
 * the view is resumed. It also loads a news-feed child fragment into the container. The feed comes
 * from FeedBuilder, or from FragmentSourceProvider when that stream fails. The settings icon opens
 * a popup whose close item leads to a confirmation dialog; confirming turns smart charge off and
 * finishes the host activity.
 */
package app.lock.main.screen.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.anim.timer.PulseAnimator
import app.lifecycle.ext.LifecycleObservers
import app.lifecycle.ext.SimpleLifecycleObserver
import app.lock.main.ads.config.model.FeedSlots
import app.lock.main.data.state.ChargeStateViewModel
import app.lock.main.screen.res.R
import app.lock.main.screen.res.databinding.LscLayoutBatChaKlContainerBinding
import app.lock.main.screen.ui.LockSettings
import app.lock.main.screen.ui.Tracking
import app.power.monitor.battery.state.BatteryInfo
import app.power.monitor.battery.state.BatteryLiveData
import app.vi.sdk.core.common.log.VLog
import base.ui.BindingFragment
import com.app.base.ads.core.AdConfigManager
import com.base.lib.app.ui.page.ViActivity
import com.frame.android.core.ui.activity.BaseActivity
import com.news.screen.data.feed.model.FeedSource
import com.news.screen.stream.builder.FeedBuilder
import com.news.screen.ui.feed.DefaultFeed
import com.news.screen.ui.feed.FeedFetcher
import app.vi.sdk.rx.lottie.LottieAnim
import app.vi.sdk.rx.lottie.RxLottieLoader
import app.vi.sdk.secure.text.pool.Texts
import com.tz.gg.zz.lock.v.popup.EasyPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.math.max
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class BatteryChargeFragment : BindingFragment<LscLayoutBatChaKlContainerBinding>() {
    /**
     * Scoped to the activity, so fragments in the same activity share one instance. It is lazy
     * because requireActivity() throws until the fragment is attached.
     */
    private val viewModel = lazy { ViewModelProvider(requireActivity()).get(ChargeStateViewModel::class.java) }
    private fun getViewModel() = viewModel.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LscLayoutBatChaKlContainerBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The post defers popup setup until the current main-thread message has finished.
        binding.setting.let { iconSettings ->
            iconSettings.post { iconSettings?.let { showSettingsPopup(it) } }
        }

        binding.setViewModel(getViewModel())

        // The refresh runs inside uiScope rather than inline in this callback.
        uiScope.launch {
            getViewModel().refresh()
        }

        Tracking.tracker().logShow(Texts.j1())

        observeBatteryLevel()

        // The pulse starts again on every resume of the view lifecycle and is released when the
        // view is destroyed, so it ends with the view.
        val timer = PulseAnimator()
        timer.setDuration(2800L)
        LifecycleObservers.observe(viewLifecycleOwner.lifecycle, object : SimpleLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                timer.start(binding.chargeEffect)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                timer.release()
            }
        })

        // The slot from findFeedSlot may be null. The builder's own source is captured first so
        // the fallback can reuse it if the builder's fragment stream errors. Emissions stop on
        // destroy and are delivered on the main thread, where fragment transactions must run.
        val source = FeedBuilder(findFeedSlot(), requireActivity(), false, false, true).let {
            val feedSource = it.source()
            it.newFragmentObservable.onErrorResumeNext {
                FragmentSourceProvider(feedSource).createFragmentObservable()
            }.compose(bindUntilDestroy()).observeOn(AndroidSchedulers.mainThread())
        }
        // Each emitted fragment is added under the tag "newsFeed". commitAllowingStateLoss lets a
        // late emission commit after state is saved, but that transaction is not kept in the saved
        // state.
        source.subscribeBy(
            onError = ErrorLogger,
            onNext = {
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(R.id.container, it, "newsFeed")
                transaction.commitAllowingStateLoss()
                Tracking.tracker().logShow(Texts.k1())
            }
        )
    }

    // Picks the first feed slot whose type is "4".
    private fun findFeedSlot(): FeedSlots.Slot? {
        // Null when the config, its slots, or any matching slot is missing. The slots are checked
        // first to fourth, so the earliest match wins.
        var feedSlot: FeedSlots.Slot? = null

        AdConfigManager.config()?.feedSlots()?.let {
            feedSlot = if (it.first()?.type() == "4") {
                it.first()
            } else if (it.second()?.type() == "4") {
                it.second()
            } else if (it.third()?.type() == "4") {
                it.third()
            } else if (it.fourth()?.type() == "4") {
                it.fourth()
            } else {
                null
            }
        }

        return feedSlot
    }

    private fun observeBatteryLevel() {
        BatteryLiveData.get().observe(viewLifecycleOwner, object : Observer<BatteryInfo> {
            override fun onChanged(input: BatteryInfo) {
                val level = input.level()
                // Zero or negative readings are skipped, so the views keep their last state and
                // stay hidden until the first positive level arrives.
                if (level <= 0) {
                    return
                }

                binding.batteryLevel.let {
                    it.text = "$level%"
                    it.visibility = View.VISIBLE
                }

                binding.batteryProgress.let {
                    // Scales the level onto frames 1..58. For example, level 50 gives 58*50/100 =
                    // 29 and level 100 gives 58, while level 1 gives 0, which max raises to 1.
                    it.frame = max(58 * level / 100, 1)
                    it.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The animation composition is loaded once, on first visibility. Level updates that arrive
        // earlier still set the frame.
        val anim = LottieAnim("lsc/battery_progress.json", "")
        RxLottieLoader(anim).compose(bindUntilDestroy()).subscribeBy(
            onNext = { binding.batteryProgress.setComposition(it) }
        )
    }

    private fun showSettingsPopup(iconSettings: ImageView) {
        // Returns when the fragment is detached, because requireContext() would throw.
        context ?: return

        val easyPopup = EasyPopup.create()
        easyPopup.setFocusable(false)
        easyPopup.setContentView(requireContext(), R.layout.lsc__popupwindow_settings)
        easyPopup.setFocusAndOutsideEnable(true)
        // Dismissing the popup before the dialog opens also fires the dismiss listener below.
        easyPopup.setOnViewListener { contentView, popup ->
            contentView.findViewById<View>(R.id.pw_item_close_news).setOnClickListener {
                Tracking.tracker().logClick(Texts.l1())
                popup.dismiss()
                showCloseDialog()
            }
        }
        easyPopup.setOnDismissListener {
            Tracking.tracker().logClick(Texts.m1())
            // The click listener disables the icon while the popup shows; it is re-enabled 200 ms
            // after any dismissal.
            iconSettings.postDelayed({ iconSettings.isEnabled = true }, 200L)
        }
        easyPopup.apply()
        // Each click toggles the popup: it opens anchored to the icon, or it closes if already
        // showing.
        iconSettings.setOnClickListener {
            if (!easyPopup.isShowing) {
                Tracking.tracker().logClick(Texts.n1())
                easyPopup.showAtAnchorView(iconSettings, 2, 0)
                iconSettings.isEnabled = false
            } else {
                Tracking.tracker().logClick(Texts.o1())
                easyPopup.dismiss()
            }
        }
    }

    private fun showCloseDialog() {
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).run {
            setTitle(R.string.Sure_Close_Smart_Charge)
            setMessage(R.string.Sure_Close_Smart_Charge_Hint)
            // Confirming disables smart charge and shows a toast. It finishes the host only when
            // that host is a BaseActivity, with overridePendingTransition(0, 0) suppressing the
            // exit animation.
            setPositiveButton(R.string.yes_zh) { _, _ ->
                LockSettings.setSmartChargeEnabled(false)
                Toast.makeText(requireContext(), R.string.tip_smart_charge_closed, Toast.LENGTH_SHORT).show()

                activity?.let {
                    if (it is BaseActivity) {
                        it.finish()
                        it.overridePendingTransition(0, 0)
                    }
                }
            }
            setNegativeButton(R.string.no_zh) { _, _ -> }
            show()
        }
    }

    /**
     * Used as the feed stream's onError, so a failure is logged and the container stays empty.
     */
    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            VLog.error(e, Texts.o3())
        }
    }

    private inner class FragmentSourceProvider(private val source: FeedSource?) {
        fun createFragmentObservable(): Observable<Fragment> {
            val fragment: Fragment = this@BatteryChargeFragment
            // The cast throws ClassCastException if the host activity is not a ViActivity.
            InplaceFeedOpener(fragment, fragment.requireActivity() as ViActivity)
            // Only the fragment of each loaded result is emitted onward to the subscriber.
            return FeedFetcher(requireActivity(), "", resolveSource(), true).load().map { it.fragment() }
        }

        private fun resolveSource(): FeedSource {
            // A null source is replaced by DefaultFeed, and an event is logged each time this
            // fallback is taken.
            return source ?: DefaultFeed.create().also {
                Tracking.tracker().logEvent(Texts.F3())
            }
        }
    }

    companion object {
        fun create(): BatteryChargeFragment {
            return BatteryChargeFragment()
        }
    }
}
