/*
 * Ties each dialog's result subscription to the page's lifecycle: show subscribes to the dialog's
 * result and adds the subscription to one CompositeDisposable, which is cleared on the owner's
 * ON_DESTROY.
 */
package common.game.module.base.dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lib.common.ui.dialog.BaseBindingDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/** Shows dialogs for a page and hands their result codes on while the page lives. */
class DialogHelper(owner: LifecycleOwner) {
    private val disposables = CompositeDisposable()

    init {
        // Once cleared, a result that arrives later reaches no onResult; clear, unlike dispose,
        // leaves the container usable for later adds.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })
    }

    fun show(dialog: BaseBindingDialog<*>, fm: FragmentManager, tag: String, onResult: (Int) -> Unit) {
        dialog.showForResult(fm, tag).subscribeBy(onSuccess = onResult).addTo(disposables)
    }
}
