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
import e.q.l0;
import web.WebViewModel;

import java.util.HashMap;

public final class WebSearchFragment extends BindingFragment<LayoutSearchResultBinding> {
    public static final WebFragmentFactory Companion = new WebFragmentFactory(null);
    public HashMap viewCache;
    public final l.e_2 webViewModel = l.g_2.b(new WebViewModelInitializer());
    public final l.e_2 searchViewModel = l.g_2.b(new SearchViewModelInitializer());

    public static final WebViewModel webViewModelOf(WebSearchFragment webSearchFragment) {
        return webSearchFragment.getWebViewModel();
    }

    @Override
    public void B0(Bundle bundle) {
        String str;
        super.B0(bundle);
        Toolbar toolbar = getBinding().titleBar;
        // The title reads "back" and works as the back control wired up in initView.
        toolbar.setTitle("返回");
        WebViewModel webViewModel = getWebViewModel();
        WebView webView = getBinding().webView;
        webViewModel.setupWebView(webView, "", null, false);
        // The keyword comes from the activity-scoped search model shared with the search screen,
        // not from the "searchKey" argument set by newInstance.
        CharSequence charSequence = (CharSequence) getSearchViewModel().getSearchText().f();
        // A missing search text becomes "", which buildSearchUrl maps to the hot board page.
        if (charSequence == null || (str = charSequence.toString()) == null) {
            str = "";
        }
        // The model gets the same keyword that is used for the first load below, so both agree.
        getWebViewModel().setKeyword(str);
        getBinding().reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebSearchFragment.onReloadClicked(WebSearchFragment.this, view);
            }
        });
        getBinding().webView.loadUrl(buildSearchUrl(str));
    }

    public static final class WebFragmentFactory {
        public WebFragmentFactory() {
        }

        public WebFragmentFactory(l.z.d.g_2 marker) {
            this();
        }

        public final WebSearchFragment newInstance(String str) {
            Bundle bundle = new Bundle();
            // Stored under "searchKey"; B0 in this class reads the shared search text instead of
            // this argument.
            bundle.putString("searchKey", str);
            WebSearchFragment webSearchFragment = new WebSearchFragment();
            webSearchFragment.S1(bundle);
            return webSearchFragment;
        }
    }

    public static final void onReloadClicked(WebSearchFragment webSearchFragment, View view) {
        WebViewModel webViewModel = WebSearchFragment.webViewModelOf(webSearchFragment);
        WebView webView = webSearchFragment.getBinding().webView;
        webViewModel.reloadPage(webView);
    }

    public final class WebViewModelInitializer extends l.z.d.m_2<WebViewModel> implements l.z.c.a<WebViewModel> {
        public WebViewModelInitializer() {
            super(0);
        }

        @Override
        public final WebViewModel b() {
            // Scoped to the host activity, so the web model outlives this fragment and is shared
            // with any other fragment of that activity that asks for it.
            WebViewModel webViewModel = (WebViewModel) new l0(J1(), new l0.d_2()).a(WebViewModel.class);
            return webViewModel;
        }
    }

    public final class SearchViewModelInitializer extends l.z.d.m_2<SearchViewModel> implements l.z.c.a<SearchViewModel> {
        public SearchViewModelInitializer() {
            super(0);
        }

        @Override
        public final SearchViewModel b() {
            // Same activity-scoped instance that SearchFragment uses, which is how the typed text
            // reaches this screen.
            SearchViewModel searchViewModel = (SearchViewModel) new l0(J1()).a(SearchViewModel.class);
            return searchViewModel;
        }
    }

    public final String buildSearchUrl(String str) {
        // An empty keyword opens the hot board; otherwise the keyword is URL-encoded, so "a b&c"
        // becomes "a%20b%26c" in the word parameter.
        return str.length() == 0 ? "https://top.baidu.com/board" : "https://m.baidu.com/s?word=" + Uri.encode(str);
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
    public void O0() {
        super.O0();
        try {
            // Loading is stopped before destroy so no callbacks arrive for a torn-down view; any
            // exception from either call is swallowed so the cache below is still cleared.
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
        // When the model reports it handled back, for example by going back in the page history,
        // the screen stays open.
        if (WebSearchFragment.webViewModelOf(webSearchFragment).handleBack(webSearchFragment.getBinding().webView)) {
            return;
        }
        Object x = webSearchFragment.x();
        // Only a HostActivity can navigate back; any other host, or none, makes this click do
        // nothing.
        if (!(x instanceof HostActivity)) {
            x = null;
        }
        BackNavigator callback = (HostActivity) x;
        if (callback != null) {
            callback.goBack();
        }
    }
}
