/*
 * Runs a three-stage animation screen (preparing, optimizing, optimized) whose content and stage
 * decisions come from the activity-scoped ScenesViewModel. On first visibility it builds a
 * StepRunner and registers one callback step per stage. Each step hands the view model a
 * ResultCallback whose result resumes that step's continuation. Stage visuals are Lottie
 * animations on a shared state view, plus a button animation in the last stage. LiveData observers
 * feed the image, the list adapter and the button text, and finishCallback receives this fragment
 * and true when the runner finishes or the close icon is tapped.
 */
package app.news.scenes.anim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventReporter
import base.ui.BindingFragment
import com.airbnb.lottie.LottieDrawable
import com.app.base.callback.ResultCallback
import com.common.lib.app.base.helper.StepRunner
import com.common.lib.app.base.ui.ext.addCallbackStep
import com.drakeet.multitype.MultiTypeAdapter
import com.sample.main.app.log.AppLogger
import com.sample.main.app.news.item.SceneCardItem
import com.sample.main.app.news.item.SceneFooterItem
import com.sample.main.app.news.item.SceneHeaderItem
import com.sample.main.app.news.scenes.ScenesViewModel
import com.sample.main.app.news.scenes.provider.SceneCardProvider
import com.sample.main.app.news.scenes.provider.SceneFooterProvider
import com.sample.main.app.news.scenes.provider.SceneHeaderProvider
import com.sample.main.app.ui.databinding.NewsFragmentScenesAnimBinding
import com.support.base.callback.PairConsumer
import com.support.ui.click.ViewClickBinder
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class ScenesAnimFragment : BindingFragment<NewsFragmentScenesAnimBinding>() {
    companion object {
        /**
         * finishCallback is set only here, so a fragment created any other way reports nothing
         * through callFinish.
         */
        fun create(consumer: PairConsumer<Fragment, Boolean>): ScenesAnimFragment {
            return ScenesAnimFragment().apply {
                this.finishCallback = consumer
            }
        }
    }

    private var finishCallback: PairConsumer<Fragment, Boolean>? = null
    /**
     * Scoped to requireActivity(), so this fragment shares one ScenesViewModel instance with its
     * host activity, and reading it before the fragment is attached throws IllegalStateException.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ScenesViewModel::class.java) }
    /**
     * Both the close icon and the runner's onFinished hook go through this lambda; it always
     * reports true and does nothing while finishCallback is null.
     */
    private val callFinish: () -> Unit = {
        finishCallback?.accept(this@ScenesAnimFragment, true)
    }
    /**
     * Every class put into adapter.items must be registered here with a provider, because
     * MultiTypeAdapter picks the item view by the item's class.
     */
    private val adapter by lazy {
        MultiTypeAdapter().apply {
            register(SceneHeaderItem::class, SceneHeaderProvider())
            register(SceneCardItem::class, SceneCardProvider())
            register(SceneFooterItem::class, SceneFooterProvider())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewsFragmentScenesAnimBinding {
        return NewsFragmentScenesAnimBinding.inflate(inflater, container, false)
    }

    private fun observeViewModel() {
        // Using viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        viewModel.animImageRes.observe(viewLifecycleOwner) { drawableRes ->
            binding.scenesAnimIv.setImageResource(drawableRes)
        }

        viewModel.sceneItems.observe(viewLifecycleOwner) { list ->
            bindItems(list)
        }

        viewModel.buttonText.observe(viewLifecycleOwner) { buttonText ->
            binding.scenesAnimBtnTv.text = buttonText
        }
    }

    private fun bindItems(list: List<Any>) {
        // The adapter is attached on the first list emission, so the RecyclerView stays without an
        // adapter until data arrives.
        if (binding.scenesAnimRecycler.adapter == null) {
            binding.scenesAnimRecycler.adapter = adapter
        }
        adapter.items = list
        // The whole list is replaced and redrawn with no diffing, so the DefaultItemAnimator gets
        // no per-item changes to animate.
        adapter.notifyDataSetChanged()
    }

    /**
     * 显示“执行中”动画
     */
    private fun setWarningAnimation(visible: Boolean) {
        if (visible) {
            binding.scenesAnimStateLottie.apply {
                isVisible = true
                setImageAssetsFolder("n/l/scenes_warning/images")
                setAnimation("n/l/scenes_warning/data.json")
                // INFINITE means the warning animation loops until a later stage swaps the asset or
                // hides the view. Both warning stages reuse it, so it keeps playing through
                // preparing and optimizing.
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
                playAnimation()
            }
        } else {
            binding.scenesAnimStateLottie.isVisible = false
        }
    }

    /**
     * 显示“完成”动画
     */
    private fun setFinishAnimation(visible: Boolean) {
        if (visible) {
            binding.scenesAnimStateLottie.apply {
                isVisible = true
                setImageAssetsFolder("n/l/scenes_finish/images")
                setAnimation("n/l/scenes_finish/data.json")
                // A repeatCount of 0 plays the finish animation once, replacing the looping
                // warning asset on the same view.
                repeatCount = 0
                repeatMode = LottieDrawable.RESTART
                playAnimation()
            }
        } else {
            binding.scenesAnimStateLottie.isVisible = false
        }
    }

    private fun setButtonAnimation(visible: Boolean) {
        if (visible) {
            binding.scenesAnimBtnLottie.apply {
                isVisible = true
                setImageAssetsFolder("n/l/scenes_btn_finish")
                setAnimation("n/l/scenes_btn_finish/data.json")
                // This is a separate view from the state animation, so both finish animations play
                // at the same time.
                repeatCount = 0
                repeatMode = LottieDrawable.RESTART
                playAnimation()
            }
        } else {
            binding.scenesAnimBtnLottie.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // reportExtra is sent every time a view is created, not once per fragment instance.
        EventReporter.instance.onEvent(
            viewModel.reportExtra
        )
        observeViewModel()
    }

    override fun initView() {
        binding.apply {
            scenesAnimRecycler.apply {
                layoutManager =
                    LinearLayoutManager(this@ScenesAnimFragment.context)
                itemAnimator = DefaultItemAnimator()
            }
        }
        // When shown, the close icon can report finish while the step runner is still running,
        // independent of the runner's own finish.
        if (viewModel.pageOptions.showClose) {
            binding.scenesAnimCloseIv.isVisible = true
            ViewClickBinder.bind(binding.scenesAnimCloseIv) {
                callFinish()
            }
        } else {
            binding.scenesAnimCloseIv.isVisible = false
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val actionRunner = StepRunner.create().apply {
            // 全部步骤执行完毕后回调
            this.onFinished(Runnable {
                AppLogger.logger().e("PopupAnimFragment onFirstVisible: finishedAction")
                callFinish()
            })
            // The runner's default delay is placed between consecutive steps.
            this.setStepDelay(this.defaultStepDelay())
        }
        // 处理显示”准备中“
        addCallbackStep(this, actionRunner) { continuation ->
            AppLogger.logger().e("PopupAnimFragment onFirstVisible: 显示准备中")
            // The continuation resumes only when the view model calls this callback, so if it
            // never does, the runner stays on the preparing step.
            this@ScenesAnimFragment.onReady(ResultCallback<Boolean> { result ->
                continuation.resume(result)
            })
        }
        // 处理显示”优化中“
        addCallbackStep(this, actionRunner) { continuation ->
            AppLogger.logger().e("PopupAnimFragment onFirstVisible: 显示优化中")
            this@ScenesAnimFragment.onOptimizing(ResultCallback<Boolean> { result ->
                continuation.resume(result)
            })
        }
        // 处理显示”优化完成“
        addCallbackStep(this, actionRunner) { continuation ->
            AppLogger.logger().e("PopupAnimFragment onFirstVisible: 显示优化完成")
            this@ScenesAnimFragment.onOptimized(ResultCallback<Boolean> { result ->
                continuation.resume(result)
            })
        }

        // 在界面作用域中启动各步骤
        uiScope.launch {
            // The runner starts inside uiScope, so the steps and their view changes run in that
            // scope.
            actionRunner.start()
        }
    }


    /**
     * 准备中 - 由 viewModel 决定是否显示
     */
    private fun onReady(callback: ResultCallback<Boolean>) {
        // handlePreparing both stores the callback and returns whether to show the stage. When it
        // returns false, the whole root layout is hidden, but the step still waits for the
        // callback.
        val shouldShow = viewModel.handlePreparing(callback)
        if (!shouldShow) {
            binding.rootLayout.isVisible = false
            return
        }
        binding.rootLayout.isVisible = true
        setWarningAnimation(true)
    }

    /**
     * 优化中 - 由 viewModel 决定是否显示
     */
    private fun onOptimizing(callback: ResultCallback<Boolean>) {
        // Same pattern as onReady. Calling setWarningAnimation again reloads and restarts the same
        // looping asset.
        val shouldShow = viewModel.handleOptimizing(callback)
        if (!shouldShow) {
            binding.rootLayout.isVisible = false
            return
        }
        binding.rootLayout.isVisible = true
        setWarningAnimation(true)
    }

    /**
     * 优化完毕 - 由 viewModel 决定是否显示
     */
    private fun onOptimized(callback: ResultCallback<Boolean>) {
        // Only this stage swaps in the finish visuals. For example, if handleOptimized returns
        // true, the loading text is hidden and both one-shot animations start together.
        val shouldShow = viewModel.handleOptimized(callback)
        if (!shouldShow) {
            binding.rootLayout.isVisible = false
            return
        }
        binding.rootLayout.isVisible = true
        // The loading text is hidden so the button's finish animation takes its place.
        binding.scenesAnimBtnLoadingTv.isVisible = false
        setFinishAnimation(true)
        setButtonAnimation(true)
    }
}
