/*
 * Gives typed access to the scenes animation page's views: a root layout, a main image, a close
 * icon, a state Lottie animation and a recycler. It also covers a button made of a text, a loading
 * text and its own Lottie animation. The constructor finds each view by id under root. inflate
 * hands the layout resource to DataBindingUtil with the caller's parent and attach flag.
 */
package com.sample.main.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout news_fragment_scenes_anim (hand-written: no data binding compiler here). */
public class NewsFragmentScenesAnimBinding extends ViewsBinding {
    public final View rootLayout;
    public final ImageView scenesAnimIv;
    public final ImageView scenesAnimCloseIv;
    public final LottieAnimationView scenesAnimStateLottie;
    public final RecyclerView scenesAnimRecycler;
    public final TextView scenesAnimBtnTv;
    public final TextView scenesAnimBtnLoadingTv;
    public final LottieAnimationView scenesAnimBtnLottie;

    /**
     * Each lookup searches root itself and its descendants, so rootLayout may be root. An id
     * missing from the layout leaves its field null.
     */
    public NewsFragmentScenesAnimBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        scenesAnimIv = root.findViewById(R.id.scenes_anim_iv);
        scenesAnimCloseIv = root.findViewById(R.id.scenes_anim_close_iv);
        scenesAnimStateLottie = root.findViewById(R.id.scenes_anim_state_lottie);
        scenesAnimRecycler = root.findViewById(R.id.scenes_anim_recycler);
        scenesAnimBtnTv = root.findViewById(R.id.scenes_anim_btn_tv);
        scenesAnimBtnLoadingTv = root.findViewById(R.id.scenes_anim_btn_loading_tv);
        scenesAnimBtnLottie = root.findViewById(R.id.scenes_anim_btn_lottie);
    }

    public static NewsFragmentScenesAnimBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.news_fragment_scenes_anim, root, attachToRoot);
    }
}
