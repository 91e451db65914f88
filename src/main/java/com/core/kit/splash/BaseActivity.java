/*
 * Splash base that runs onBeforeInit and initView, then checks the required permissions and
 * requests only those not yet granted. When nothing is missing, or once the request is answered,
 * it calls skipToMain and finishes itself, whatever the user chose.
 */
package com.core.kit.splash;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash template: onBeforeInit, initView, then the required permissions are asked for; once
 * they are answered (or were all granted) skipToMain() runs and the splash closes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeInit(savedInstanceState);
        initView();
        List<String> missing = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty getRequiredPermissions list leaves nothing missing, so the main screen opens at
        // once without a dialog.
        if (missing.isEmpty()) {
            goMain();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read, so denied permissions still lead on to the main screen.
        if (requestCode == REQUEST_PERMISSIONS) {
            goMain();
        }
    }

    private void goMain() {
        skipToMain();
        // Finishing after the jump keeps the splash out of the back stack.
        finish();
    }

    public void onBeforeInit(Bundle savedInstanceState) {
    }

    public abstract void initView();

    public String[] getRequiredPermissions() {
        return new String[0];
    }

    public abstract int skipToMain();
}
