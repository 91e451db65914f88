/*
 * Renders each SearchKey as a data-bound row for MultiTypeAdapter and reports taps through a
 * ResultCallback supplied by the owner. onCreateViewHolder inflates the row, bind stores the item
 * in the binding and sets the holder as the row's click listener, and onClick reads the item back
 * from the binding to pass it on.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ItemSearchKeysBinding;
import base.adapter.BindingViewHolder;
import com.app.base.callback.ResultCallback;
import com.drakeet.multitype.ItemViewBinder;

public final class SearchKeysAdapter extends ItemViewBinder<SearchKey, SearchKeysAdapter.KeyViewHolder> {
    public final ResultCallback<SearchKey> onKeyClicked;

    public SearchKeysAdapter(ResultCallback<SearchKey> onClicked) {
        this.onKeyClicked = onClicked;
    }

    public final ResultCallback<SearchKey> getOnKeyClicked() {
        return onKeyClicked;
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, SearchKey item) {
        holder.bind(item, holder.getBindingAdapterPosition());
    }

    @Override
    public KeyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemSearchKeysBinding binding = ItemSearchKeysBinding.inflate(inflater, parent, false);
        return new KeyViewHolder(binding);
    }

    public final class KeyViewHolder extends BindingViewHolder<SearchKey, ItemSearchKeysBinding> implements View.OnClickListener {

        public KeyViewHolder(ItemSearchKeysBinding binding) {
            super(binding);
        }

        @Override
        public void bind(SearchKey item, int position) {
            getBinding().setItem(item);
            getBinding().getRoot().setOnClickListener(this);
            // Applies the new item at once, so a reused row doesn't keep showing the previous key
            // until the next frame.
            getBinding().executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            // Reads the key from the binding, so a click reports the item most recently bound to
            // this row; a row with no item does nothing.
            SearchKey key = getBinding().getItem();
            if (key != null) {
                getOnKeyClicked().accept(key);
            }
        }
    }
}
