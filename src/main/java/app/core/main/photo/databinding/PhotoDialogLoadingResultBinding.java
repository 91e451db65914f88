package app.core.main.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout photo_dialog_loading_result (hand-written: no data binding compiler here). */
public class PhotoDialogLoadingResultBinding extends ViewsBinding {
    public PhotoDialogLoadingResultBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static PhotoDialogLoadingResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.photo_dialog_loading_result, root, attachToRoot);
    }
}
