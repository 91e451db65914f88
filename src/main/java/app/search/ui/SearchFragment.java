/*
 * Shows the search input screen: a text field bound to an activity-scoped SearchViewModel, a
 * wrapping list of hot keys, and back, search and hot-board buttons. onActivityCreated binds the
 * view model, seeds the search text from the GlobalStore "searchKey" entry when it holds non-empty
 * text, starts observing the hot keys and then asks for them to load, so each Success result
 * replaces the adapter's items. initView wires the listeners, and the search button, the
 * keyboard's search action, the hot-board button and a tapped key all end in
 * SearchViewModel.search with the host SearchActivity. Because the view model comes from the
 * activity's provider, other fragments of the same activity see the same search text.
 */
package app.search.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.vellafen.module.dazibao.ui.search.SearchActivity;

import app.databinding.LayoutSearchingBinding;
import com.drakeet.multitype.MultiTypeAdapter;
import base.data.GlobalStore;
import base.result.Resource;
import base.ui.BackNavigator;
import base.ui.BindingFragment;
import base.ui.HostActivity;
import base.ui.UiMetrics;
import base.util.KeyboardUtils;
import base.util.drawable.SpaceDrawable;
import com.app.base.callback.ResultCallback;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SearchFragment extends BindingFragment<LayoutSearchingBinding> {
    public static final SearchFragmentFactory Companion = new SearchFragmentFactory(null);
    public HashMap viewCache;
    /**
     * Single adapter for the key list; its SearchKey binder is registered in initView and its
     * items are replaced on every Success of the hot keys.
     */
    public final MultiTypeAdapter keyAdapter = new MultiTypeAdapter();
    /**
     * Resolved on the first getValue rather than at construction, so the activity lookup in the
     * initializer happens only once the fragment is attached.
     */
    public final Lazy searchViewModel = LazyKt.lazy(new SearchViewModelInitializer());

    /**
     * Static accessors let the static click and observer handlers below reach the instance
     * members.
     */
    public static final MultiTypeAdapter keyAdapterOf(SearchFragment searchFragment) {
        return searchFragment.keyAdapter;
    }

    public static final SearchViewModel searchViewModelOf(SearchFragment searchFragment) {
        return searchFragment.getSearchViewModel();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Gives the layout's binding expressions the shared view model to read from.
        getBinding().setViewModel(getSearchViewModel());
        Object stored = GlobalStore.Companion.getInstance().get("searchKey");
        CharSequence charSequence = null;
        // Only a stored CharSequence of length one or more overrides the search text; null,
        // another type or "" leaves the view model's current value untouched.
        CharSequence storedText = stored instanceof CharSequence ? (CharSequence) stored : null;
        if (true ^ (storedText == null || storedText.length() == 0)) {
            charSequence = storedText;
        }
        if (charSequence != null) {
            getSearchViewModel().getSearchText().setValue(charSequence);
        }
        // Observing with the view lifecycle owner ties the observer to this view, so it stops
        // after onDestroyView and a recreated view registers again.
        getSearchViewModel().getHotKeys().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object resource) {
                SearchFragment.onHotKeysChanged(SearchFragment.this, (Resource) resource);
            }
        });
        // The load is requested after the observer is in place, so its results reach
        // onHotKeysChanged.
        getSearchViewModel().loadHotKeys();
    }

    public static final class SearchFragmentFactory {
        public SearchFragmentFactory() {
        }

        public SearchFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a fragment with an empty argument Bundle; the starting text comes from
         * GlobalStore, not from arguments.
         */
        public final SearchFragment newInstance() {
            SearchFragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            searchFragment.setArguments(bundle);
            return searchFragment;
        }
    }

    /**
     * Only Success changes the list, replacing all items with its data cast to List; Loading and
     * Failure leave the shown keys as they are.
     */
    public static final void onHotKeysChanged(SearchFragment searchFragment, Resource resource) {
        if (resource instanceof Resource.Success) {
            searchFragment.keyAdapter.setItems((List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Loading) {
        } else {
            if (resource instanceof Resource.Failure) {
            }
        }
    }

    public final class SearchViewModelInitializer extends Lambda<SearchViewModel> implements Function0<SearchViewModel> {
        public SearchViewModelInitializer() {
            super(0);
        }

        @Override
        public final SearchViewModel invoke() {
            // Keyed to the activity, so this fragment and WebSearchFragment in the same activity
            // get the same SearchViewModel instance.
            return new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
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
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        LayoutSearchingBinding binding = LayoutSearchingBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().hotNews.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL is what arrives for the Enter key, and performClick sends every
                // accepted action through onSearchClicked. Returning true for every action id
                // consumes each action, including ones not matched here.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    SearchFragment.this.getBinding().searchButton.performClick();
                }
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
        // Registers the binder for SearchKey items; a tapped key runs onSearchKeyClicked.
        this.keyAdapter.register(SearchKey.class, new SearchKeysAdapter(new ResultCallback<SearchKey>() {
            @Override
            public final void accept(SearchKey searchKey) {
                SearchFragment.onSearchKeyClicked(SearchFragment.this, searchKey);
            }
        }));
        RecyclerView recyclerView = getBinding().keyList;
        // ROW with WRAP lays keys left to right and starts a new line when a row is full, so keys
        // of different widths pack like tags.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP));
        FlexboxItemDecoration flexboxItemDecoration = new FlexboxItemDecoration(requireContext());
        // The SpaceDrawable sized to the item spacing is drawn as an empty gap between
        // neighbouring keys and rows.
        flexboxItemDecoration.setDrawable(new SpaceDrawable(UiMetrics.INSTANCE.itemSpacing()));
        recyclerView.addItemDecoration(flexboxItemDecoration);
        // Lets keys near the edges draw into the list's padding instead of being cut off at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(this.keyAdapter);
    }

    public static final void onBackClicked(SearchFragment searchFragment, View view) {
        // Only a HostActivity host can go back; any other activity, or null when detached, makes
        // the tap do nothing.
        Object x = searchFragment.getActivity();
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
        // The text is trimmed first, so "  cats  " searches "cats", while null, "" or only spaces
        // such as "   " give no query and no search.
        CharSequence charSequence = SearchFragment.searchViewModelOf(searchFragment).getSearchText().getValue();
        CharSequence query = null;
        if (charSequence != null) {
            trimmed = StringsKt.trim(charSequence);
        } else {
            trimmed = null;
        }
        if ((true ^ (trimmed == null || trimmed.length() == 0)) == true) {
            query = trimmed;
        }
        if (query != null) {
            // The search needs a SearchActivity host; with any other host the tap is ignored.
            Object x = searchFragment.getActivity();
            if ((x instanceof SearchActivity)) {
                fallback = x;
            } else {
                fallback = null;
            }
            SearchActivity activity = (SearchActivity) fallback;
            if (activity != null) {
                SearchFragment.searchViewModelOf(searchFragment).search(query.toString(), activity);
            }
        }
    }

    public static final void onHotBoardClicked(SearchFragment searchFragment, View view) {
        Object fallback;
        Object x = searchFragment.getActivity();
        if (!(x instanceof SearchActivity)) {
            x = null;
        }
        fallback = x;
        SearchActivity activity = (SearchActivity) fallback;
        if (activity != null) {
            // Searches with an empty string, the one input for which
            // WebSearchFragment.buildSearchUrl picks the board page over a keyword search.
            SearchFragment.searchViewModelOf(searchFragment).search("", activity);
        }
    }

    public static final void onSearchKeyClicked(SearchFragment searchFragment, SearchKey searchKey) {
        Object fallback;
        Object x = searchFragment.getActivity();
        if (!(x instanceof SearchActivity)) {
            x = null;
        }
        fallback = x;
        SearchActivity activity = (SearchActivity) fallback;
        if (activity != null) {
            // Uses the key's text as stored, without the trimming the search button applies.
            SearchFragment.searchViewModelOf(searchFragment).search(searchKey.getText(), activity);
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        // Posting runs the focus step on a later pass of the main thread's queue, after the
        // current show work has finished.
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
        // A null Editable counts as length 0; for "abc" the selection goes to 3, after the last
        // character, and an empty field skips setSelection.
        int length = text == null ? 0 : text.length();
        if (length > 0) {
            searchFragment.getBinding().hotNews.setSelection(length);
        }
        searchFragment.getBinding().hotNews.requestFocus();
        KeyboardUtils.showKeyboard(editText);
    }
}
