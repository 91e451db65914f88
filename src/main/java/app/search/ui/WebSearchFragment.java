/*
 * Shows search results in a WebView under a toolbar and lets the user reload or step back.
 * onActivityCreated sets up the WebView through an activity-scoped WebViewModel, takes the query
 * from the same activity-scoped SearchViewModel the input screen uses, hands it to the web model
 * as the keyword and loads the URL built from it. The toolbar's navigation button first lets the
 * web model go back within the page and asks the host only otherwise. onDestroyView stops and
 * destroys the WebView before clearing the view cache.
 */
package app.search.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.databinding.LayoutSearchResultBinding;
import base.ui.BackNavigator;
import base.ui.BindingFragment;
import base.ui.HostActivity;
import androidx.lifecycle.ViewModelProvider;
import web.WebViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class WebSearchFragment extends BindingFragment<LayoutSearchResultBinding> {
    public static final WebFragmentFactory Companion = new WebFragmentFactory(null);
    public HashMap viewCache;
    public final Lazy webViewModel = LazyKt.lazy(new WebViewModelInitializer());
    /**
     * Both view models are resolved lazily on first use, once the fragment has an activity.
     */
    public final Lazy searchViewModel = LazyKt.lazy(new SearchViewModelInitializer());

    public static final WebViewModel webViewModelOf(WebSearchFragment webSearchFragment) {
        return webSearchFragment.getWebViewModel();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        String query;
        super.onActivityCreated(bundle);
        Toolbar toolbar = getBinding().titleBar;
        toolbar.setTitle("返回");
        WebViewModel webViewModel = getWebViewModel();
        WebView webView = getBinding().webView;
        // WebView setup runs before any URL is loaded further down.
        webViewModel.setupWebView(webView, "", null, false);
        CharSequence charSequence = getSearchViewModel().getSearchText().getValue();
        // A null search text becomes "", which buildSearchUrl turns into the board page.
        if (charSequence == null || (query = charSequence.toString()) == null) {
            query = "";
        }
        // The keyword is set before loadUrl, so the web model already holds it when the page
        // starts loading.
        getWebViewModel().setKeyword(query);
        getBinding().reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebSearchFragment.onReloadClicked(WebSearchFragment.this, view);
            }
        });
        getBinding().webView.loadUrl(buildSearchUrl(query));
    }

    public static final class WebFragmentFactory {
        public WebFragmentFactory() {
        }

        public WebFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final WebSearchFragment newInstance(String query) {
            Bundle bundle = new Bundle();
            // Stored under "searchKey"; onActivityCreated in this class reads the shared search text
            // instead of this argument.
            bundle.putString("searchKey", query);
            WebSearchFragment webSearchFragment = new WebSearchFragment();
            webSearchFragment.setArguments(bundle);
            return webSearchFragment;
        }
    }

    public static final void onReloadClicked(WebSearchFragment webSearchFragment, View view) {
        WebViewModel webViewModel = WebSearchFragment.webViewModelOf(webSearchFragment);
        WebView webView = webSearchFragment.getBinding().webView;
        webViewModel.reloadPage(webView);
    }

    public final class WebViewModelInitializer extends Lambda<WebViewModel> implements Function0<WebViewModel> {
        public WebViewModelInitializer() {
            super(0);
        }

        @Override
        public final WebViewModel invoke() {
            // NewInstanceFactory builds WebViewModel with its no-argument constructor; scoped to
            // the activity, the instance outlives this fragment's view.
            return new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(WebViewModel.class);
        }
    }

    public final class SearchViewModelInitializer extends Lambda<SearchViewModel> implements Function0<SearchViewModel> {
        public SearchViewModelInitializer() {
            super(0);
        }

        @Override
        public final SearchViewModel invoke() {
            return new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        }
    }

    public final String buildSearchUrl(String query) {
        // An empty query opens the fixed board page; otherwise the query is percent-encoded into
        // the word parameter, so "a b" becomes "a%20b". Callers must pass a non-null string, which
        // is why onActivityCreated replaces null with "".
        return query.length() == 0 ? "https://top.baidu.com/board" : "https://m.baidu.com/s?word=" + Uri.encode(query);
    }

    public final WebViewModel getWebViewModel() {
        return (WebViewModel) this.webViewModel.getValue();
    }

    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.searchViewModel.getValue();
    }

    @Override
    public LayoutSearchResultBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LayoutSearchResultBinding binding = LayoutSearchResultBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from stopping or destroying the WebView is caught and dropped, so
        // clearViewCache still runs.
        try {
            getBinding().webView.stopLoading();
            getBinding().webView.destroy();
        } catch (Exception unused) {
        }
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebSearchFragment.onNavigationClicked(WebSearchFragment.this, view);
            }
        });
    }

    // Goes back inside the web page first, then leaves the screen
    public static final void onNavigationClicked(WebSearchFragment webSearchFragment, View view) {
        // handleBack returning true means the web model used up the back step, so the host is not
        // asked.
        if (WebSearchFragment.webViewModelOf(webSearchFragment).handleBack(webSearchFragment.getBinding().webView)) {
            return;
        }
        // Otherwise only a HostActivity host is asked to go back; any other host, or none, leaves
        // the tap with no effect.
        Object x = webSearchFragment.getActivity();
        if (!(x instanceof HostActivity)) {
            x = null;
        }
        BackNavigator callback = (HostActivity) x;
        if (callback != null) {
            callback.goBack();
        }
    }
}
