package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

import app.search.ui.SearchKey;

/**
 * Binding of layout item_search_keys (hand-written: no data binding compiler here): the root
 * TextView shows item.text.
 */
public class ItemSearchKeysBinding extends ViewsBinding {
    private SearchKey item;
    private boolean dirty;

    public ItemSearchKeysBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ItemSearchKeysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_keys, root, attachToRoot);
    }

    public SearchKey getItem() {
        return item;
    }

    public void setItem(SearchKey item) {
        this.item = item;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ((TextView) getRoot()).setText(item == null ? null : item.getText());
    }
}
