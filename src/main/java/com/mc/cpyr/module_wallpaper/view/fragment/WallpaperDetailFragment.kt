/*
 * Shows a horizontally paged preview of the wallpapers passed in the fragment arguments, plays the
 * current item as a still image or a video, and lets the user unlock it through an ad dialog and
 * then apply it. currentIndex is the shared cursor: the page listener, the arrow buttons and the
 * unlock flow all read or move it, and isStaticImage and isVideoType judge the item it points at.
 * Unlocking sets the button text to the apply literal and marks the item's adBtnStatus, and the
 * button handler branches on that text. Still images are fetched into the view model's bitmap
 * LiveData. Videos are downloaded to WallpaperConfig.videoPath and applied through the system live
 * wallpaper chooser with VideoWallpaper.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.mc.cpyr.module_player.AmazingVideoPlayer
import com.mc.cpyr.module_player.PlayStatus
import com.mc.cpyr.module_wallpaper.R
import com.mc.cpyr.module_wallpaper.adapter.WallpaperPreviewAdapter
import com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding
import com.mc.cpyr.module_wallpaper.dialog.WallpaperDialog
import com.mc.cpyr.module_wallpaper.service.VideoWallpaper
import com.mc.cpyr.module_wallpaper.view.widget.PageChangeListener
import com.mc.cpyr.module_wallpaper.view.widget.ViewPagerLayoutManager
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperDetailViewModel
import app.camera.model.WallpaperParam
import app.stats.StatsTracker
import lib.shared.core.common.WallpaperConfig
import com.mc.cpyr.common.log.DebugLogger
import com.mc.cpyr.common.util.ImageDownloader
import com.mc.cpyr.base.ad.AdConfig
import com.mc.cpyr.base.fragment.BaseBindingFragment
import app.core.util.ContextHelper
import ad.dialog.AdDialogLauncher
import com.app.base.ads.core.model.info.AdStatus
import com.app.base.callback.ResultCallback
import com.support.ui.click.ViewClickBinder
import com.lib.core.common.app.context.AppContext
import lib.base.android.util.common.device.ScreenUtils
import string.decoding.table.EncodedStringTable
import app.analytics.EventReporter
import sdk.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered with ARouter under this path; callers must put "wp_image_index" and
 * "wp_image_show_list" in the arguments, which initData reads.
 */
@Route(path = "/wallpaper/detail")
class WallpaperDetailFragment : BaseBindingFragment<WallpaperFragmentDetailBinding>() {

    /**
     * Assigned only in initData from the arguments, so any access before that, or with no
     * arguments, throws for an uninitialized lateinit property.
     */
    private lateinit var wpImageList: ArrayList<WallpaperParam>

    private val viewModel: WallpaperDetailViewModel by lazy {
        // Keyed on the host activity, so every fragment in that activity asking for this class
        // gets the same instance and the same bitmapLiveData.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[WallpaperDetailViewModel::class.java]
    }
    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    private var lastClickTime = 0L
    /**
     * Created on first use; startVideoPlayback stops it for still images and reuses it for videos.
     */
    private val videoPlayer by lazy { AmazingVideoPlayer(requireContext(), this) }
    /**
     * Kept so that a new item click cancels the previous hide timer and restarts the 3-second
     * countdown.
     */
    private var playJob: Job? = null
    /**
     * Flipped on each preview item click: true shows wallpaperMlGroup and hides the unlock button,
     * false does the opposite.
     */
    private var mediaUnlocked = false
    /**
     * Index into wpImageList of the page on screen; -1 until initData reads the arguments, and
     * every type check and download uses it, so it must stay within 0..size-1.
     */
    private var currentIndex = -1
    /**
     * Set from the video download callback; applyWallpaperAction only sets a video wallpaper when
     * it is true and otherwise shows a still-downloading toast.
     */
    private var wallpaperDownloaded = false


    override fun getVM() = viewModel

    override fun initData() {
        super.initData()
        arguments?.let {
            currentIndex = it.getInt("wp_image_index")
            // The !! throws if the list key is absent; the index is not range-checked, so an index
            // outside the list fails at the title lookup below.
            wpImageList = it.getParcelableArrayList<WallpaperParam>("wp_image_show_list")!!
        }
        DebugLogger.logger()
            .log("WP带过来的参数为= " + wpImageList.size)
        DebugLogger.logger()
            .log("WP带过来的参数bigImageIndex为= " + currentIndex)

        binding.title.text = wpImageList[currentIndex].imageText
        val wallpaperPreviewAdapter = WallpaperPreviewAdapter(wpImageList)
        binding.imageRecycleView.adapter = wallpaperPreviewAdapter

        // Sets the layout manager and page listener; the listener's onInitComplete starts playback
        // of currentIndex.
        initViewPager()

        wallpaperPreviewAdapter.setOnItemClickListener { _, _, position ->
            lastClickTime = System.currentTimeMillis()
            DebugLogger.logger().log("当前点击为$position")
            // 0.1 显示左右箭头
            binding.btnArrLeft.visibility = View.VISIBLE
            binding.btnArrRight.visibility = View.VISIBLE
            // 0.2 启动延迟任务，隐藏左右箭头
            playJob?.cancel()
            // Waits on the IO dispatcher and switches to Main for the view changes, since views
            // may only be touched on the main thread; a later click cancels this job and restarts
            // the 3 seconds.
            playJob = viewScope().launch(Dispatchers.IO) {
                delay(3000)
                launch(Dispatchers.Main) {
                    binding.btnArrLeft.visibility = View.GONE
                    binding.btnArrRight.visibility = View.GONE
                }
            }
            // 1.1 切换标记组与解锁按钮的显示
            mediaUnlocked = mediaUnlocked.not()
            if (mediaUnlocked) {
                binding.wallpaperMlGroup.visibility = View.VISIBLE
                binding.btnAdUnlock.visibility = View.GONE
            } else {
                binding.wallpaperMlGroup.visibility = View.GONE
                binding.btnAdUnlock.visibility = View.VISIBLE
            }
        }

        binding.btnArrLeft.setOnClickListener {
            /**
             * 左箭头
             */
            if (currentIndex > 0) {
                currentIndex--
                binding.imageRecycleView.scrollToPosition(currentIndex)
                binding.title.text = wpImageList[currentIndex].imageText
                // 埋点：壁纸预览-切图点击
                StatsTracker.instance.logWallpaperPreviewCutClick()
                EventReporter.instance.onEvent("Z_wallpaper_preview_cut_click", mapOf("from" to "left_arrow"))
            }
        }
        binding.btnArrRight.setOnClickListener {
            /**
             * 右箭头
             */
            if (currentIndex < wpImageList.size - 1) {
                currentIndex++
                binding.imageRecycleView.scrollToPosition(currentIndex)
                binding.title.text = wpImageList[currentIndex].imageText
                // 埋点：壁纸预览-切图点击
                StatsTracker.instance.logWallpaperPreviewCutClick()
                EventReporter.instance.onEvent("Z_wallpaper_preview_cut_click", mapOf("from" to "right_arrow"))
            }
        }

        refreshUnlockText()
        ViewClickBinder.bind(binding.btnAdUnlock) {
            // The button text doubles as unlock state: the ad callback and onPageSelected set this
            // literal for unlocked items, and any other text falls back to the unlock-ad flow.
            if (binding.btnAdUnlock.text == "应用") {
                applyWallpaperAction()
            } else {
                requestUnlockAd()
            }
        }
    }



    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperFragmentDetailBinding {
        return WallpaperFragmentDetailBinding.inflate(inflater, container, false)
    }

    private fun refreshUnlockText() {
        // VIP users get a different label, but both labels still lead to requestUnlockAd.
        binding.btnAdUnlock.text = if (UserInfo.isVip()) "解锁壁纸" else "看视频解锁壁纸"
    }

    private fun downloadImageFile() {
        // Runs on IO because the download blocks, and uses postValue since setValue may only be
        // called on the main thread; currentIndex is read when the coroutine runs, so a page
        // change in between downloads the newer item.
        fragmentScope().launch(Dispatchers.IO) {
            val bitmap = ImageDownloader.download(wpImageList[currentIndex].imageUrl)
            viewModel.bitmapLiveData.postValue(bitmap)
        }
    }

    private fun requestUnlockAd() {
        // 埋点：壁纸预览-解锁点击
        StatsTracker.instance.logWallpaperPreviewUnlockClick()
        val name = AdConfig.unlockAdName()
        // Runs only when the dialog reports CLOSE (see AdResultListener); marking the item lets
        // onPageSelected restore the apply label after paging away and back.
        showAdDialog(name) {
            binding.btnAdUnlock.text = "应用"
            // 初始化adBtnStatus，控制item的解锁和应用按钮
            wpImageList[currentIndex].adBtnStatus = true

        }
        // Starts right after the dialog is requested, independent of the ad outcome; fileType "1"
        // fetches a bitmap, "2" saves the file to the video path, and any other type downloads
        // nothing.
        if (isStaticImage()) {
            downloadImageFile()
        } else if (isVideoType()) {
            val path = WallpaperConfig.videoPath
            DebugLogger.logger().log("path = $path")
            // Reset before the download so that a finished download for an earlier item does not
            // let applyWallpaperAction proceed for this one.
            wallpaperDownloaded = false
            ImageDownloader.downloadFile(wpImageList[currentIndex].imageUrl, path) { _, success ->
                wallpaperDownloaded = success
            }
        }
    }

    private fun initViewPager() {
        // The manager reports each settled page through PageChangeListener and signals
        // onInitComplete once ready.
        viewPagerLayoutManager = ViewPagerLayoutManager(activity).apply {
            binding.imageRecycleView.layoutManager = this

            orientation = LinearLayoutManager.HORIZONTAL
            binding.imageRecycleView.scrollToPosition(currentIndex)
            setPageListener(object : PageChangeListener {
                override fun onPageSelected(adapterPosition: Int, isNext: Boolean) {
                    DebugLogger.logger().log("onPageSelected = $adapterPosition")
                    // Must be set before startPlayAt, because the type checks inside playback read
                    // currentIndex, not the position argument.
                    currentIndex = adapterPosition
                    startPlayAt(adapterPosition)
                    binding.title.text = wpImageList[adapterPosition].imageText

                    // 根据布尔值 更新按钮显示文本
                    if (wpImageList[adapterPosition].adBtnStatus) {
                        binding.btnAdUnlock.text = "应用"
                    } else {
                        refreshUnlockText()
                    }
                }

                override fun onPageRelease(isDown: Boolean, adapterPosition: Int) {
                    DebugLogger.logger().log("onPageRelease = $adapterPosition")
                }

                override fun onInitComplete() {
                    DebugLogger.logger().log("onInitComplete")
                    // Starts playback for the page chosen from the arguments once the layout
                    // manager is ready.
                    startPlayAt(currentIndex)
                }

            })
        }
    }

    private fun startPlayAt(position: Int) {
        startVideoPlayback(position)
    }

    private fun startVideoPlayback(position: Int) {
        DebugLogger.logger().log("开始播放 = $position")
        // Returns quietly if the page's view is not laid out yet, so nothing plays for that call.
        val itemView = viewPagerLayoutManager!!.findViewByPosition(position) ?: return
        val viewHolderContainer = itemView.findViewById<ViewGroup>(R.id.rl_container)
        val wallpaperItemDetail = viewHolderContainer.findViewById<ImageView>(R.id.wallpaper_item_detail_img)
        val container = viewHolderContainer.findViewById<FrameLayout>(R.id.wall_paper_item_mediaContainer)
        // The type comes from currentIndex while the URL comes from position; callers keep the two
        // equal.
        if (isStaticImage()) {
            wallpaperItemDetail.visibility = View.VISIBLE
            videoPlayer.stop()
            Glide.with(wallpaperItemDetail)
                .load(wpImageList[position].imageUrl)
                .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .into(wallpaperItemDetail)
        } else if (isVideoType()) {
            // The video plays inside the item's media container while the still image stays shown
            // until READY arrives.
            videoPlayer.play(container, wpImageList[position].imageUrl,
                playListener = {
                    it.observe(this@WallpaperDetailFragment, Observer {
                        when (it.status) {
                            PlayStatus.BUFFERING -> {
                                DebugLogger.logger().log("PlayState.BUFFERING")
                            }
                            PlayStatus.READY -> {
                                DebugLogger.logger().log("PlayState.READY")
                                // Hides the cover image once playback is ready; the type is
                                // checked again against currentIndex at that moment.
                                if (isVideoType()) wallpaperItemDetail.visibility = View.GONE
                                else if (isStaticImage()) wallpaperItemDetail.visibility = View.VISIBLE
                            }
                            PlayStatus.PLAYING -> {
                                DebugLogger.logger().log("PlayState.PLAYING")
                            }
                            PlayStatus.COMPLETE -> {
                                DebugLogger.logger().log("PlayState.COMPLETE")
                            }
                            else -> {
                            }
                        }
                    })
                })
        }
    }

    private fun applyWallpaperAction() {
        // 埋点：壁纸预览-立即使用点击
        StatsTracker.instance.logWallpaperPreviewUseClick()
        if (isStaticImage()) {
            val wallpaperDialog = WallpaperDialog.instance()

            // Still images are applied through WallpaperDialog, shown with a tag from
            // EncodedStringTable.
            wallpaperDialog.show(parentFragmentManager, EncodedStringTable.decodeLowerU3())
        } else if (isVideoType()) {
            if (wallpaperDownloaded) {
                DebugLogger.logger().log("准备销毁壁纸")
                val wallpaperManager = WallpaperManager.getInstance(requireContext())
                // On API 28 (P) and above the current wallpaper is cleared before the check below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) wallpaperManager.clearWallpaper()
                // If the system's live wallpaper is already VideoWallpaper, only a success toast
                // is shown; otherwise the system chooser opens with VideoWallpaper preselected.
                if (isVideoWallpaperSet(requireContext())) {
                    Toast.makeText(AppContext.get(), "壁纸设置成功", Toast.LENGTH_SHORT).show()
                } else {
                    DebugLogger.logger().log("准备设置壁纸")
                    val intent = Intent()
                    // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the
                    // system preview for that service, where the user confirms.
                    intent.action = WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(
                            requireContext(),
                            VideoWallpaper::class.java
                        )
                    )
                    startActivity(intent)
                }
            } else {
                Toast.makeText(AppContext.get(), "壁纸正在下载", Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun isStaticImage(): Boolean {
        // fileType is compared as a string; "1" marks a still image.
        return wpImageList[currentIndex].fileType == "1"
    }

    private fun isVideoWallpaperSet(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // wallpaperInfo is null when the current wallpaper is not a live wallpaper, which counts
        // as not set.
        val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        val className = wallpaperInfo.component.className
        DebugLogger.logger().log("class name = $className")
        DebugLogger.logger().log("video simpleName = ${VideoWallpaper::class.simpleName}")
        DebugLogger.logger().log("video qualifiedName = ${VideoWallpaper::class.qualifiedName}")
        if (className.isNotEmpty()) {
            // Compares the fully qualified class name of the current live wallpaper component with
            // that of VideoWallpaper.
            return className == VideoWallpaper::class.qualifiedName
        }
        return false
    }

    private fun isVideoType(): Boolean {
        // "2" marks a video; items with any other value are neither, and the play, download and
        // apply branches all skip them.
        return wpImageList[currentIndex].fileType == "2"
    }


    override fun initListener() {
        binding.btnBack.setOnClickListener {
            // 埋点：壁纸预览-返回点击
            StatsTracker.instance.logWallpaperPreviewPageReturn()
            // Finishes the whole host activity rather than popping this fragment.
            requireActivity().finish()
        }


    }

    private fun showAdDialog(name: String, callback: () -> Unit) {
        // Shows the named ad dialog in this fragment's child fragment manager and forwards its
        // result to AdResultListener.
        AdDialogLauncher.INSTANCE.showStatusDialogByName(name, childFragmentManager, true, AdResultListener(callback))
    }

    /**
     * CLOSE runs the unlock callback, ERROR shows a load-failed toast and leaves the item locked,
     * and every other status is ignored.
     */
    private class AdResultListener(
        private val callback: () -> Unit
    ) : ResultCallback<AdStatus> {
        override fun accept(adStatus: AdStatus) {
            when (adStatus) {
                AdStatus.CLOSE -> callback.invoke()
                AdStatus.ERROR -> {
                    ContextHelper.showToast("视频加载失败")
                }
                else -> Unit
            }
        }
    }

}
