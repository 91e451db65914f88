/*
 * Splash screen that inflates its layout, draws the app icon and styles the window. Through its
 * base-class hooks it declares the permissions to request and forwards the launch data to
 * MainActivity. skipToMain copies the launch Intent's data URI into the MainActivity Intent, which
 * is how a deep link reaching the splash arrives in MainActivity's initData.
 */
package com.vellafen.wifispeed.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vellafen.wifispeed.ui.MainActivity;

import androidx.databinding.DataBindingUtil;

import com.core.media.image.loader.ImageLoader;
import com.core.kit.splash.BaseActivity;
import com.core.kit.util.WindowStyler;
import com.core.app.BuildConfig;
import com.core.app.databinding.SplashBinding;
import com.frame.lib.module.track.AppTracker;

@Route(path = "/app/activity/splash")
public final class SplashActivity extends BaseActivity {
    /**
     * 启动闪屏布局
     */
    public SplashBinding splashBinding;


    @Override
    public void initView() {
        this.splashBinding = DataBindingUtil.setContentView(this, com.uktandroidgic.mlctssquare.R.layout.activity_splash);
        ImageLoader loader = ImageLoader.INSTANCE.getLoader();
        SplashBinding splashBinding = this.splashBinding;
        ImageView imageView = splashBinding.splashIconIv;
        // The icon is loaded with an 8dp value.
        loader.loadInto(imageView, com.uktandroidgic.mlctssquare.R.mipmap.icon, org.common.dimen.DensityUtil.dp(this, 8));
        WindowStyler windowStyler = WindowStyler.INSTANCE;
        Window window = getWindow();
        windowStyler.applySplashStyle(window);
    }

    @Override
    public void onBeforeInit(Bundle savedInstanceState) {
        super.onBeforeInit(savedInstanceState);
        AppTracker.INSTANCE.track(this);
    }

    @Override
    public String[] getRequiredPermissions() {
        // Builds with isWhiteWrap set request no permissions; the others request phone state,
        // external storage write and fine location.
        Boolean isWhiteWrap = BuildConfig.isWhiteWrap;
        return isWhiteWrap.booleanValue() ? new String[0] : new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};
    }

    @Override
    public int skipToMain() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        Intent mainIntent = new Intent(this, MainActivity.class);
        // Null data is passed on as null, which MainActivity reads as no deep link.
        mainIntent.setData(data);
        startActivity(mainIntent);
        return 0;
    }
}
