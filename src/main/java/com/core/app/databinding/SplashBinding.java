/*
 * Holds the splash icon view, looked up once by id in the root at construction. It is null if the
 * layout has no such id.
 */
package com.core.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.uktandroidgic.mlctssquare.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout activity_splash (hand-written: no data binding compiler here). */
public class SplashBinding extends ViewsBinding {
    public final ImageView splashIconIv;

    public SplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        splashIconIv = root.findViewById(R.id.splash_icon_iv);
    }
}
