/*
 * Checks the photo picker page against a fake media store holding three images. It verifies the
 * two tab titles, the divider style of the tab strip and the show event. It then checks that
 * picking the first photo starts the scan activity with that photo's content URI, and that the
 * back button logs an event and finishes the page.
 */
package com.mc.cpyr.module_photo;

import static com.vellafen.wifispeed.MainScreenTest.events;
import static com.mc.cpyr.module_photo.PhotoTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.module_photo.dialog.ScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void myPhotosListsTheDeviceImagesAndAPickOpensTheScan() throws InterruptedException {
        PhotoTests.FakeMediaStore.install();
        // Set after install, because install resets the count to 0.
        PhotoTests.FakeMediaStore.images = 3;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TabLayout tabs = gallery.findViewById(R.id.tabs);
        assertEquals("我的照片", tabs.getTabAt(0).getText().toString());
        assertEquals("模特图片", tabs.getTabAt(1).getText().toString());
        assertEquals(LinearLayout.SHOW_DIVIDER_MIDDLE, ((LinearLayout) tabs.getChildAt(0)).getShowDividers());
        assertTrue(events().contains("Z_photo_page_show"));

        // The first page is found by its fragment tag f0, and its root view is the list.
        RecyclerView photos = (RecyclerView) gallery.getSupportFragmentManager().findFragmentByTag("f0").getView();
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent scan = started(ScanActivity.class);
        assertEquals("content://media/external/images/media/3", scan.getStringExtra("path"));

        // The back button both logs the return event and finishes the activity.
        gallery.findViewById(R.id.back_button).performClick();
        assertTrue(events().contains("Z_photo_page_return"));
        assertTrue(gallery.isFinishing());
    }
}
