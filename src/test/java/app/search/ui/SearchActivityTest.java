/*
 * Runs the search activity with its keyword page and its web result page, moving between them by
 * the IME search action, buttons and back navigation. Each helper idles the main looper before
 * reading the fragment in the content container, since page switches are committed through queued
 * transactions. Result pages are checked by the last URL loaded into the result WebView. The
 * keyword kept in the global store is cleared before each test and the router torn down after.
 */
package app.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vellafen.module.dazibao.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import base.data.GlobalStore;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void clearStoredKeyword() {
        GlobalStore.Companion.getInstance().put("searchKey", "");
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private Fragment page() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private SearchFragment start() {
        // The activity opens on the keyword page; the field keeps the activity so back navigation
        // and finishing can be driven later.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        return (SearchFragment) page();
    }

    private String resultUrl() {
        // Valid only while the result page is current; the cast fails otherwise.
        return shadowOf(((WebSearchFragment) page()).getBinding().webView).getLastLoadedUrl();
    }

    private SearchFragment searchFor(String keyword) {
        SearchFragment keywords = start();
        keywords.getBinding().hotNews.setText(keyword);
        // Fires the search action as the keyboard's search key would, then idles so the result
        // page replaces the keyword page.
        keywords.getBinding().hotNews.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        page();
        return keywords;
    }

    @Test
    public void keywordPageOpensWithKeyboardOnTheStoredKeyword() {
        GlobalStore.Companion.getInstance().put("searchKey", "weather");
        TextView input = start().getBinding().hotNews;
        assertEquals("weather", input.getText().toString());
        assertTrue(input.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard must be shown, with the input focused on the stored keyword.
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void typedKeywordOpensItsEncodedResultPage() {
        searchFor("a b&c");
        // The keyword is percent-encoded with a space as %20 rather than '+', and '&' as %26, so
        // "a b&c" becomes a%20b%26c in the query.
        assertEquals("https://m.baidu.com/s?word=a%20b%26c", resultUrl());
    }

    @Test
    public void spacesOnlySearchesNothing() {
        // Spaces alone search nothing: neither the IME action nor the search button leaves the
        // keyword page.
        SearchFragment keywords = searchFor("   ");
        keywords.getBinding().searchButton.performClick();
        assertTrue(page() instanceof SearchFragment);
    }

    @Test
    public void hotBoardAndHotKeysOpenTheirPages() {
        searchFor("news");
        // Back from the result returns to the keyword page; its hot board button then opens the
        // board page.
        activity.goBack();
        SearchFragment keywords = (SearchFragment) page();
        keywords.getBinding().hotBoardButton.performClick();
        assertEquals("https://top.baidu.com/board", resultUrl());

        activity.goBack();
        // The keyword searched earlier is listed first among the keys, and tapping it searches it
        // again.
        ViewGroup keys = ((SearchFragment) page()).getBinding().keyList;
        assertEquals("news", ((TextView) keys.getChildAt(0)).getText().toString());
        keys.getChildAt(0).performClick();
        assertEquals("https://m.baidu.com/s?word=news", resultUrl());
    }

    @Test
    public void resultBackGoesThroughWebHistoryThenPagesAndReloadReloads() {
        searchFor("news");
        WebSearchFragment result = (WebSearchFragment) page();
        WebView web = result.getBinding().webView;
        // The reload button calls reload on the WebView once.
        result.getBinding().reloadButton.performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // the result page, then a link followed from it
        shadowOf(web).pushEntryToHistory(resultUrl());
        // With two history entries the WebView can go back once: the first back tap calls goBack
        // and stays on the result page, the second leaves for the keyword page.
        shadowOf(web).pushEntryToHistory("https://m.baidu.com/next");
        View back = navigationButton(result.getBinding().titleBar);
        back.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(page() instanceof WebSearchFragment);
        back.performClick();
        SearchFragment keywords = (SearchFragment) page();
        // Leaving the result page does not finish the activity; the keyword page's own back button
        // does.
        assertFalse(activity.isFinishing());
        keywords.getBinding().backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    private static View navigationButton(Toolbar toolbar) {
        // The toolbar's navigation icon is an ImageButton child, so the first one found is
        // returned; an AssertionError fails the test if there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
