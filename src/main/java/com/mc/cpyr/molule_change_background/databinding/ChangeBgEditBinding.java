/*
 * Looks up the edit screen's views by id: the sticker view, the background image, a title, a back
 * button and three panel containers. A nested holder finds each panel's own views by searching
 * only inside its container, so those ids must sit under llPart1, llPart2 or llPart3. There is no
 * inflate here; the caller supplies an already inflated root.
 */
package com.mc.cpyr.molule_change_background.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.molule_change_background.sticker.StickerView;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout change_bg_activity_edit; its three panels are the editImagePart views. */
public class ChangeBgEditBinding extends ViewsBinding {
    public final StickerView stickerView;
    public final ImageView imageBg;
    public final TextView title;
    public final View btnBack;
    public final View llPart1;
    public final View llPart2;
    public final View llPart3;
    public final Part1 editImagePart1;
    public final Part2 editImagePart2;
    public final Part3 editImagePart3;

    public ChangeBgEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        stickerView = root.findViewById(R.id.sticker_view);
        imageBg = root.findViewById(R.id.image_bg);
        title = root.findViewById(R.id.title);
        btnBack = root.findViewById(R.id.btn_back);
        llPart1 = root.findViewById(R.id.ll_part1);
        llPart2 = root.findViewById(R.id.ll_part2);
        llPart3 = root.findViewById(R.id.ll_part3);
        // The containers must be found, because a null container makes the nested constructor
        // throw NullPointerException on findViewById.
        editImagePart1 = new Part1(llPart1);
        editImagePart2 = new Part2(llPart2);
        editImagePart3 = new Part3(llPart3);
    }

    /** The backgrounds: category tabs over the thumbnails. */
    public static final class Part1 {
        public final TabLayout tabLayout;
        public final RecyclerView thumbnailRecycleView;

        /**
         * Package-private, so only code in this package creates the holder; here it is built from
         * llPart1.
         */
        Part1(View root) {
            tabLayout = root.findViewById(R.id.tab_layout);
            thumbnailRecycleView = root.findViewById(R.id.thumbnail_recycle_view);
        }
    }

    /** The editing buttons. */
    public static final class Part2 {
        public final View btnCancel;
        public final View btnInputPicture;
        public final View btnSavePicture;

        Part2(View root) {
            btnCancel = root.findViewById(R.id.btn_cancel);
            btnInputPicture = root.findViewById(R.id.btn_input_picture);
            btnSavePicture = root.findViewById(R.id.btn_save_picture);
        }
    }

    /** The saved-result panel. */
    public static final class Part3 {
        /**
         * Typed as ViewGroup, so callers can add child views to it without a cast.
         */
        public final ViewGroup changeBgEditAd;
        public final View btnGoOnEdit;
        public final View btnSharePicture;

        Part3(View root) {
            changeBgEditAd = root.findViewById(R.id.change_bg_edit_ad);
            btnGoOnEdit = root.findViewById(R.id.btn_go_on_edit);
            btnSharePicture = root.findViewById(R.id.btn_share_picture);
        }
    }
}
