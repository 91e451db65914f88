/*
 * Builds the camera home screen: a grid of feature shortcuts in a collapsing app bar, and a tab
 * strip over a pager of TabFragment pages whose titles come from MagicCameraViewModel. The view
 * model is scoped to the host activity, so its wallpaper, tab and load-state data are shared with
 * that activity. Observers on the view lifecycle are bound in onCreateView, and initLayout fills
 * the toolbar and header. Each tabTextList emission rebuilds tabFragments, the pager adapter and
 * the tab mediator, while onResume re-observes loadState to toggle the loading views.
 * currentTabIndex, set on tab selection, tells the go-top button which page to scroll.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.core.common.app.context.AppContext
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mc.cpyr.base.dialog.MoreDialogHelper
import com.mc.cpyr.base.helper.FragmentDelegate
import com.mc.cpyr.base.mvvm.BaseFragment
import com.mc.cpyr.base.mvvm.BaseViewModel
import com.mc.cpyr.base.mvvm.ErrorState
import com.mc.cpyr.base.mvvm.LoadingState
import com.mc.cpyr.base.mvvm.SuccessState
import app.camera.CameraMode
import com.mc.cpyr.camera.Statistics
import com.mc.cpyr.common.log.DebugLogger
import app.stats.StatsTracker
import app.stats.UserPrefs
import com.mc.cpyr.common.viewmodel.MagicCameraViewModel
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentMainBinding
import com.mc.cpyr.module_magic_camera.model.FeatureItem
import com.mc.cpyr.module_magic_camera.view.adapter.FeatureAdapter
import com.tool.ui.ext.SettingsLauncher
import com.tool.ui.ext.onClick
import app.router.core.RouteNavigator
import com.tz.gg.base.AppConfig
import app.analytics.EventReporter
import com.tz.gg.pipe.h5.H5Play
import com.kit.base.service.locate.ServiceLocator
import org.common.dimen.DensityUtil

@Route(path = "/magic/camera/home")
class MagicCameraFragment : BaseFragment<MagicFragmentMainBinding>() {

    /**
     * Time in ms of the last header click. It is rewritten on every click, even dropped ones, so
     * tapping steadily every 800 ms never gets through.
     */
    private var lastClickTime = 0L
    /**
     * Written by onTabSelected and read by the go-top button to index tabFragments; it starts at
     * 0, the first tab.
     */
    private var currentTabIndex = 0
    private lateinit var adapter: FeatureAdapter
    private lateinit var wallpaperAdapter: FragmentStateAdapter

    /**
     * requireActivity() throws unless the fragment is attached, so this must first be read after
     * attachment.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[MagicCameraViewModel::class.java]
    }

    /**
     * Rebuilt in setupViewPager and emptied on ErrorState, which is why the go-top click checks
     * its size first.
     */
    val tabFragments: MutableList<TabFragment> by lazy { arrayListOf() }

    init {
        FragmentDelegate(this)
    }

    private val featureItems = mutableListOf<FeatureItem>()

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isNewUserMarkUnset()
    }

    /**
     * True only when the stored new-user mark is exactly 0.
     */
    private fun isNewUserMarkUnset(): Boolean {
        return UserPrefs.Companion.getInstance().newUserMark == 0L
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        DebugLogger.logger().log("MagicCameraFragment onCreateView")
        // bindObservers reads binding, so it runs only after super.onCreateView has produced the
        // view.
        bindObservers()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindObservers() {
        // The header stays pinned (NO_SCROLL) until the first wallpaper emission switches it to
        // SCROLL.
        clearScrollFlags()
        // Observers tied to viewLifecycleOwner end with the view and are bound again on the next
        // onCreateView.
        viewModel.wallpaperLiveData.observe(viewLifecycleOwner) {
            DebugLogger.logger().log("wallPaperLiveData为空")
            restoreScrollFlags()
            viewModel.updateWallpaper(it)
        }

        // Every emission, including one replayed to a new view, rebuilds all pages.
        viewModel.tabTextList.observe(viewLifecycleOwner) {
            DebugLogger.logger().log("MagicCameraFragment vm.tabTextList.observe1")
            DebugLogger.logger().log("MagicCameraFragment vm.tabTextList.observe2")
            setupViewPager(it)
        }

        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (verticalOffset < -1000) {
                    binding.magicCameraHomeGoTop.visibility = View.VISIBLE
                } else {
                    binding.magicCameraHomeGoTop.visibility = View.INVISIBLE
                }
            }
        )

        binding.magicCameraHomeGoTop.setOnClickListener {
            val barLayoutParams = binding.appBarLayout.layoutParams
            val appBarLayoutBehavior =
                (barLayoutParams as CoordinatorLayout.LayoutParams).behavior
            // A zero offset means the bar is already expanded, so the click does nothing then.
            if (appBarLayoutBehavior is AppBarLayout.Behavior) {
                if (appBarLayoutBehavior.topAndBottomOffset != 0) {
                    if (tabFragments.size > 0) {
                        // The current page's list is scrolled to the top first, then the offset is
                        // reset to 0 to re-expand the bar.
                        tabFragments[currentTabIndex].scrollToTop()
                        appBarLayoutBehavior.setTopAndBottomOffset(0)
                    }
                }
            }
        }

        binding.magicCameraInc.magicCameraMore.onClick {
            MoreDialogHelper.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // This observer uses the fragment itself as owner, not the view lifecycle, so it outlives
        // individual views; the one of the previous resume is removed first.
        viewModel.loadState.removeObservers(this)
        viewModel.loadState.observe(this) {
            when (it) {
                is LoadingState -> {
                    DebugLogger.logger().log("LoadState")
                    binding.magicCameraHomeLoading.visibility = View.VISIBLE
                    binding.magicCameraHomeLoadTip.visibility = View.VISIBLE
                }
                is SuccessState -> {
                    DebugLogger.logger().log("SuccessState")
                    binding.magicCameraHomeLoading.visibility = View.GONE
                    binding.magicCameraHomeLoadTip.visibility = View.GONE
                }
                is ErrorState -> {
                    DebugLogger.logger().log("ErrorState")
                    binding.magicCameraHomeLoading.visibility = View.VISIBLE
                    binding.magicCameraHomeLoadTip.visibility = View.VISIBLE
                    // Error shows the same views as Loading and also drops the pages, so go-top
                    // does nothing until tabTextList emits again.
                    tabFragments.clear()
                }
            }
        }

    }

    //header UI item
    private fun addFeatureItems() {
        // Insertion order here is the display order in the header list. Item positions map back to
        // this list on click. Each new view fills it afresh.
        featureItems.clear()
        featureItems.add(
            FeatureItem(
                CameraMode.BACK_CHILDHOOD,
                R.drawable.magic_camera_home_back_childhood_icon,
                CameraMode.BACK_CHILDHOOD.title,
                "点击看看童年的你"
            )
        )
        featureItems.add(
            FeatureItem(
                CameraMode.SWAP_GENDER,
                R.drawable.magic_camera_home_gender_icon,
                CameraMode.SWAP_GENDER.title,
                "一秒切换照片性别"
            )
        )
    }

    /**
     * SCROLL lets llInclude scroll off with the content, while NO_SCROLL in clearScrollFlags pins
     * it.
     */
    private fun restoreScrollFlags() {
        (binding.llInclude.layoutParams as AppBarLayout.LayoutParams)
            .setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            )
    }

    private fun clearScrollFlags() {
        (binding.llInclude.layoutParams as AppBarLayout.LayoutParams)
            .setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            )
    }

    private fun setupToolbar() {
        binding.magicCameraInc.magicCameraToolbar.setBackgroundResource(R.color.white)
        if (isAdded) {
            // 8 dp is converted to pixels; isAdded guards requireContext, which throws when the
            // fragment is detached.
            val padding = DensityUtil.dp(requireContext(), 8)
            binding.magicCameraInc.magicCameraToolbar.setPadding(padding, padding, padding, padding)
        }
        // For a host that is not an AppCompatActivity the cast yields null, and both action-bar
        // calls are skipped.
        val appCompatActivity = requireActivity() as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(binding.magicCameraInc.magicCameraToolbar)
        appCompatActivity?.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.magicCameraInc.magicCameraSetting.setOnClickListener {
            SettingsLauncher.launch(requireContext())
        }
        val hongbao = binding.magicCameraInc.magicCameraHongBao
        // INVISIBLE hides the hongbao button but keeps its space in the toolbar.
        if (AppConfig.isFullIntegrationVersion()) {
            hongbao.visibility = View.INVISIBLE
        } else {
            hongbao.visibility = View.VISIBLE
        }
        binding.magicCameraInc.magicCameraHongBao.setOnClickListener {
            val act = activity
            // activity is null once the fragment is detached, and then the click does nothing.
            if (act is Activity) {
                // If the lookup yields null, start is skipped.
                val h5Play = ServiceLocator.get("/h5/play") as H5Play?
                h5Play?.start(act)
            }
        }
    }

    private fun setupViewPager(list: List<String>) {
        // Old pages are dropped before one new TabFragment per title is created, each with the
        // same first argument.
        tabFragments.clear()
        list.forEach {
            tabFragments.add(TabFragment.newInstance("MAGIC_CAMERA_TAB_FRAGMENT", it))
        }

        // createFragment hands back the prebuilt instance rather than a new one; the count comes
        // from list, which matches tabFragments because both come from the same titles.
        wallpaperAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = tabFragments[position]
            override fun getItemCount() = list.size
        }

        // Keeps one page on each side of the current one alive. With saving disabled, the pager
        // does not restore its own state, so each rebuild starts from the adapter.
        binding.magicCameraHomeViewPager.offscreenPageLimit = 1
        binding.magicCameraHomeViewPager.setSaveEnabled(false)
        binding.magicCameraHomeViewPager.adapter = wallpaperAdapter

        // The listeners of the previous titles go with them.
        binding.magicCameraHomeTabLayout.clearOnTabSelectedListeners()
        // autoRefresh and smoothScroll are both true; each tab takes the title at its position.
        TabLayoutMediator(
            binding.magicCameraHomeTabLayout,
            binding.magicCameraHomeViewPager,
            true,
            true
        ) { tab, position ->
            tab.text = list[position]
        }.attach()

        binding.magicCameraHomeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Stores the position for go-top and reports a click event whose "from" value is the
            // tab text.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentTabIndex = tab?.position!!
                DebugLogger.logger().log("当前的tab select = $currentTabIndex, text = ${tab?.text}")
                StatsTracker.instance.logWallpaperFlowTabClick()
                EventReporter.instance.onEvent(
                    "Z_wallpaper_flow_tab_click",
                    mapOf("from" to tab?.text.toString())
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * The root is inflated without being attached to container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MagicFragmentMainBinding.inflate(
            inflater,
            container,
            false
        )

    override fun initLayout() {
        DebugLogger.logger().log("initLayout")
        DebugLogger.logger().log("趣拍packageName = " + AppContext.get().packageName)
        // For this package name the more button is removed, settings is hidden but keeps its
        // space, and the title text is replaced.
        if (AppContext.get().packageName == "com.mvideoc.qp") {
            binding.magicCameraInc.magicCameraMore.visibility = View.GONE
            binding.magicCameraInc.magicCameraSetting.visibility = View.INVISIBLE
            binding.magicCameraInc.magicCameraTitle.text = "美化"
        }
        setupToolbar()
        addFeatureItems()
        // The adapter gets featureItems itself, filled just above.
        adapter = FeatureAdapter(featureItems)
        binding.magicCameraInc.magicCameraList.adapter = adapter

        // The two-column grid applies only when isAdded holds; otherwise the layout's own manager
        // stays.
        if (isAdded) {
            // The grid has two columns.
            binding.magicCameraInc.magicCameraList.layoutManager = GridLayoutManager(requireContext(),2)
        }

        adapter.setOnItemClickListener { bindingAdapter, itemView, position ->
            val currentTime = System.currentTimeMillis()
            // The first click always passes, since lastClickTime starts at 0. For clicks at 5000
            // and 5600 ms the second is dropped (600 ≤ 1000), yet lastClickTime still becomes
            // 5600.
            if (currentTime - lastClickTime > 1000) {
                // 执行点击事件
                val type = featureItems[position].mode
                // The chosen mode is stored here before navigating, because the preview route is
                // built with no extras.
                Statistics.setMode(type)
                DebugLogger.logger().log("type = $type")
                // Only these four modes log a statistic; any other mode goes to the preview
                // without one.
                when (type) {
                    CameraMode.SWAP_GENDER -> StatsTracker.instance.logHomeGenderClick()
                    CameraMode.AGE_CHANGE -> StatsTracker.instance.logHomeAgedClick()
                    CameraMode.BACK_CHILDHOOD -> StatsTracker.instance.logHomeChildhoodClick()
                    CameraMode.CARTOON -> StatsTracker.instance.logHomeCartoonClick()
                    else -> {}
                }
                ARouter.getInstance().build("/photo/preview").navigation()
            }
            lastClickTime = currentTime
        }

        binding.magicCameraInc.magicBannerAnim.onClick {
            StatsTracker.instance.logHomeBannerClick()
            // Opens the background screen with an empty callback.
            RouteNavigator.navigate(requireActivity(), "/change/background/bg") {}
        }

    }


}
