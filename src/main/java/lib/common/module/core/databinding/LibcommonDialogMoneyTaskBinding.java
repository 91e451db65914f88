/*
 * Holds the money task dialog's views and inflates the layout through the data binding library.
 * Each view is found once by id under the root when the binding is built. A field whose id is
 * missing from the layout stays null.
 */
package lib.common.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

import lib.common.module.core.widget.MoneyProgressView;

/** Binding of layout libcommon_dialog_money_task (hand-written: no data binding compiler here). */
public class LibcommonDialogMoneyTaskBinding extends ViewsBinding {
    public final View dialogMoneyTaskBack;
    public final TextView dialogMoneyTaskContentTv;
    public final TextView dialogMoneyTaskTipTv;
    /**
     * Setting this MoneyProgressView's mMoney or mMax redraws the bar in cents; for example, 3.5
     * of 10 gives progress 350 of max 1000.
     */
    public final MoneyProgressView dialogMoneyTaskProgress;
    public final AppCompatButton dialogMoneyTaskBtn;

    public LibcommonDialogMoneyTaskBinding(DataBindingComponent component, View root) {
        super(component, root);
        dialogMoneyTaskBack = root.findViewById(R.id.dialog_money_task_back);
        dialogMoneyTaskContentTv = root.findViewById(R.id.dialog_money_task_content_tv);
        dialogMoneyTaskTipTv = root.findViewById(R.id.dialog_money_task_tip_tv);
        dialogMoneyTaskProgress = root.findViewById(R.id.dialog_money_task_progress);
        dialogMoneyTaskBtn = root.findViewById(R.id.dialog_money_task_btn);
    }

    /**
     * The returned binding is cast to this class.
     */
    public static LibcommonDialogMoneyTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.libcommon_dialog_money_task, root, attachToRoot);
    }
}
