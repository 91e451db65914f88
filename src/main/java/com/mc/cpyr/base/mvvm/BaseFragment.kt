package com.mc.cpyr.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A page of one binding and one view model: the binding is inflated with the view, initLayout
 * runs once the view exists, and an ErrorState of the view model reaches showErrorDialog.
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    val binding: VB get() = _binding!!

    /** Work tied to this page; cancelled when the page is destroyed. */
    val uiScope = MainScope()

    abstract fun provideViewModel(): BaseViewModel

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initLayout()

    open fun showErrorDialog(errMsg: String) {}

    /** Clears what a subclass caches of its view. */
    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
        // Tied to viewLifecycleOwner, so the observer ends with the view and a recreated view does
        // not add a second one.
        provideViewModel().loadState.observe(viewLifecycleOwner) {
            // Only ErrorState reaches the dialog; loading and success are not acted on here.
            if (it is ErrorState) showErrorDialog(it.message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // uiScope outlives view recreations and ends with the page. Once cancelled, it starts no
        // more work.
        uiScope.cancel()
    }
}
