/*
 * A Robolectric test that grants the app every permission it requests, then walks the chain of
 * activities that starts from the launch intent. Each intent is resolved, and its activity is
 * either built or handed the intent anew. The loopers are then settled, and whatever that activity
 * started is queued next. The last activity that is not finishing has its visible view tree
 * printed, and with the shot property its window is drawn to a PNG. Step lines start with "==".
 */
package com.vellafen.wifispeed.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * The start command's driver (mvn -q -Pstart test): plays the device. It launches the manifest's
 * launcher activity (or, with -Duri=..., sends that VIEW intent), follows the activities the app
 * starts, and prints what the last screen shows. -Dshot=FILE.png also saves the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest asks for
        // none.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            // the user allows what the app asks for
            Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        String uri = System.getProperty("uri");
        Intent launch = uri == null || uri.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
        // what the Application started at its start comes first, then the launch
        Deque<Intent> pending = new ArrayDeque<>();
        settle(app, pending);
        pending.add(launch);
        Activity shown = null;
        Map<Class<?>, ActivityController<? extends Activity>> running = new HashMap<>();
        // At most ten intents are followed, so activities that keep starting each other still come
        // to an end.
        for (int i = 0; !pending.isEmpty() && i < 10; i++) {
            Intent intent = pending.poll();
            // An implicit intent, such as the VIEW intent for a uri, gets the activity the package
            // manager resolves it to.
            if (intent.getComponent() == null) {
                intent.setComponent(intent.resolveActivity(app.getPackageManager()));
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== started " + cls.getName() + (intent.getData() == null ? "" : " " + intent.getData()));
            ActivityController<? extends Activity> controller = running.get(cls);
            int launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            // Reuse needs a live controller for that class and a launch mode other than standard;
            // a standard activity, or one already finishing, gets a fresh controller.
            if (controller != null && launchMode != ActivityInfo.LAUNCH_MULTIPLE && !controller.get().isFinishing()) {
                controller.newIntent(intent); // a single-top/single-task activity gets the intent anew
            } else {
                // setup drives the new activity through create, start and resume until it is
                // visible.
                controller = Robolectric.buildActivity(cls, intent).setup();
                running.put(cls, controller);
            }
            Activity activity = controller.get();
            settle(app, pending);
            // A splash that starts the main screen and then finishes is passed over, so shown ends
            // as the main screen.
            if (!activity.isFinishing()) {
                shown = activity;
            }
        }
        if (shown == null) {
            System.out.println("== no screen is shown");
            return;
        }
        System.out.println("== screen of " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, "");
        String shot = System.getProperty("shot");
        if (shot != null && !shot.isEmpty()) {
            // Each side is at least 1 px, since createBitmap rejects a zero size, as it would get
            // for a window never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + shot);
        }
    }

    /** Lets the main looper and the app's background work (ARouter's) run, then queues what was started. */
    private static void settle(Application app, Deque<Intent> pending) throws InterruptedException {
        // Ten rounds of idling the main looper and sleeping 50 ms give background threads about
        // half a second to post their work back.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Drains, in order, every activity start recorded since the last call.
        for (Intent next = Shadows.shadowOf(app).getNextStartedActivity(); next != null; next = Shadows.shadowOf(app).getNextStartedActivity()) {
            pending.add(next);
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                // ids made at run time have no name
            }
        }
        // Only non-empty text is printed, in quotes after the id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
