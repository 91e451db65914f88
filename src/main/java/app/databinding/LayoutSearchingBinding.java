package app.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

import app.search.ui.SearchViewModel;

/**
 * Binding of layout layout_searching (hand-written: no data binding compiler here): hotNews's text
 * is bound both ways to viewModel.searchText.
 */
public class LayoutSearchingBinding extends ViewsBinding {
    public final EditText hotNews;
    public final View searchButton;
    public final View backButton;
    public final View hotBoardButton;
    public final RecyclerView keyList;
    private SearchViewModel viewModel;
    private boolean dirty;

    public LayoutSearchingBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        hotNews = root.findViewById(R.id.hot_news);
        searchButton = root.findViewById(R.id.search_button);
        backButton = root.findViewById(R.id.back_button);
        hotBoardButton = root.findViewById(R.id.hot_board_button);
        keyList = root.findViewById(R.id.key_list);
        hotNews.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null) {
                    viewModel.getSearchText().setValue(s.toString());
                }
            }
        });
    }

    public static LayoutSearchingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_searching, root, attachToRoot);
    }

    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getSearchText());
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        CharSequence text = viewModel == null ? null : viewModel.getSearchText().getValue();
        if (!TextUtils.equals(text, hotNews.getText())) {
            hotNews.setText(text);
        }
    }
}
