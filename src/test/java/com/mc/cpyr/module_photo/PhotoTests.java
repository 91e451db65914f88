/*
 * Holds helpers shared by the camera and photo tests. started() reads the queue of started
 * activities through nextStarted until it meets the wanted class. FakeMediaStore is a
 * ContentProvider registered under the MediaStore authority. It keeps a single static counter that
 * both sets how many rows a query returns and supplies the id of each insert, so a test can read
 * what it inserted back through a query.
 */
package com.mc.cpyr.module_photo;

import static com.vellafen.wifispeed.MainScreenTest.nextStarted;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** Helpers of the camera and photo tests. */
public final class PhotoTests {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private PhotoTests() {
    }

    /** The next activity of [type] started, skipping others (the app's own start opens the main screen). */
    public static Intent started(Class<?> type) throws InterruptedException {
        // Every nextStarted call consumes an intent, so the intents skipped here are gone for
        // later callers. The loop ends with null once the queue is empty.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** The device's media store: numbered image rows, newest last; photos 1 and 2 are in DCIM, the others in Download. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Row count and last inserted id at once; it is static, so tests can set it directly and
         * it carries over until the next install.
         */
        public static int images;

        public static void install() {
            // Resets the counter before registering, so every test starts from an empty store.
            images = 0;
            Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // Rows go from id images down to 1. With 3 images, the query yields 3
            // (Download/3.jpg), then 2 and 1 (DCIM). The projection, selection and sort order are
            // ignored.
            for (int id = images; id > 0; id--) {
                cursor.addRow(new Object[]{id, (id > 2 ? "/sdcard/Download/" : "/sdcard/DCIM/") + id + ".jpg"});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Pre-increment gives the next id and grows the count, so a later query includes the
            // new row. Right after install, the first insert returns .../media/1.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++images);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated whatever the arguments.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the JPEG type.
            return "image/jpeg";
        }
    }
}
