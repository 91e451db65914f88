package base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** View holder of one list row made from a binding. */
public abstract class BindingViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public BindingViewHolder(B binding) {
        // The binding's root becomes this holder's item view, so each holder owns exactly one
        // binding.
        super(binding.getRoot());
        this.binding = binding;
    }

    public final B getBinding() {
        return this.binding;
    }

    /**
     * Fills the row with item. The binding is already set, so subclasses only write into its
     * views.
     */
    public abstract void bind(T item, int position);
}
