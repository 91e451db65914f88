package com.vellafen.wifispeed.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings (no data binding compiler here): a binding that holds its
 * layout's views and has no variables of its own. Subclasses look their views up by id.
 */
public abstract class ViewsBinding extends ViewDataBinding {
    /**
     * Plain views observe no fields, so the local field count is 0.
     */
    protected ViewsBinding(DataBindingComponent component, View root) {
        this(component, root, 0);
    }

    /** For a binding that observes localFieldCount observables (LiveData) of its variables. */
    protected ViewsBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // The plain tag is cleared, then setRootTag ties the root view to this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
