package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout layout_search_result (hand-written: no data binding compiler here). */
public class LayoutSearchResultBinding extends ViewsBinding {
    public final Toolbar titleBar;
    public final WebView webView;
    public final View reloadButton;

    public LayoutSearchResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = root.findViewById(R.id.title_bar);
        webView = root.findViewById(R.id.web_view);
        reloadButton = root.findViewById(R.id.reload_button);
    }

    public static LayoutSearchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_search_result, root, attachToRoot);
    }
}
