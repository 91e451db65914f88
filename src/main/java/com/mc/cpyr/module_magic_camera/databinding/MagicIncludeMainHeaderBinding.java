/*
 * Holds the views of the camera home's header section: the toolbar and title, three tappable
 * views, a list and a banner animation view. It has no inflate helper; the enclosing main-page
 * binding builds it and passes the included view as root.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout magic_include_main_header, included by magic_fragment_main. */
public class MagicIncludeMainHeaderBinding extends ViewsBinding {
    public final Toolbar magicCameraToolbar;
    public final TextView magicCameraTitle;
    public final View magicCameraHongBao;
    public final View magicCameraSetting;
    public final View magicCameraMore;
    public final RecyclerView magicCameraList;
    public final View magicBannerAnim;

    /**
     * root must be the included header view. Every lookup runs beneath it, so an id shared with
     * the enclosing layout resolves to the header's copy.
     */
    public MagicIncludeMainHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
        magicCameraToolbar = root.findViewById(R.id.magic_camera_toolbar);
        magicCameraTitle = root.findViewById(R.id.magic_camera_title);
        magicCameraHongBao = root.findViewById(R.id.magic_camera_hong_bao);
        magicCameraSetting = root.findViewById(R.id.magic_camera_setting);
        magicCameraMore = root.findViewById(R.id.magic_camera_more);
        magicCameraList = root.findViewById(R.id.magic_camera_list);
        magicBannerAnim = root.findViewById(R.id.magic_banner_anim);
    }
}
