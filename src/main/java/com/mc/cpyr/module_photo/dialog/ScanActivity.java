/*
 * Activity at the /photo/scan route that reads a path extra and reports it to Statistics when it
 * is present. It then shows a LoadingResultDialogFragment for that path and the key from the
 * Statistics config. When the dialog delivers a result, the activity navigates to the camera
 * result route and finishes itself.
 */
package com.mc.cpyr.module_photo.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.frame.android.core.ui.activity.BaseActivity;
import com.lib.common.ui.dialog.BaseBindingDialog;
import com.mc.cpyr.camera.Statistics;
import com.mc.cpyr.common.log.DebugLogger;
import app.core.main.photo.dialog.LoadingResultDialogFragment;
import com.core.kit.util.WindowStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = "/photo/scan")
public final class ScanActivity extends BaseActivity {
    /**
     * Starts empty, but getStringExtra sets it to null when the extra is absent; runScanWithPath
     * passes it on in either case.
     */
    public String path = "";

    @Override
    public void initView() {
       WindowStyler.INSTANCE.applyWindowStyle(this.getWindow());

       View decorView = this.getWindow().getDecorView();
       decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
       this.path = this.getIntent().getStringExtra("path");
       DebugLogger.Companion.logger().log("ScanActivity path = " + this.path);
       String path = this.path;
       if (path != null){
           Statistics.INSTANCE.handlePath(this,path);
        }
        this.runScanWithPath();
    }

    public final void runScanWithPath() {
       this.showResultDialog(path, Statistics.INSTANCE.getConfig().getKey());
    }

    public final void showResultDialog(String path, String key) {
        BaseBindingDialog<?> resultDialog =  LoadingResultDialogFragment.Companion.newInstance(path, key);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The integer result is ignored, so any delivered value leads to the same navigation and
        // finish.
        Function1<Integer, Unit> onComplete = new Function1<Integer, Unit>() {
            public final void openCameraResult(int result) {
                ARouter.getInstance().build("/magic/camera/result/main").navigation();
                ScanActivity.this.finish();
             }

            @Override
            public Unit invoke(Integer result) {
                this.openCameraResult(result);
                return Unit.INSTANCE;
            }
        };
        // subscribe runs onComplete for each result the dialog delivers.
        resultDialog.showForResult(fragmentManager, "LoadingResultDialogFragment").subscribe(onComplete::invoke);

    }
}
