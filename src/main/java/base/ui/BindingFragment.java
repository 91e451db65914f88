package base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the binding made by createBinding: initView runs once the view exists,
 * onShown each time the page comes to the front.
 */
public abstract class BindingFragment<B extends ViewDataBinding> extends Fragment {
    private B binding;

    public final B getBinding() {
        return this.binding;
    }

    public abstract B createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void clearViewCache();

    public void initView() {
    }

    public void onShown() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = createBinding(inflater, container);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData bound in the layout follows the view's lifecycle
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onShown();
    }
}
