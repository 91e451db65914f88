/*
 * Base MVVM fragment: onCreate makes the view model and registers observers once per fragment
 * instance. Each new view inflates the data-bound layout, ties it to the view's lifecycle, then
 * runs initView and then initData. Loading dialogs are kept per tag and reused.
 */
package com.base.mvvm.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * MVVM fragment template: on create the view model ([createViewModel]) and its observers
 * ([initObserver]); then the data-bound layout [getLayoutId], [initView] and [initData].
 */
abstract class BaseVmFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {
    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: B
    protected lateinit var mViewModel: VM

    private val loadings = mutableMapOf<String, Dialog>()

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    open fun initObserver() {
    }

    open fun initView() {
    }

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        // Runs before any view exists, so observers registered here must not touch mBinding.
        initObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /** Shows the loading dialog kept under [tag]. */
    fun showLoading(tag: String) {
        // Each tag's dialog is built once and shown again on later calls, and the back button
        // cannot cancel it.
        loadings.getOrPut(tag) {
            Dialog(requireContext()).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
            }
        }.show()
    }

    fun hideLoading() {
        // Dismisses every kept dialog, whatever its tag, but keeps them for reuse.
        loadings.values.forEach { it.dismiss() }
    }
}
