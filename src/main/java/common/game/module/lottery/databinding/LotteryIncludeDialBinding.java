/*
 * Holds the views of the included dial layout, each looked up by id under the include's root view.
 * It has no entry in AppDataBinderMapper; LotteryFragmentDialBinding constructs it on the view
 * with id lottery_inc.
 */
package common.game.module.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_lottery.mvvm.view.widgets.ResidueDegreeView;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout lottery_include_dial, included by lottery_fragment_dial (hand-written). */
public class LotteryIncludeDialBinding extends ViewsBinding {
    public final ResidueDegreeView lotteryDegreeView;
    public final AppCompatImageView lotteryDialIv;
    public final AppCompatImageView lotteryPointerIv;
    public final View lotteryPointerAnim;
    public final FrameLayout lotteryAd;
    public final RecyclerView lotteryListView;

    /**
     * root is the included view, not the page root, so an id outside the include is not found and
     * its field stays null.
     */
    public LotteryIncludeDialBinding(DataBindingComponent component, View root) {
        super(component, root);
        lotteryDegreeView = root.findViewById(R.id.lottery_degree_view);
        lotteryDialIv = root.findViewById(R.id.lottery_dial_iv);
        lotteryPointerIv = root.findViewById(R.id.lottery_pointer_iv);
        lotteryPointerAnim = root.findViewById(R.id.lottery_pointer_anim);
        lotteryAd = root.findViewById(R.id.lottery_ad);
        lotteryListView = root.findViewById(R.id.lottery_list_view);
    }
}
