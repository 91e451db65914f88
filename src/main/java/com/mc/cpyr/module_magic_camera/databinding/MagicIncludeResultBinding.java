/*
 * Holds the views of the result section: the back button, the result image, a tips group with its
 * video button, the effect list, a button group with save and share, and the ad container. Like
 * the header binding, it has no inflate helper and receives the included view as root from
 * MagicFragmentResultBinding.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout magic_include_result, included by magic_fragment_result. */
public class MagicIncludeResultBinding extends ViewsBinding {
    public final View cameraResultBackBtn;
    public final ImageView cameraResultIv;
    public final View cameraResultTipsGroup;
    public final TextView cameraResultLookVideoBtn;
    public final RecyclerView cameraResultList;
    public final View cameraResultBtnGroup;
    public final AppCompatButton cameraResultSaveBtn;
    public final View cameraResultShareBtn;
    /**
     * Typed as ViewGroup so callers can add child views to it. The cast happens on assignment, so
     * a non-ViewGroup under this id throws ClassCastException when the binding is built.
     */
    public final ViewGroup cameraResultAd;

    public MagicIncludeResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        cameraResultBackBtn = root.findViewById(R.id.camera_result_back_btn);
        cameraResultIv = root.findViewById(R.id.camera_result_iv);
        cameraResultTipsGroup = root.findViewById(R.id.camera_result_tips_group);
        cameraResultLookVideoBtn = root.findViewById(R.id.camera_result_look_video_btn);
        cameraResultList = root.findViewById(R.id.camera_result_list);
        cameraResultBtnGroup = root.findViewById(R.id.camera_result_btn_group);
        cameraResultSaveBtn = root.findViewById(R.id.camera_result_save_btn);
        cameraResultShareBtn = root.findViewById(R.id.camera_result_share_btn);
        cameraResultAd = root.findViewById(R.id.camera_result_ad);
    }
}
