package com.mc.cpyr.base.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import base.ui.BindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A binding page with a view model: once the view exists, initData then initListener run. Work in
 * viewScope ends with the view, work in fragmentScope with the page.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : BindingFragment<B>() {
    private var viewJobs: CoroutineScope? = null

    abstract fun getVM(): ViewModel

    open fun initData() {}

    open fun initListener() {}

    /**
     * initData runs first, so listeners may rely on what it set up.
     */
    override fun initView() {
        initData()
        initListener()
    }

    /**
     * Made on first use after each view. onDestroyView cancels and drops it, so the next view gets
     * a fresh scope.
     */
    fun viewScope(): CoroutineScope = viewJobs ?: MainScope().also { viewJobs = it }

    fun fragmentScope(): CoroutineScope = uiScope

    override fun onDestroyView() {
        super.onDestroyView()
        viewJobs?.cancel()
        viewJobs = null
    }
}
