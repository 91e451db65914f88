/*
 * Holds the award dialog's views and inflates the layout through the data binding library by its
 * id. The root itself is kept as a ConstraintLayout, and the other views are looked up once by id
 * when the binding is built. The fields are final, and one whose id the layout lacks stays null.
 */
package lib.common.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout libcommon_dialog_award (hand-written: no data binding compiler here). */
public class LibcommonDialogAwardBinding extends ViewsBinding {
    public final ConstraintLayout awardDialogRoot;
    public final TextView awardTitle;
    public final TextView awardSubTitle;
    public final TextView awardMyselfMoney;
    public final TextView awardBtnTv;
    public final AppCompatImageView awardBtnIv;
    public final LottieAnimationView awardClose;
    /**
     * awardAd is a FrameLayout, a ViewGroup that AdHelper.loadNative can take as its container.
     */
    public final FrameLayout awardAd;

    public LibcommonDialogAwardBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The layout's root view must be a ConstraintLayout, or the constructor throws
        // ClassCastException.
        awardDialogRoot = (ConstraintLayout) root;
        awardTitle = root.findViewById(R.id.award_title);
        awardSubTitle = root.findViewById(R.id.award_sub_title);
        awardMyselfMoney = root.findViewById(R.id.award_myself_money);
        awardBtnTv = root.findViewById(R.id.award_btn_tv);
        awardBtnIv = root.findViewById(R.id.award_btn_iv);
        awardClose = root.findViewById(R.id.award_close);
        awardAd = root.findViewById(R.id.award_ad);
    }

    /**
     * The returned binding is cast to this class.
     */
    public static LibcommonDialogAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.libcommon_dialog_award, root, attachToRoot);
    }
}
