package com.lib.common.ui.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.MaybeSubject

/**
 * Dialog whose content is a binding: the window takes the size, gravity and background the
 * subclass gives; the result code set before closing reaches the showForResult subscriber.
 */
abstract class BaseBindingDialog<T : ViewDataBinding> : DialogFragment() {
    private var _binding: T? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    val binding: T get() = _binding!!

    /** -1 unless the dialog sets another code before it closes. */
    var resultCode = -1
    private var result: MaybeSubject<Int>? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogGravity(): Int = Gravity.CENTER

    open fun getBackgroundDrawable(): Drawable? = null

    open fun clearFindViewByIdCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createBinding(inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog's window exists. A null dialog or window skips it.
        dialog?.window?.let { window ->
            window.setLayout(getDialogWidth(), getDialogHeight())
            window.setGravity(getDialogGravity())
            // A null drawable leaves the window's own background.
            getBackgroundDrawable()?.let { window.setBackgroundDrawable(it) }
        }
    }

    /** Shows the dialog; the Maybe gives the result code when it closes. */
    fun showForResult(fm: FragmentManager, tag: String): Maybe<Int> {
        // A new subject each call. A second call before closing replaces the first, whose
        // subscriber then hears nothing.
        val subject = MaybeSubject.create<Int>()
        result = subject
        show(fm, tag)
        return subject
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emits resultCode once, then clears it so a later dismiss emits nothing. Without
        // showForResult, nothing is emitted.
        result?.onSuccess(resultCode)
        result = null
    }
}
