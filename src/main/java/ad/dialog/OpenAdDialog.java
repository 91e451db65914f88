/*
 * Full-screen, transparent, undimmed dialog that shows one ad slot and reports its progress.
 * Builder.create puts the ad name and waitLoad into the arguments bundle, and sets the callback,
 * outsideCancel and showLoading directly on fields. onViewCreated reads the bundle back and either
 * calls showAd, or sets result code -2 and dismisses. showAd logs an analytics event, then asks
 * AdManager to show into the binding's adLayout, forwarding each result to the callback. onDismiss
 * sends a final ERROR result whenever the callback is still set, so a dismissal that did not come
 * from ERROR or CLOSE still ends with a result.
 */
package ad.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;

import app.analytics.EventReporter;

import com.app.adext.option.ShowOptions;
import com.app.base.ads.core.AdConfigManager;
import com.app.base.ads.core.AdManager;
import com.app.base.ads.core.model.AdResult;
import com.app.base.ads.core.model.info.AdInfo;
import com.app.base.ads.core.model.info.AdPosConfig;
import com.app.base.ads.core.model.info.AdStatus;
import com.app.base.ads.core.view.AdContainer;
import com.app.base.callback.ResultCallback;
import com.app.open.R;
import com.app.open.databinding.OpenDialogAdBinding;
import com.lib.common.res.text.table.StringTable;
import com.lib.common.ui.dialog.BaseBindingDialog;
import com.core.kit.util.AdLogger;
import com.core.kit.util.WindowStyler;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * 开屏广告弹窗承载对象
 * 用于填充
 * <p>
 * 功能：打开时展示广告。
 * 关闭，可监听状态
 *
 * @see AdDialogLauncher
 */
public final class OpenAdDialog extends BaseBindingDialog {
    /**
     * Factory reached through the static factory field; it is the way the dialog gets its
     * arguments and callback.
     */
    public static final class Builder {
        /**
         * 根据需要创建弹窗
         *
         * @param config   配置信息
         * @param consumer 状态回调
         */
        public final OpenAdDialog create(@NonNull Config config,
                                         @NonNull ResultCallback<AdResult<AdInfo>> consumer) {
            OpenAdDialog dialog = new OpenAdDialog();
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_AD_NAME, config.getAdName());
            bundle.putBoolean(BUNDLE_WAIT_LOAD, config.isWaitLoad());
            dialog.setArguments(bundle);

            // The callback and both flags live only in fields of this instance; only the name and
            // waitLoad travel through the arguments bundle.
            dialog.consumer = consumer;
            dialog.outsideCancel = config.isOutsideCancel();
            dialog.showLoading = config.isShowLoading();
            return dialog;
        }


        public final OpenAdDialog create(@NonNull String adName,
                                         boolean waitLoad,
                                         @NonNull ResultCallback<AdStatus> consumer) {

            // Status-only variant: the adapter passes on just AdStatus, and waitLoad also turns on
            // the loading layout.
            return create(new Config(adName, waitLoad, false, waitLoad), new StatusConsumerAdapter(consumer));
        }

    }


    /**
     * 开屏广告弹窗配置
     *
     * @param adName 广告位名称
     */
    public static final class Config {
        @NonNull
        private final String adName;
        /**
         * When false, the dialog opens only if AdManager already has a cached ad; otherwise
         * onViewCreated preloads the slot and dismisses.
         */
        private final boolean waitLoad;

        /**
         * 是否可取消
         */
        private final boolean outsideCancel;

        /**
         * 是否展示广告加载中
         */
        private final boolean showLoading;


        public Config(@NonNull String adName,
                      boolean waitLoad,
                      boolean outsideCancel,
                      boolean showLoading) {
            this.adName = adName;
            this.waitLoad = waitLoad;
            this.outsideCancel = outsideCancel;
            this.showLoading = showLoading;
        }

        @NonNull
        public final String getAdName() {
            return adName;
        }

        public final boolean isOutsideCancel() {
            return outsideCancel;
        }

        public final boolean isShowLoading() {
            return showLoading;
        }

        public final boolean isWaitLoad() {
            return waitLoad;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Config)) return false;
            Config config = (Config) other;
            // All four fields take part; Intrinsics.areEqual treats two nulls as equal.
            return Intrinsics.areEqual(adName, config.adName)
                    && waitLoad == config.waitLoad
                    && outsideCancel == config.outsideCancel
                    && showLoading == config.showLoading;
        }

        @Override
        public int hashCode() {
            // Fields are folded with factor 31, booleans as 1 or 0; e.g. "a" with all flags true
            // gives 97, 3008, 93249, 2890720.
            int n = adName != null ? adName.hashCode() : 0;
            n = n * 31 + (waitLoad ? 1 : 0);
            n = n * 31 + (outsideCancel ? 1 : 0);
            n = n * 31 + (showLoading ? 1 : 0);
            return n;
        }

        @NonNull
        @Override
        public String toString() {
            return "Config(adName=" + adName + ", waitLoad=" + waitLoad + ", outsideCancel=" + outsideCancel + ", showLoading=" + showLoading + ")";
        }
    }


    /**
     * Keys written by Builder.create and read back in onViewCreated.
     */
    private final static String BUNDLE_AD_NAME = "ad_name";
    private final static String BUNDLE_WAIT_LOAD = "is_wait_load";
    private final static String LOG_TAG = "AdD";
    public final static Builder factory = new Builder();

    @Nullable
    private OpenDialogAdBinding binding;
    @NonNull
    private String adName = "";
    /**
     * Matches the default used when the bundle has no waitLoad entry.
     */
    private boolean waitLoad = true;
    @Nullable
    private ResultCallback<AdResult<AdInfo>> consumer;
    private boolean outsideCancel;
    private boolean showLoading;

    //标记广告显示出来了
    private boolean adShown;

    private HashMap findViewCache;


    @NonNull
    @Override
    public Drawable getBackgroundDrawable() {
        // A transparent background, so only the ad layout is visible.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), android.R.color.transparent, null);
        return drawable;
    }


    @Override
    public int getDialogWidth() {
        // -1 is the value of MATCH_PARENT; together with the height it asks for the full window.
        return -1;
    }

    @Override
    public int getDialogHeight() {
        return -1;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }


    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }


    @NonNull
    @Override
    public ViewDataBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = OpenDialogAdBinding.inflate(inflater, container, false);
        // The loading layout stays visible until a SHOW_SUCCESS result hides it.
        if (showLoading) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            binding.loadingLayout.setVisibility(View.GONE);
        }
        return binding;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowStyler.INSTANCE.applyWindowStyle(window);
            }
        }


        // Becomes true only when the bundle exists, the name is non-empty, and either waitLoad is
        // set or a cached ad exists. E.g. with waitLoad false and no cache, the slot is preloaded
        // for a later open and the dialog is dismissed with -2.
        boolean valid = false;
        Bundle bundle = this.getArguments();

        if (bundle == null) {
            AdLogger.Companion.d(LOG_TAG, "onViewCreated error: bundle is null");
        } else {
            String adNameTemp = bundle.getString(BUNDLE_AD_NAME, "");
            adName = adNameTemp;
            waitLoad = bundle.getBoolean(BUNDLE_WAIT_LOAD, true);
            AdLogger.Companion.d(LOG_TAG, "onViewCreated: mAdName:" + adName + " mWaitLoad:" + waitLoad);

            if (adName.length() == 0) {
                AdLogger.Companion.d(LOG_TAG, "onViewCreated error: mAdName is null");
            } else if (!waitLoad && !AdManager.Companion.getInstance().hasCache(adName)) {
                AdLogger.Companion.d(LOG_TAG, "onViewCreated error: mWaitLoad is false and no cache ad");
                AdManager.Companion.getInstance().preload(adName);
            } else {
                valid = true;
            }
        }
        if (valid) {
            this.showAd(adName);
        } else {
            // The same -2 code is used when an outside tap cancels the dialog.
            setResultCode(-2);
            dismissAllowingStateLoss();
        }
    }


    /**
     * 显示广告
     *
     * @param adName 广告位
     */
    public final void showAd(String adName) {
        reportAdShow(adName);
        // Passes this dialog and a container around adLayout; every status from the show flow
        // arrives in the callback below.
        AdManager.Companion.getInstance().show(adName, new AdContainer(binding.adLayout), this, new ShowOptions(),
                new ResultCallback<AdResult<AdInfo>>() {
                    @Override
                    public final void accept(@NonNull AdResult<AdInfo> result) {
                        AdLogger.Companion.d(LOG_TAG, StringTable.logPrefix() + ": dStatus:" + result);
                        // If the host activity is going away, the result is not forwarded; the
                        // dismissal then makes onDismiss report ERROR to a still-set callback.
                        if (requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                            dismissAllowingStateLoss();
                            return;
                        }
                        if (consumer != null) {
                            consumer.accept(result);
                        }
                        switch (result.getStatus()) {
                            case SHOW_SUCCESS:
                                binding.loadingLayout.setVisibility(View.GONE);
                                adShown = true;
                                // The outside-tap listener is bound only here, so taps do nothing
                                // until the ad has shown.
                                bindOutsideClick();//绑定点击
                                break;
                            case ERROR:
                            case CLOSE:
                                // Cleared before dismissing, so onDismiss does not send a second
                                // ERROR after the result just forwarded.
                                consumer = null;
                                dismissAllowingStateLoss();
                                break;
                            default:
                                break;
                        }


                    }
                });
    }


    public final void reportAdShow(@NonNull String adName) {
        Map<String, String> map = new ArrayMap<>();
        AdPosConfig record = AdConfigManager.Companion.getInstance().getPosConfig(adName);
        String adType;
        // A missing slot config or ad type is reported as an empty string.
        if (record == null || (adType = record.getAdType()) == null) {
            adType = "";
        }
        map.put("ad_type", adType);
        map.put("ad_pos", adName);
        AdManager.Companion adManager = AdManager.Companion;
        // The ecpms value is the list's toString form, and ecpm is the single value as text.
        map.put("ecpms", adManager.getInstance().getEcpmList(adName).toString());
        map.put("ecpm", String.valueOf(adManager.getInstance().getEcpm(adName)));
        EventReporter.instance.onEvent("ad_show_ecpm", map);
    }


    public final void bindOutsideClick() {
        binding.outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdLogger.Companion.d(LOG_TAG, "outside touch");
                // Taps dismiss the dialog only when the Config allowed outside cancel.
                if (outsideCancel) {
                    setResultCode(-2);
                    dismissAllowingStateLoss();
                }
            }
        });
    }


    /**
     * 这个方法关联了 dialog 关闭时
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (consumer != null) {
            // The third AdResult argument is "2" if SHOW_SUCCESS was seen, and "1" otherwise.
            String showState = adShown ? "2" : "1";
            consumer.accept(new AdResult<>(new AdInfo(adName), AdStatus.ERROR, showState));
        }
        // Ensures that later dismiss calls do not report again.
        consumer = null;
    }


    @Override
    public int getTheme() {
        return R.style.OpenThemeDialog_Full;
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A dim of 0 keeps the screen behind the dialog undimmed.
            window.setDimAmount(0.0f);
        }
        return dialog;
    }

    public final static class StatusConsumerAdapter implements ResultCallback<AdResult<AdInfo>> {
        @NonNull
        private final ResultCallback<AdStatus> statusConsumer;

        public StatusConsumerAdapter(@NonNull ResultCallback<AdStatus> statusConsumer) {
            this.statusConsumer = statusConsumer;
        }

        @Override
        public void accept(AdResult<AdInfo> t) {
            // Only the status is passed on; the AdInfo carried by the result is dropped.
            statusConsumer.accept(t.getStatus());
        }
    }
}
