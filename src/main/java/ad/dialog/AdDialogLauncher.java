/*
 * Requests ads and opens the full-screen ad dialog for a slot. loadAd loads with a callback when
 * one is given, and otherwise only preloads the slot. The show methods build an OpenAdDialog
 * through its factory and show it on the given FragmentManager. The status variants wrap the
 * callback in StatusConsumerAdapter, so the caller receives only AdStatus values. The ByName
 * variants build a Config with outside-tap cancel off.
 */
package ad.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.app.base.ads.core.AdManager;
import com.app.base.ads.core.model.AdResult;
import com.app.base.ads.core.model.info.AdInfo;
import com.app.base.ads.core.model.info.AdStatus;
import com.app.base.callback.ResultCallback;

/**
 * 弹窗启动器
 */
public final class AdDialogLauncher {
    public final static AdDialogLauncher INSTANCE = new AdDialogLauncher();

    /**
     * 请求广告
     *
     * @param adName   广告位
     * @param consumer 请求回调
     */
    public final void loadAd(@NonNull String adName, @Nullable ResultCallback<AdResult<AdInfo>> consumer) {
        // With no callback there is nothing to deliver a result to, so the slot is only preloaded.
        if (consumer != null) {
            AdManager.Companion.getInstance().load(adName, consumer);
        } else {
            AdManager.Companion.getInstance().preload(adName);
        }
    }


    /**
     * 根据配置显示弹窗
     *
     * @param config   配置信息
     * @param fm       fm
     * @param consumer 状态回调
     * @see OpenAdDialog.Config
     */
    public final void showStatusDialog(@NonNull OpenAdDialog.Config config, @NonNull FragmentManager fm, @NonNull ResultCallback<AdStatus> consumer) {
        OpenAdDialog dialog = OpenAdDialog.factory.create(config, new OpenAdDialog.StatusConsumerAdapter(consumer));
        // The tag is "AdDF#" plus the ad name, e.g. "AdDF#splash", so dialogs for the same slot
        // share one tag.
        dialog.show(fm, "AdDF#" + config.getAdName());
    }


    public final void showStatusDialogByName(@NonNull String adName, @NonNull FragmentManager fm, boolean waitLoad,
                                             @NonNull ResultCallback<AdStatus> consumer) {
        // waitLoad is passed twice: it decides both whether to wait for loading and whether the
        // loading layout is shown.
        showStatusDialog(new OpenAdDialog.Config(adName, waitLoad, false, waitLoad), fm, consumer);
    }


    public final void showResultDialog(@NonNull OpenAdDialog.Config config, @NonNull FragmentManager fm, @NonNull ResultCallback<AdResult<AdInfo>> consumer) {
        OpenAdDialog adDialog = OpenAdDialog.factory.create(config, consumer);
        adDialog.show(fm, "AdDF#" + config.getAdName());
    }

    public final void showResultDialogByName(@NonNull String adName, @NonNull FragmentManager fm, boolean waitLoad,
                                             @NonNull ResultCallback<AdResult<AdInfo>> consumer) {
        // Uses the same Config as showStatusDialogByName, but the caller receives the full
        // AdResult instead of just the status.
        showResultDialog(new OpenAdDialog.Config(adName, waitLoad, false, waitLoad), fm, consumer);
    }
}
