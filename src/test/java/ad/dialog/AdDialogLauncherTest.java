/*
 * Drives the ad dialog launcher and the open-ad dialog under Robolectric and checks what callers
 * hear back: the statuses passed to callbacks, the codes emitted by showForResult, the dialog
 * fragment tagged "AdDF#" plus the ad name, and the first event logged under the reporter tag.
 * Each test shows its dialogs through one fragment manager taken from a freshly set-up activity,
 * then runs pending transactions so the fragment and its view exist before any lookup. The loading
 * state is asserted before the main looper idles and the shown ad after, so those steps must keep
 * that order. The router singleton is torn down after each test.
 */
package ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.ads.core.AdManager;
import com.app.base.ads.core.model.AdResult;
import com.app.base.ads.core.model.info.AdInfo;
import com.app.base.ads.core.model.info.AdStatus;
import com.vellafen.wifispeed.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.analytics.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class AdDialogLauncherTest {
    private FragmentManager fm;

    @Before
    public void setUp() {
        // The activity is taken through setup so its fragment manager belongs to a resumed host,
        // which lets dialog fragments be committed and their views inflated.
        fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
    }

    @After
    public void resetRouter() {
        // ARouter's destroy acts only in debug mode, so debug is switched on first; without this
        // reset the next test would meet a router that is still initialised.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Returns the first view under root whose text contains the given string, ignoring case, or
     * null when none matches; for example "Close" finds the dialog's close control.
     */
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void loadAdDeliversTheLoadOrOnlyPreloads() {
        List<AdStatus> statuses = new ArrayList<>();
        // The callback has fired before the test idles any looper, so a successful load is
        // delivered synchronously and exactly once.
        AdDialogLauncher.INSTANCE.loadAd("feed_a", result -> statuses.add(result.getStatus()));
        assertEquals(Arrays.asList(AdStatus.LOAD_SUCCESS), statuses);
        // With a null callback nothing is reported, and the ad only ends up in the manager's
        // cache.
        AdDialogLauncher.INSTANCE.loadAd("feed_b", null);
        assertTrue(AdManager.Companion.getInstance().hasCache("feed_b"));
    }

    @Test
    public void statusDialogShowsTheAdUntilItsCloseControlIsTapped() {
        List<AdStatus> statuses = new ArrayList<>();
        AdDialogLauncher.INSTANCE.showStatusDialogByName("reward", fm, true, statuses::add);
        fm.executePendingTransactions();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("AdDF#reward");
        View root = dialog.requireView();
        // Before the main looper runs, the loading layout is what shows; the ad view replaces it
        // only after idling.
        assertEquals(View.VISIBLE, root.findViewById(R.id.loading_layout).getVisibility());

        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(AdStatus.SHOW_SUCCESS), statuses);
        assertEquals(View.GONE, root.findViewById(R.id.loading_layout).getVisibility());
        assertTrue(find(root.findViewById(R.id.ad_layout), "Ad: reward").isShown());
        String event = ShadowLog.getLogsForTag(EventReporter.TAG).get(0).msg;
        // The event must carry the ad position, an empty ecpm list and an ecpm of 0.0; each
        // fragment is checked on its own and the whole event is the failure message.
        for (String part : new String[]{"ad_show_ecpm {", "ad_type=", "ad_pos=reward", "ecpms=[]", "ecpm=0.0"}) {
            assertTrue(event, event.contains(part));
        }

        root.findViewById(R.id.outside_layout).performClick(); // no outsideCancel: stays
        assertTrue(dialog.isAdded());
        // Only the close control ends the dialog: it adds CLOSE after SHOW_SUCCESS and removes the
        // fragment once transactions run.
        find(root, "Close").performClick();
        fm.executePendingTransactions();
        assertEquals(Arrays.asList(AdStatus.SHOW_SUCCESS, AdStatus.CLOSE), statuses);
        assertNull(fm.findFragmentByTag("AdDF#reward"));
    }

    @Test
    public void dialogErrorPathsCloseWithMinusTwoAndReportError() {
        List<Object> codes = new ArrayList<>(); // raw: OpenAdDialog extends the raw base
        List<AdStatus> statuses = new ArrayList<>();
        // empty name
        OpenAdDialog.factory.create("", true, statuses::add).showForResult(fm, "a").subscribe(codes::add);
        // Both requests fail before anything is shown: the empty name and the non-waiting "plaque"
        // request with an empty cache each emit -2 and report ERROR, and the second leaves
        // "plaque" preloaded.
        fm.executePendingTransactions();
        // no wait and nothing cached: preloads instead
        OpenAdDialog.factory.create("plaque", false, statuses::add).showForResult(fm, "b").subscribe(codes::add);
        fm.executePendingTransactions();
        assertEquals(Arrays.<Object>asList(-2, -2), codes);
        assertEquals(Arrays.asList(AdStatus.ERROR, AdStatus.ERROR), statuses);
        assertTrue(AdManager.Companion.getInstance().hasCache("plaque"));

        // outsideCancel: a tap outside the shown ad closes it; the caller hears ERROR, shown state 2
        List<AdResult<AdInfo>> results = new ArrayList<>();
        AdDialogLauncher.INSTANCE.showResultDialog(new OpenAdDialog.Config("splash", true, true, false), fm, results::add);
        fm.executePendingTransactions();
        // The looper is idled so the ad is shown before the outside tap; the tap then closes the
        // dialog, and the second result delivered is ERROR with showState 2.
        ShadowLooper.idleMainLooper();
        fm.findFragmentByTag("AdDF#splash").requireView().findViewById(R.id.outside_layout).performClick();
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("AdDF#splash"));
        assertEquals(2, results.size());
        assertTrue(results.get(1).toString().contains("status=ERROR, showState=2"));
    }
}
