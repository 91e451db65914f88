/*
 * Runs the background-change edit screen: the face image from the intent goes through the edit
 * view model, and the returned cutout becomes a sticker over a background picked from a horizontal
 * thumbnail strip. LiveData chains drive it: faceImage starts processing, uploadResult triggers
 * fetchProcessedImage, processedImage adds the sticker, and an ErrorState on loadState opens an
 * error dialog. The list and the category tabs share tabRanges, so tab taps scroll the list and
 * user drags move the tab indicator. Saving waits for a closed reward video, renders the sticker
 * view to a bitmap and, on success, switches to the result panel.
 */
package com.mc.cpyr.molule_change_background.view.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import ad.dialog.AdDialogLauncher
import com.tool.ui.ext.onClick as singleClick
import com.core.kit.util.WindowStyler
import com.frame.android.core.ui.activity.BaseActivity
import com.basekit.android.framework.app.base.BaseApplication
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.mc.cpyr.common.dialog.ImageErrorDialog
import com.mc.cpyr.common.dialog.ImageHandleDialog
import com.mc.cpyr.camera.dialog.CheckFaceTipsDialog as TipsDialog
import com.mc.cpyr.common.model.ImageItem
import com.mc.cpyr.common.model.ImageList
import app.stats.StatsTracker
import com.mc.cpyr.camera.util.ImageCodec
import com.mc.cpyr.common.log.DebugLogger as LogHelper
import com.mc.cpyr.base.mvvm.ErrorState
import app.core.util.ContextHelper
import lib.common.module.core.ad.AdHelper
import com.mc.cpyr.molule_change_background.R
import com.mc.cpyr.molule_change_background.adapter.ThumbnailAdapter
import com.mc.cpyr.molule_change_background.databinding.ChangeBgEditBinding
import com.mc.cpyr.molule_change_background.sticker.DrawableSticker
import com.mc.cpyr.molule_change_background.sticker.StickerView
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment
import com.mc.cpyr.molule_change_background.view.dialog.ShareDialog
import core.app.main.changebg.view.viewmodel.EditViewModel as ImageViewModel
import com.mc.cpyr.molule_change_background.view.viewmodel.MainViewModel
import app.analytics.EventReporter
import com.statkit.sdk.api.SdkConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/change/background/edit")
class ChangeBgEditActivity : BaseActivity() {
    /**
     * Maps a tab index to a two-element [start, end) list of thumbnail positions, rebuilt whenever
     * the image list changes; it stays empty until data arrives, so tab taps and drags do nothing
     * before then.
     */
    private var tabRanges: HashMap<Int,MutableList<Int>> = HashMap()
    private var firstVisiblePosition = 0
    /**
     * Position of the highlighted thumbnail, -1 while none is chosen; a click on this same
     * position is ignored.
     */
    private var selectedIndex: Int = -1
    /**
     * True from a finger-down on the thumbnail list until a tab is selected; only while it is true
     * does onScrolled move the tab indicator, so scrolling caused by a tab tap does not feed back
     * into the tabs.
     */
    private var userTouching: Boolean = false
    /**
     * One dialog instance, shown while the face image is processed and dismissed when a result or
     * an error arrives.
     */
    private val handleDialog: ImageHandleDialog by lazy { ImageHandleDialog() }
    /**
     * Both view models are scoped to this activity through the plain NewInstanceFactory, so they
     * need no-argument constructors.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[MainViewModel::class.java]
    }
    private val imageViewModel: ImageViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ImageViewModel::class.java]
    }
    private lateinit var thumbnailAdapter: ThumbnailAdapter
    private var thumbnails: List<ImageItem> = mutableListOf()
    private val thumbnailLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
    /**
     * Resolved lazily from binding, so it must not be touched before setupContentView assigns
     * binding.
     */
    private val stickerView: StickerView by lazy {
        binding.stickerView
    }
    /**
     * Filled from intent extras in setupContentView; reading any of them before that, or when the
     * intent had no extras, throws.
     */
    private lateinit var currentImageUrl: String
    private lateinit var currentImageName: String
    private lateinit var selectFaceImage: String
    private lateinit var binding: ChangeBgEditBinding

    /**
     * Relies on binding and the intent fields from setupContentView. Order matters:
     * setupThumbnails creates thumbnailAdapter, which the imageList observer registered in
     * observeMainViewModel then fills.
     */
    override fun initView() {
        WindowStyler.applyWindowStyle(window)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        StatsTracker.instance.logCutoutPageShow()
        // Stickers start unlocked and constrained; a successful save locks them and the
        // continue-editing button unlocks them again.
        stickerView.setLocked(false)
        stickerView.setConstrained(true)
        btnClickHandle()
        imageLoadHandle()
        setupThumbnails()
        observeMainViewModel()
    }

    override fun setupContentView(savedInstanceState: Bundle?) {
        super.setupContentView(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@ChangeBgEditActivity, R.layout.change_bg_activity_edit)
        // Without extras this block is skipped and the lateinit fields stay unset.
        intent.extras?.apply {
            // getString returns null for a missing key, and toString turns that into the text
            // "null" rather than failing.
            currentImageUrl = getString("current_image_url").toString()
            LogHelper.logger().debug("图片链接为 = $currentImageUrl")
            currentImageName = getString("current_image_name").toString()
            LogHelper.logger().debug("图片名称为 = $currentImageName")
            selectFaceImage = getString("select_face_image").toString()
            LogHelper.logger().debug("选中待抠图的图片链接为 = $selectFaceImage")
            // Setting faceImage before its observer exists is enough: LiveData hands the latest
            // value to the observer added in imageLoadHandle, which then starts processing.
            imageViewModel.faceImage.value = selectFaceImage
            imageViewModel.imageName.value = currentImageName
        }
    }

    private fun btnClickHandle() {
        binding.apply {
            btnBack.singleClick {
                // A visible llPart3 means the image was already saved, so back leaves at once;
                // while editing, the user is asked to confirm first.
                if (llPart3.visibility == View.VISIBLE) {
                    StatsTracker.instance.logSavePageReturn()
                    finish()
                } else  if (llPart3.visibility == View.INVISIBLE) {
                    StatsTracker.instance.logCutoutPageReturn()
                    showExitDialog(
                        getString(R.string.change_bg_exit_tip1),
                        getString(R.string.change_bg_exit_tip2)
                    )
                }
            }
            editImagePart2.btnCancel.singleClick {
                StatsTracker.instance.logCutoutCancelClick()
                showExitDialog(
                    getString(R.string.change_bg_exit_tip1),
                    getString(R.string.change_bg_exit_tip2)
                )
            }
            editImagePart2.btnInputPicture.singleClick {
                StatsTracker.instance.logCutoutAddClick()
                GalleryDialogFragment.FACTORY.newInstance("ChangeBgEditActivity")
                    .showForResult(supportFragmentManager, "GalleryDialogFragment").subscribe { }
            }
            editImagePart2.btnSavePicture.singleClick {
                StatsTracker.instance.logCutoutSaveClick()
                // The save runs only after the reward video closes; AdStatusListener only toasts
                // on ERROR and ignores other statuses, so a failed video saves nothing.
                showRewardAd("bc_video") {
                    activityScope.launch {
                        // The rendered bitmap is also published on resultBitmap before
                        // ImageCodec.save writes it.
                        val bitmap = stickerView.createBitmap()
                        imageViewModel.resultBitmap.value = bitmap
                        val saveSucceeded = ImageCodec.save(this@ChangeBgEditActivity, bitmap)
                        if (saveSucceeded) {
                            // On success the editing panels hide and the result panel with its
                            // native ad shows; locking the stickers keeps the saved layout fixed
                            // while it is displayed.
                            llPart1.visibility = View.INVISIBLE
                            llPart2.visibility = View.INVISIBLE
                            llPart3.visibility = View.VISIBLE
                            AdHelper.loadNative(
                                "bczp_msg",
                                editImagePart3.changeBgEditAd,
                                this@ChangeBgEditActivity
                            ) {}
                            stickerView.setLocked(true)
                            Toast.makeText(BaseApplication.instance(), "已保存在系统相册", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(BaseApplication.instance(), "保存失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            editImagePart3.btnGoOnEdit.singleClick {
                StatsTracker.instance.logSaveGoOnClick()
                // Reverses the post-save switch: editing panels return, the result panel hides and
                // stickers become editable again.
                llPart1.visibility = View.VISIBLE
                llPart2.visibility = View.VISIBLE
                llPart3.visibility = View.INVISIBLE
                stickerView.setLocked(false)
            }
            editImagePart3.btnSharePicture.singleClick {
                LogHelper.logger().debug("name = ${SdkConfig.appPackageName()}")
                // Sharing is offered only when the host app has this one package name; any other
                // package shows a not-supported toast.
                if (SdkConfig.appPackageName() == "com.mc.cpyr.mhds") {
                    StatsTracker.instance.logSaveShareClick()
                    ShareDialog.newInstance().showForResult(supportFragmentManager,"shareDialog")
                } else {
                    ContextHelper.showToast("暂不支持分享功能")
                }
            }
        }
    }

    private fun dismissHandleDialog() {
        handleDialog.dismissDialog()
    }

    private fun showExitDialog(exitTitle: String, exitMessage: String) {
        StatsTracker.instance.logCutoutQuitPopupShow()
        val dialog = TipsDialog.newInstance(exitTitle, exitMessage).showForResult(supportFragmentManager, "TipsDialog2")
        // Any result other than -1 counts as confirmation and closes the screen; -1 keeps the user
        // here.
        dialog.subscribeBy(onSuccess = { if (it != -1) finish() })
    }

    private fun showHandleAnimation() {
        handleDialog.showForResult(supportFragmentManager, "imageHandleAni")
    }

    private fun imageLoadHandle() {
        // Shows the original image from the intent as the first background.
        MainScope().launch {
            Glide.with(this@ChangeBgEditActivity)
                .load(currentImageUrl)
                .into(binding.imageBg)
        }

        // Each background choice reloads imageBg; the drawable already shown is the placeholder,
        // so the old background stays visible until the new one loads, a fail image replaces it on
        // error, and dontAnimate skips the cross-fade.
        imageViewModel.backgroundUrl.observe(this) {
            MainScope().launch {
                binding.imageBg.let { reusableImageView ->
                    val backgroundRequest = Glide.with(this@ChangeBgEditActivity)
                        .load(it)
                        .dontAnimate()
                    val resource = backgroundRequest.placeholder(reusableImageView.drawable)
                        .error(R.drawable.change_bg_img_fail_mid)
                    resource.into(binding.imageBg)
                }
            }
        }

        imageViewModel.imageName.observe(this) { binding.title.text = it }

        imageViewModel.faceImage.observe(this) { faceImage ->
            StatsTracker.instance.logCutoutLoadingShow()
            LogHelper.logger().debug("压缩图片后交给Tx接口处理")
            showHandleAnimation()
            imageViewModel.processFaceImage(this, faceImage, 0, -1)
        }

        imageViewModel.uploadResult.observe(this) { data ->
            if (data != null && data.isSuccess()) {
                imageViewModel.fetchProcessedImage(data.result?.url!!)
            }
        }

        imageViewModel.processedImage.observe(this) { url ->
            dismissHandleDialog()
            if (url.isNullOrEmpty()) {
                LogHelper.logger().debug("图片不合规范")
                return@observe
            }
            LogHelper.logger().debug("观察到tx处理后的结果展示")
            val stickerBitmap = ImageCodec.load(this, url)
            val stickerDrawable = BitmapDrawable(resources, stickerBitmap)
            // Each result is added as a new sticker, so processing another face stacks a second
            // sticker instead of replacing the first.
            stickerView.addSticker(DrawableSticker(stickerDrawable))
        }

        imageViewModel.loadState.observe(this) { provider ->
            if (provider is ErrorState) {
                LogHelper.logger().debug("error msg = ${provider.message}")
                dismissHandleDialog()
                ImageErrorDialog.newInstance().showForResult(supportFragmentManager, "ImageErrorDialog")
                    .subscribeBy(onSuccess = {
                        if (it != -1) {
                            GalleryDialogFragment.FACTORY.newInstance("ChangeBgEditActivity")
                                .showForResult(supportFragmentManager, "GalleryDialogFragment").subscribe { }
                        }
                    })
            }
        }
    }

    private fun showRewardAd(area: String, onClose: () -> Unit) {
        // The listener's accept becomes the status callback, so onClose runs only when the video
        // reports CLOSE.
        AdHelper.showRewardVideo(area, supportFragmentManager, AdStatusListener(onClose)::accept)
    }

    private fun observeMainViewModel() {
        // Loading starts before observing; the observer still receives the latest list, and each
        // list refreshes the adapter and rebuilds tabRanges together so both stay aligned.
        mainViewModel.loadImages()
        mainViewModel.imageList.observe(this) { array ->
            mainViewModel.updateImageList(array)
            Log.d("ChangeBgMainActivity", "imageArr = ${array.items.firstOrNull()} ")
            thumbnailAdapter.setList(array.items)
            tabRanges = buildTabRanges(array)
        }

        // Tab position is the key into tabRanges, so the order of these names must match the group
        // order used by buildTabRanges.
        mainViewModel.tabNames.observe(this) { categoryNames ->
            setupTabs(categoryNames)
        }
    }

    // Maps each tab index to the [start, end) range of its images in the thumbnail list
    private fun buildTabRanges(images: ImageList): HashMap<Int, MutableList<Int>> {

        val tabRanges = HashMap<Int, MutableList<Int>>()
        var startPosition = 0
        var index = 0

        // Groups keep the order in which each category first appears, since mutableMapOf is a
        // LinkedHashMap; the ranges match list positions when each category's items sit together
        // in the list.
        val imageGroups = mutableMapOf<String, MutableList<ImageItem>>()

        for (image in images.items) {
            val groupKey = image.category
            imageGroups.getOrPut(groupKey) { mutableListOf() }.add(image)
        }

        // Example: category A with 3 items followed by B with 2 gives {0: [0, 3], 1: [3, 5]}.
        for ((_, items) in imageGroups) {
            val itemCount = items.size
            val endPosition = startPosition + itemCount
            tabRanges[index++] = mutableListOf(startPosition, endPosition)
            startPosition = endPosition
        }

        return tabRanges
    }

    private fun setupTabs(categoryNames: List<String>) {
        binding.apply {
            categoryNames.forEach {
                editImagePart1.tabLayout.apply {
                    val tab = newTab().setText(it)
                    addTab(tab)
                }
            }

            editImagePart1.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    StatsTracker.instance.logCutoutTabClick()
                    tab?.let {
                        EventReporter.instance.onEvent(
                            "Z_backgroud_cutout_tab_click",
                            mapOf("from" to it.text.toString())
                        )
                    }
                    // Cleared before scrolling so the onScrolled calls that follow leave the tab
                    // indicator alone.
                    userTouching = false
                    val position = tab?.position!!
                    // filterKeys yields at most the one entry for this tab; for example tab 1 with
                    // [3, 5] scrolls the list to position 3, and a tab without a range scrolls
                    // nothing.
                    val selectedRanges =
                        tabRanges.filterKeys { it == position }
                    selectedRanges.forEach {
                        LogHelper.logger().debug("value =  ${it.value[0]}")
                        editImagePart1.thumbnailRecycleView.scrollToPosition(it.value[0])
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun setupThumbnails() {

        // The adapter starts with the thumbnails list; the imageList observer later fills it
        // through setList.
        thumbnailAdapter = ThumbnailAdapter(thumbnails)
        thumbnailAdapter.apply {
            binding.editImagePart1.thumbnailRecycleView.adapter = this
            binding.editImagePart1.thumbnailRecycleView.layoutManager = thumbnailLayoutManager

            setOnItemClickListener(object : OnItemClickListener {

                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    LogHelper.logger().debug("当前点击的是 ${position}")
                    // Repeated taps on the already highlighted thumbnail are ignored.
                    if (selectedIndex != position) {
                        StatsTracker.instance.logCutoutPhotoClick()
                        EventReporter.instance.onEvent(
                            "Z_backgroud_cutout_photo_click",
                            mapOf("from" to thumbnails[position].name)
                        )
                        (adapter as ThumbnailAdapter).setSelectedPosition(position)
                        selectedIndex = position
                        // A full refresh redraws both the old and the new highlight.
                        adapter.notifyDataSetChanged()
                        // Setting backgroundUrl makes the observer in imageLoadHandle load the new
                        // background, and imageName updates the title.
                        imageViewModel.backgroundUrl.value = thumbnails[position].imageUrl
                        imageViewModel.imageName.value = thumbnails[position].name
                    }
                }
            })

            binding.editImagePart1.thumbnailRecycleView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    // Only the finger-down is recorded; returning false lets the list handle the
                    // touch and scroll as usual.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        userTouching = true
                    }
                    return false
                }
            })

            binding.editImagePart1.thumbnailRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Completes a deferred scroll from the third case of scrollToPosition on the
                    // next scroll-state change, calling it again now that the target is in view.
                    if (pendingScroll) {
                        pendingScroll = false
                        scrollToPosition(thumbnailLayoutManager, recyclerView, pendingPosition)
                    }
                }

                // While the user drags the list, keep the selected tab in sync with the visible group
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (userTouching) {
                        // Example: with ranges {0: [0, 3], 1: [3, 5]} and last visible position 4,
                        // only tab 1 matches; the last visible item, not the first, decides the
                        // tab.
                        val lastVisibleItemPosition =
                            thumbnailLayoutManager.findLastVisibleItemPosition()
                        val firstVisibleItemPosition =
                            thumbnailLayoutManager.findFirstVisibleItemPosition()

                        val intersection = LinkedHashMap<Int, MutableList<Int>>()
                        for ((key, value) in tabRanges) {
                            if (value[0] <= lastVisibleItemPosition &&
                                value[1] > lastVisibleItemPosition
                            ) intersection[key] = value
                        }
                        intersection.forEach {
                            LogHelper.logger().debug("key =  ${it.key}it.key")
                            // setScrollPosition only moves the indicator and, with true, the
                            // selected text; it does not select the tab, so onTabSelected does not
                            // fire and no list scroll follows.
                            binding.editImagePart1.tabLayout.setScrollPosition(it.key,0F,true)
                        }
                        firstVisiblePosition = firstVisibleItemPosition
                    }
                }
            })
        }
    }

    /**
     * Hand-off between scrollToPosition and onScrollStateChanged, set when the target lay beyond
     * the visible items.
     */
    private var pendingScroll: Boolean = false
    private var pendingPosition = 0

    fun scrollToPosition(
        manager: LinearLayoutManager,
        recyclerView: RecyclerView,
        position: Int
    ) {
        // Brings position to the left edge of the list. Example, with items 2 to 6 visible:
        // position 1 jumps directly, position 4 smooth-scrolls by the left offset of child 2, and
        // position 9 first jumps into view and is aligned on the next scroll-state change.
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()
        when {
            position <= firstItem -> {
                recyclerView.scrollToPosition(position)
            }

            position <= lastItem -> {
                // getChildAt counts attached views only, so the index is taken relative to the
                // first visible item.
                val childIndex = position - firstItem
                val childAt = recyclerView.getChildAt(childIndex)
                recyclerView.smoothScrollBy(childAt.left, 0)
            }

            else -> {
                // The jump only brings the item into view; the pending flag lets
                // onScrollStateChanged call this again to align it.
                recyclerView.scrollToPosition(position)
                pendingPosition = position
                pendingScroll = true
            }
        }
    }
}
