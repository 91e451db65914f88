/*
 * Holds the gallery page's views and inflates that layout through the data binding library. Each
 * view is looked up once by id under the root when the binding is built, and a view whose id is
 * absent from the layout leaves its field null.
 */
package core.app.main.changebg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout change_bg_fragment_gallery (hand-written: no data binding compiler here). */
public class ChangeBgFragmentGalleryBinding extends ViewsBinding {
    public final FrameLayout changeBgPhotoAd;
    public final View backButton;
    public final View titleBar;
    public final View titleLayout;
    public final TextView title;
    public final View arrowIcon;
    public final RecyclerView photoList;

    public ChangeBgFragmentGalleryBinding(DataBindingComponent component, View root) {
        super(component, root);
        changeBgPhotoAd = root.findViewById(R.id.change_bg_photo_ad);
        backButton = root.findViewById(R.id.back_button);
        titleBar = root.findViewById(R.id.title_bar);
        titleLayout = root.findViewById(R.id.title_layout);
        title = root.findViewById(R.id.title);
        arrowIcon = root.findViewById(R.id.arrow_icon);
        photoList = root.findViewById(R.id.photo_list);
    }

    /**
     * DataBindingUtil picks the binding for this layout by its id; the result is cast to this
     * class where it is returned.
     */
    public static ChangeBgFragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.change_bg_fragment_gallery, root, attachToRoot);
    }
}
