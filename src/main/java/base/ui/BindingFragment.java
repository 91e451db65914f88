package base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Fragment whose view is the binding made by createBinding: initView runs once the view exists,
 * onFirstVisible the first time and onShown each time the page comes to the front. Its coroutine
 * scope and the streams bound to it end when it is destroyed.
 */
public abstract class BindingFragment<B extends ViewDataBinding> extends Fragment {
    private B binding;
    private boolean shown;
    private CoroutineScope uiScope;
    /**
     * Completes once, on destroy. Streams using bindUntilDestroy stop then, and streams bound
     * after destroy end at once.
     */
    private final CompletableSubject destroyed = CompletableSubject.create();

    public final B getBinding() {
        return this.binding;
    }

    /** For subclasses that make the binding in their own onCreateView. */
    protected final void setBinding(B binding) {
        this.binding = binding;
    }

    public abstract B createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public void clearViewCache() {
    }

    public final CoroutineScope getUiScope() {
        // The scope is made on first use. A fragment that never asks for it has nothing to cancel.
        if (uiScope == null) {
            uiScope = CoroutineScopeKt.MainScope();
        }
        return uiScope;
    }

    public final <T> ObservableTransformer<T, T> bindUntilDestroy() {
        return upstream -> upstream.takeUntil(destroyed.toObservable());
    }

    public void initView() {
    }

    public void onFirstVisible() {
    }

    public void onShown() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept before its root is returned, so it is set by the time onViewCreated
        // runs.
        this.binding = createBinding(inflater, container);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData bound in the layout follows the view's lifecycle
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        // Runs after the lifecycle owner is set, so LiveData bound during initView already follows
        // the view.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // shown lives as long as the instance. onFirstVisible therefore runs once per instance,
        // always before the first onShown.
        if (!shown) {
            shown = true;
            onFirstVisible();
        }
        onShown();
    }

    @Override
    public void onDestroy() {
        // Tied to the fragment's destroy, not its view's. Streams and coroutines live on while the
        // fragment sits on the back stack without a view.
        super.onDestroy();
        destroyed.onComplete();
        if (uiScope != null) {
            CoroutineScopeKt.cancel(uiScope, null);
        }
    }
}
