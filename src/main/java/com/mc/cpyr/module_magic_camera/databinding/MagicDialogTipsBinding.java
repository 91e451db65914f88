/*
 * Keeps direct references to the four views of the tips layout, each looked up once by id when the
 * binding is built. Dialogs can then set the icon, title, description and button without searching
 * the view tree again.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout magic_dialog_tips (hand-written: no data binding compiler here). */
public class MagicDialogTipsBinding extends ViewsBinding {
    public final ImageView tipsIcon;
    public final TextView tipsTitle;
    public final TextView tipsDesc;
    public final View tipsButton;

    /**
     * If an id is missing from the inflated layout, its field stays null, because findViewById
     * returns null for that id.
     */
    public MagicDialogTipsBinding(DataBindingComponent component, View root) {
        super(component, root);
        tipsIcon = root.findViewById(R.id.tips_icon);
        tipsTitle = root.findViewById(R.id.tips_title);
        tipsDesc = root.findViewById(R.id.tips_desc);
        tipsButton = root.findViewById(R.id.tips_button);
    }

    public static MagicDialogTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.magic_dialog_tips, root, attachToRoot);
    }
}
