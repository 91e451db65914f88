package com.vellafen.module.dazibao.ui.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.search.ui.SearchFragment;
import base.ui.HostActivity;

/** Host of the search pages: the keyword page, and the result page over it. */
public final class SearchActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the pages itself,
        // and replacing again would drop them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SearchFragment.Companion.newInstance())
                    .commit();
        }
    }

    public final void showResult(Fragment page) {
        // Each call adds one back stack entry, so Back returns to the keyword page. Two results in
        // a row need two Backs.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page)
                .addToBackStack(null)
                .commit();
    }

    /** Leaves the result page, or the activity from the keyword page. */
    @Override
    public void goBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Entries come only from showResult. popBackStack runs asynchronously.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }
}
