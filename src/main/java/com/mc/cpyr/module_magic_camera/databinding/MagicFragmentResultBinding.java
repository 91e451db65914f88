/*
 * Binds the result page layout, whose only direct field is the included result section. The image,
 * effect list, save and share buttons and ad container are all reached through cameraResultInc.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout magic_fragment_result (hand-written: no data binding compiler here). */
public class MagicFragmentResultBinding extends ViewsBinding {
    public final MagicIncludeResultBinding cameraResultInc;

    public MagicFragmentResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The nested binding looks up its ids under the include's root view, so that view must
        // exist in this layout.
        cameraResultInc = new MagicIncludeResultBinding(component, root.findViewById(R.id.camera_result_inc));
    }

    public static MagicFragmentResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.magic_fragment_result, root, attachToRoot);
    }
}
