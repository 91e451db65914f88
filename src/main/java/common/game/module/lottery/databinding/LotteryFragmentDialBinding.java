/*
 * Holds the lottery page's views, found by id in the root, and builds the included dial's binding
 * on the view with id lottery_inc.
 */
package common.game.module.lottery.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

import common.game.module.lottery.mvvm.viewmodel.LotteryViewModel;

/** Binding of layout lottery_fragment_dial (hand-written: no data binding compiler here). */
public class LotteryFragmentDialBinding extends ViewsBinding {
    public final ViewGroup lotteryContainer;
    public final FrameLayout lotteryToolbar;
    public final AppCompatImageView lotteryAnimIv;
    public final LotteryIncludeDialBinding lotteryInc;

    public LotteryFragmentDialBinding(DataBindingComponent component, View root) {
        super(component, root);
        lotteryContainer = root.findViewById(R.id.lottery_container);
        lotteryToolbar = root.findViewById(R.id.lottery_toolbar);
        lotteryAnimIv = root.findViewById(R.id.lottery_anim_iv);
        // The nested binding is built directly, not through AppDataBinderMapper, with the
        // include's view as its root; if lottery_inc is absent, that root is null and
        // ViewsBinding's constructor calls root.setTag on it.
        lotteryInc = new LotteryIncludeDialBinding(component, root.findViewById(R.id.lottery_inc));
    }

    /** The layout binds nothing of the view model. */
    public void setViewModel(LotteryViewModel viewModel) {
    }
}
