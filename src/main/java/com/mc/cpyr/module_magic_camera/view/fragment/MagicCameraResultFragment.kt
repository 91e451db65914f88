/*
 * Shows the outcome of a camera effect, lets the user pick among result variants, save the chosen
 * bitmap and request reprocessing. A successful value from Statistics.resultLiveData fills
 * currentResult and resultList. refreshResult sends the mode, selected item id and original image
 * to CameraResultViewModel.processResult. Its imageResult output is decoded and stored on
 * whichever item is selected. Selection is kept twice, as isSelected flags on the items and as the
 * selectedIndex field. The click listener updates both, while the save handler reads only the
 * field. resultAdapter must be assigned before the first result reaches the observer that calls
 * setList.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ads.core.model.info.AdStatus
import ad.dialog.AdDialogLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tz.gg.base.AppConfig
import com.bumptech.glide.Glide
import lib.common.module.core.ad.AdHelper
import com.mc.cpyr.base.anim.ButtonAnimator
import common.game.module.base.dialog.DialogHelper
import com.mc.cpyr.base.mvvm.BaseFragment
import com.mc.cpyr.base.mvvm.BaseViewModel
import app.core.util.ContextHelper
import app.camera.CameraMode
import com.mc.cpyr.camera.Statistics
import com.mc.cpyr.camera.dialog.CheckFaceTipsDialog
import app.camera.model.CameraData
import app.stats.StatsTracker
import com.mc.cpyr.common.log.DebugLogger
import com.mc.cpyr.camera.util.ImageCodec
import com.mc.cpyr.camera.viewmodel.CameraResultViewModel
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentResultBinding
import com.mc.cpyr.module_magic_camera.model.ResultItem
import com.mc.cpyr.module_magic_camera.util.ResultBuilder
import com.mc.cpyr.module_magic_camera.util.RoundedBitmapTransform
import com.mc.cpyr.module_magic_camera.view.adapter.ResultAdapter
import com.mc.cpyr.module_magic_camera.view.dialog.ToastDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/magic/camera/result")
class MagicCameraResultFragment : BaseFragment<MagicFragmentResultBinding>() {

    /**
     * lateinit, assigned partway through initLayout; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultAdapter: ResultAdapter
    /**
     * Stays null until a successful result arrives, so refreshResult falls back to an empty base64
     * string and BACK_CHILDHOOD.
     */
    private var currentResult: CameraData? = null
    /**
     * Replaced wholesale when a result arrives; its items' isSelected, result and isSaved fields
     * are then mutated in place.
     */
    private var resultList: List<ResultItem> = mutableListOf()
    /**
     * refreshResult, the share handler and the imageResult observer ignore this field and find the
     * selection from the isSelected flags instead.
     */
    private var selectedIndex = 1

    /**
     * Created on first use and bound to this fragment.
     */
    private val dialogHelper by lazy {
        DialogHelper(this)
    }

    /**
     * Hides the tips group before the dialog opens; only the neutral button acts here, finishing
     * the hosting activity, and other button indices are ignored.
     */
    override fun showErrorDialog(errMsg: String) {
        binding.cameraResultInc.cameraResultTipsGroup.visibility = View.GONE
        val title = getString(R.string.loading_check_face_tips_title)
        val desc = getString(R.string.loading_check_face_tips_sub_title)

        val dialog = CheckFaceTipsDialog.newInstance(title, desc)
        dialogHelper.show(dialog, parentFragmentManager, "TipsDialog") { idx ->
            if (idx == DialogInterface.BUTTON_NEUTRAL) {
                requireActivity().finish()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MagicFragmentResultBinding {
        return MagicFragmentResultBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the lazy view model, so the first call creates it, scoped to this fragment.
     */
    override fun provideViewModel(): BaseViewModel {
        return resultViewModel
    }

    private fun showVideoAd(adName: String, onAdShown: () -> Unit) {
        // The dialog is hosted in childFragmentManager, so it belongs to this fragment rather than
        // to its parent.
        AdDialogLauncher.INSTANCE.showStatusDialogByName(
            adName,
            childFragmentManager,
            true
        ) { status ->
            when (status) {
                // onAdShown runs as soon as the ad is shown, not when it finishes; a load failure
                // only shows a toast.
                AdStatus.SHOW_SUCCESS -> {
                    onAdShown()
                }

                AdStatus.ERROR -> {
                    ContextHelper.showToast("视频加载失败")
                }

                else -> {

                }
            }
        }
    }

    /**
     * Both the back button and the system back callback route here instead of popping this screen.
     */
    private fun navigateToMain() {
        ARouter.getInstance().build("/app/main").navigation()
    }

    private fun showSaveToast(text: String, success: Boolean) {
        val dialog = ToastDialog.newInstance(text, success)
        // The empty callback ignores whatever the toast dialog reports back.
        dialogHelper.show(dialog, parentFragmentManager, "ToastDialog") { }
    }

    // 显示结果图片
    private fun showResultBitmap(bitmap: Bitmap?) {
        // A null bitmap changes nothing, leaving the tips group and image view as they were.
        bitmap?.let {
            binding.cameraResultInc.cameraResultTipsGroup.visibility = View.VISIBLE

            val transform = RoundedBitmapTransform(it)

            // Glide loads the bitmap already rounded by transform(40), not the raw one.
            Glide.with(binding.cameraResultInc.cameraResultIv).load(transform.transform(40)).into(
                binding.cameraResultInc.cameraResultIv
            )
        }
    }

    // 按模式与位置上报点击统计
    private fun dispatchAction(mode: CameraMode, position: Int) {
        // Positions with no branch log nothing, for example position 0 in CARTOON or position 4 in
        // BACK_CHILDHOOD.
        when (mode) {
            CameraMode.BACK_CHILDHOOD -> when (position) {
                0 -> StatsTracker.instance.logChildhoodOImageClick()
                1 -> StatsTracker.instance.logChildhood10Click()
                2 -> StatsTracker.instance.logChildhood20Click()
                3 -> StatsTracker.instance.logChildhood30Click()
            }

            CameraMode.AGE_CHANGE -> when (position) {
                0 -> StatsTracker.instance.logAgedOImageClick()
                1 -> StatsTracker.instance.logAged50Click()
                2 -> StatsTracker.instance.logAged60Click()
                3 -> StatsTracker.instance.logAged70Click()
                4 -> StatsTracker.instance.logAged80Click()
            }

            CameraMode.CARTOON -> when (position) {
                1 -> StatsTracker.instance.logCartoonMyselfClick()
            }

            CameraMode.SWAP_GENDER -> when (position) {
                1 -> StatsTracker.instance.logGenderMaleClick()
                2 -> StatsTracker.instance.logGenderFemaleClick()
            }

            else -> {}
        }
    }

    /**
     * Results come back asynchronously through the imageResult observer in initLayout, not from
     * this call.
     */
    private fun refreshResult() {
        val originImgBase64 = currentResult?.base64 ?: ""
        val cameraMode = currentResult?.type ?: CameraMode.BACK_CHILDHOOD

        // This local shadows the field. With no item flagged, indexOfFirst gives -1 and
        // processResult receives id -1L.
        val selectedIndex = resultList.indexOfFirst { it.isSelected }
        val selectedId = if (selectedIndex != -1) resultList[selectedIndex].id else -1L
        resultViewModel.let {
            it.processResult(cameraMode, selectedId, originImgBase64)
        }
        binding.cameraResultInc.cameraResultTipsGroup.visibility = View.GONE
    }

    private val resultViewModel: CameraResultViewModel by lazy {
        // NewInstanceFactory builds the view model through its no-argument constructor; using this
        // fragment as the owner keeps it across configuration changes.
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            CameraResultViewModel::class.java
        )
    }

    override fun initLayout() {
        StatsTracker.instance.logResultPageShow()
        Statistics.logEvent("Z_result_page_show")
        ARouter.getInstance().inject(this)

        // The unlock button label depends on whether the app runs ad-free.
        if (AppConfig.isAdFree()) {
            binding.cameraResultInc.cameraResultLookVideoBtn.text = "马上解锁"
        } else {
            binding.cameraResultInc.cameraResultLookVideoBtn.text = "看视频马上解锁"
        }

        //按钮大小缩放动画
        ButtonAnimator.animateScale(binding.cameraResultInc.cameraResultLookVideoBtn, this@MagicCameraResultFragment, 1.0f, 1.3f, 800)

        // Null or unsuccessful results are ignored, leaving the previous state on screen.
        Statistics.resultLiveData.observe(this) {
            if (it != null && it.isSuccess) {
                currentResult = it.data
                showResultBitmap(currentResult?.bitmap)

                resultList = ResultBuilder.buildItems(currentResult)
                resultAdapter.setList(resultList)

                // The ad callback is asynchronous, so refreshResult runs right away, without
                // waiting for the ad. It then hides the tips group that showResultBitmap just
                // showed.
                showVideoAd("effect_video") {
                    StatsTracker.instance.logResultPageAdVideoShow()
                    Statistics.logEvent("Z_result_page_ad_vedio_show")
                }
                refreshResult()
            }
        }

        binding.cameraResultInc.cameraResultBackBtn.setOnClickListener {
            navigateToMain()
        }

        // currentResult is normally still null here, so this initial list is whatever
        // ResultBuilder builds for null.
        resultList = ResultBuilder.buildItems(currentResult)
        resultAdapter = ResultAdapter(resultList)
        binding.cameraResultInc.cameraResultList.adapter = resultAdapter
        binding.cameraResultInc.cameraResultList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // The order matters: the field and the flags are updated first, then the branches below
        // read resultList[selectedIndex] to decide what to show.
        resultAdapter.setOnItemClickListener { _, _, position ->
            dispatchAction(Statistics.currentMode(), position)
            selectedIndex = position
            binding.cameraResultInc.cameraResultTipsGroup.visibility = View.VISIBLE
            val previousSelectedIndex = resultList.indexOfFirst { it.isSelected }
            if (previousSelectedIndex != -1) {
                resultList[previousSelectedIndex].isSelected = false
            }
            resultList[position].isSelected = true

            // Three cases. A missing or failed result hides the action buttons and shows the
            // original photo. A success with a bitmap shows it with the buttons. A success without
            // a bitmap shows the original but leaves the button group's visibility untouched.
            if (resultList[selectedIndex].result?.success != true) {
                binding.cameraResultInc.cameraResultBtnGroup.visibility = View.GONE
                showResultBitmap(currentResult?.bitmap)
            } else if (resultList[selectedIndex].result?.bitmap != null) {
                binding.cameraResultInc.cameraResultBtnGroup.visibility = View.VISIBLE
                binding.cameraResultInc.cameraResultIv.setImageBitmap(resultList[selectedIndex].result?.bitmap)
                binding.cameraResultInc.cameraResultTipsGroup.visibility = View.GONE
            } else {
                showResultBitmap(currentResult?.bitmap)
            }

            // The save button mirrors the chosen item's isSaved flag, so an already saved item
            // cannot be saved again.
            if (resultList[selectedIndex].isSaved) {
                binding.cameraResultInc.cameraResultSaveBtn.isEnabled = false
                binding.cameraResultInc.cameraResultSaveBtn.text = "已保存"
            } else {
                binding.cameraResultInc.cameraResultSaveBtn.isEnabled = true
                binding.cameraResultInc.cameraResultSaveBtn.text = "保存"
            }
            // Redraws every row, because two items' selection flags may have changed.
            resultAdapter.notifyDataSetChanged()
        }
        binding.cameraResultInc.cameraResultSaveBtn.setOnClickListener { view ->
            StatsTracker.instance.logResultPageSaveClick()
            Statistics.logEvent("Z_result_page_save_click")
            val btn = view as AppCompatButton
            // The button is disabled before saving so repeated taps cannot start parallel saves;
            // after a save it is re-enabled only when another item is selected.
            btn.isEnabled = false
            // selectedIndex is the field, set on every item click and starting at 1, so a save
            // before any click targets the second item; if that item has no result bitmap,
            // nothing is saved and the button is enabled again.
            val resultImg = resultList[selectedIndex].result?.bitmap
            DebugLogger.logger().log("点击保存 resultImg = $resultImg")

            resultImg?.let { bmp ->
                uiScope.launch(Dispatchers.Main) {
                    // The coroutine runs on the main dispatcher, and its completion branches
                    // update the button and the item it indexes at that moment.
                    val ok = ImageCodec.save(requireContext(), bmp)
                    DebugLogger.logger().log("保存结果 = $ok")
                    if (ok) {
                        btn.text = "已保存"
                        resultList[selectedIndex].isSaved = true
                        showSaveToast(getString(R.string.result_save_suc_tips), true)
                    } else {
                        // On failure the button keeps the failure text and stays disabled; isSaved
                        // false lets the item be saved again after it is selected anew.
                        btn.text = "保存失败"
                        resultList[selectedIndex].isSaved = false
                        showSaveToast(getString(R.string.result_save_fail_tips), false)
                    }
                }
            } ?: run { btn.isEnabled = true }
        }

        binding.cameraResultInc.cameraResultShareBtn.setOnClickListener {
            StatsTracker.instance.logResultPageShareClick()
            Statistics.logEvent("Z_result_page_share_click")
            // This local is derived from the flags; only a toast is shown, and only when some item
            // is selected.
            val selectedIndex = resultList.indexOfFirst { it.isSelected }
            if (selectedIndex != -1) {
                ContextHelper.showToast(getString(R.string.result_fail_tips))
            }
        }

        binding.cameraResultInc.cameraResultLookVideoBtn.setOnClickListener {
            StatsTracker.instance.logResultPageAdVideoClick()
            Statistics.logEvent("Z_result_page_ad_vedio_click")
            // Reprocessing starts before the ad is shown, and the empty callback means showing the
            // ad triggers nothing further.
            refreshResult()
            showVideoAd("effect_video") {

            }
        }

        resultViewModel.imageResult.observe(this) { base64 ->
            if (base64 != null && base64.isNotEmpty()) {
                val bitmap = ImageCodec.decode(base64)
                // The decoded bitmap is stored as a successful result on the item selected now, so
                // reselecting it later shows it through the click listener's success branch.
                val index = resultList.indexOfFirst { it.isSelected }
                if (index != -1) {
                    resultList[index].result = ResultItem.ItemResult(true, bitmap)
                }
                binding.cameraResultInc.cameraResultIv.setImageBitmap(bitmap)
                binding.cameraResultInc.cameraResultBtnGroup.visibility = View.VISIBLE
            } else {
                binding.cameraResultInc.cameraResultTipsGroup.visibility = View.VISIBLE
            }

        }
        // Only a load error is surfaced, as a toast; other statuses are ignored.
        AdHelper.loadNative(
            "result_msg",
            adContainer = binding.cameraResultInc.cameraResultAd,
            owner = this@MagicCameraResultFragment
        ) { status ->
            when (status) {
                AdStatus.ERROR -> {
                    ContextHelper.showToast("视频加载失败")
                }

                else -> {

                }
            }
        }
        // The callback is tied to this fragment's lifecycle and is enabled from the start, so
        // while the fragment is active every back press opens the main route instead of the
        // default back action.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@MagicCameraResultFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToMain()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
