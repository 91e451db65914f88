package app.search.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.vellafen.module.dazibao.ui.search.SearchActivity;

import app.databinding.LayoutSearchingBinding;
import base.adapter.MultiItemAdapter;
import base.data.GlobalStore;
import base.result.Resource;
import base.ui.BackNavigator;
import base.ui.BindingFragment;
import base.ui.HostActivity;
import base.ui.UiMetrics;
import base.util.KeyboardUtils;
import base.util.drawable.SpaceDrawable;
import core.callback.ResultCallback;
import e.q.a0;
import e.q.l0;

import java.util.HashMap;
import java.util.List;

import l.z.d.y;

public final class SearchFragment extends BindingFragment<LayoutSearchingBinding> {
    public static final SearchFragmentFactory Companion = new SearchFragmentFactory(null);
    public HashMap viewCache;
    public final MultiItemAdapter keyAdapter = new MultiItemAdapter(0, null, null, 7, null);
    public final l.e_2 searchViewModel = l.g_2.b(new SearchViewModelInitializer());

    public static final MultiItemAdapter keyAdapterOf(SearchFragment searchFragment) {
        return searchFragment.keyAdapter;
    }

    public static final SearchViewModel searchViewModelOf(SearchFragment searchFragment) {
        return searchFragment.getSearchViewModel();
    }

    @Override
    public void B0(Bundle bundle) {
        super.B0(bundle);
        getBinding().setViewModel(getSearchViewModel());
        // A non-empty CharSequence stored globally under "searchKey" pre-fills the input; anything
        // else, including an empty string, leaves the current text alone.
        Object stored = GlobalStore.Companion.getInstance().get("searchKey");
        CharSequence charSequence = null;
        CharSequence charSequence2 = stored instanceof CharSequence ? (CharSequence) stored : null;
        if (true ^ (charSequence2 == null || charSequence2.length() == 0)) {
            charSequence = charSequence2;
        }
        if (charSequence != null) {
            getSearchViewModel().getSearchText().o(charSequence);
        }
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // no duplicate observers survive a view rebuild.
        getSearchViewModel().getHotKeys().i(j0(), new a0() {
            @Override
            public final void d(Object obj) {
                SearchFragment.onHotKeysChanged(SearchFragment.this, (Resource) obj);
            }
        });
        // Loading starts after the observer is attached, so the first result is not missed.
        getSearchViewModel().loadHotKeys();
    }

    public static final class SearchFragmentFactory {
        public SearchFragmentFactory() {
        }

        public SearchFragmentFactory(l.z.d.g_2 marker) {
            this();
        }

        public final SearchFragment newInstance() {
            SearchFragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            searchFragment.S1(bundle);
            return searchFragment;
        }
    }

    public static final void onHotKeysChanged(SearchFragment searchFragment, Resource resource) {
        // Only success changes the key list; loading and failure leave the current keys shown.
        if (resource instanceof Resource.Success) {
            searchFragment.keyAdapter.T((List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Loading) {
        } else {
            if (resource instanceof Resource.Failure) {
            }
        }
    }

    public final class SearchViewModelInitializer extends l.z.d.m_2<SearchViewModel> implements l.z.c.a<SearchViewModel> {
        public SearchViewModelInitializer() {
            super(0);
        }

        @Override
        public final SearchViewModel b() {
            SearchViewModel searchViewModel = (SearchViewModel) new l0(J1()).a(SearchViewModel.class);
            return searchViewModel;
        }
    }

    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.searchViewModel.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public LayoutSearchingBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LayoutSearchingBinding binding = LayoutSearchingBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public void O0() {
        super.O0();
        clearViewCache();
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().hotNews.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 0, 3 and 6: no action, search and done
                if (actionId == 0 || actionId == 3 || actionId == 6) {
                    SearchFragment.this.getBinding().searchButton.performClick();
                }
                // Always reports the event as consumed, so the keyboard's default action never
                // runs.
                return true;
            }
        });
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchFragment.onBackClicked(SearchFragment.this, view);
            }
        });
        getBinding().searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchFragment.onSearchClicked(SearchFragment.this, view);
            }
        });
        getBinding().hotBoardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchFragment.onHotBoardClicked(SearchFragment.this, view);
            }
        });
        // Registers the adapter for SearchKey items; clicking a key searches for its text straight
        // away.
        this.keyAdapter.M(y.b(SearchKey.class), new SearchKeysAdapter(new ResultCallback<SearchKey>() {
            @Override
            public final void onResult(SearchKey searchKey) {
                SearchFragment.onSearchKeyClicked(SearchFragment.this, searchKey);
            }
        }));
        RecyclerView recyclerView = getBinding().keyList;
        // Flexbox lays the keys out as wrapping tags rather than a single column.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(K1(), 0, 1));
        FlexboxItemDecoration flexboxItemDecoration = new FlexboxItemDecoration(K1());
        // The spacer drawable sets the gap between tags, horizontally and vertically.
        flexboxItemDecoration.o(new SpaceDrawable(UiMetrics.INSTANCE.itemSpacing()));
        recyclerView.i(flexboxItemDecoration);
        // Lets items draw into the list padding so the tags are not clipped at the edges.
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(this.keyAdapter);
    }

    public static final void onBackClicked(SearchFragment searchFragment, View view) {
        Object x = searchFragment.x();
        if (!(x instanceof HostActivity)) {
            x = null;
        }
        BackNavigator callback = (HostActivity) x;
        if (callback != null) {
            callback.goBack();
        }
    }

    public static final void onSearchClicked(SearchFragment searchFragment, View view) {
        CharSequence trimmed;
        Object fallback;
        CharSequence charSequence = (CharSequence) SearchFragment.searchViewModelOf(searchFragment).getSearchText().f();
        CharSequence charSequence2 = null;
        if (charSequence != null) {
            // The text is trimmed first, so input of only spaces counts as empty and no search
            // happens.
            trimmed = l.f0.o_2.I0(charSequence);
        } else {
            trimmed = null;
        }
        if ((true ^ (trimmed == null || trimmed.length() == 0)) == true) {
            charSequence2 = trimmed;
        }
        if (charSequence2 != null) {
            Object x = searchFragment.x();
            // A search needs a SearchActivity host; under any other host the click is ignored.
            if ((x instanceof SearchActivity)) {
                fallback = x;
            } else {
                fallback = null;
            }
            SearchActivity activity = (SearchActivity) fallback;
            if (activity != null) {
                SearchFragment.searchViewModelOf(searchFragment).search(charSequence2.toString(), activity);
            }
        }
    }

    public static final void onHotBoardClicked(SearchFragment searchFragment, View view) {
        Object fallback;
        Object x = searchFragment.x();
        if (!(x instanceof SearchActivity)) {
            x = null;
        }
        fallback = x;
        SearchActivity activity = (SearchActivity) fallback;
        if (activity != null) {
            // The empty keyword is how the hot board is requested.
            SearchFragment.searchViewModelOf(searchFragment).search("", activity);
        }
    }

    public static final void onSearchKeyClicked(SearchFragment searchFragment, SearchKey searchKey) {
        Object fallback;
        Object x = searchFragment.x();
        if (!(x instanceof SearchActivity)) {
            x = null;
        }
        fallback = x;
        SearchActivity activity = (SearchActivity) fallback;
        if (activity != null) {
            SearchFragment.searchViewModelOf(searchFragment).search(searchKey.getText(), activity);
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        // Posted so focus and the keyboard are requested after the view is attached and laid out;
        // asking earlier may not show the keyboard.
        getBinding().hotNews.post(new Runnable() {
            @Override
            public final void run() {
                SearchFragment.focusSearchInput(SearchFragment.this);
            }
        });
    }

    // Puts the cursor at the end of the input, focuses it and opens the keyboard
    public static final void focusSearchInput(SearchFragment searchFragment) {
        EditText editText = searchFragment.getBinding().hotNews;
        Editable text = editText.getText();
        int length = text == null ? 0 : text.length();
        // The cursor is moved to the end only when there is text; with empty text it already sits
        // at position 0.
        if (length > 0) {
            searchFragment.getBinding().hotNews.setSelection(length);
        }
        searchFragment.getBinding().hotNews.requestFocus();
        EditText editText2 = searchFragment.getBinding().hotNews;
        KeyboardUtils.showKeyboard(editText2);
    }
}
