/*
 * Holds the award dialog's close button and message text, found by id in the inflated root.
 * inflate goes through DataBindingUtil, which reaches AppDataBinderMapper's entry for
 * game_dialog_award and so calls the constructor here.
 */
package common.game.module.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout game_dialog_award (hand-written: no data binding compiler here). */
public class GameDialogAwardBinding extends ViewsBinding {
    public final Button awardCloseBtn;
    public final TextView awardMessageTv;

    public GameDialogAwardBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById gives null when the layout lacks the id, and the field then stays null.
        awardCloseBtn = root.findViewById(R.id.award_close_btn);
        awardMessageTv = root.findViewById(R.id.award_message_tv);
    }

    public static GameDialogAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.game_dialog_award, root, attachToRoot);
    }
}
