package com.kit.base.route.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import lib.flow.base.core.Source;

/**
 * The page registered at an ARouter path; null when the path holds no fragment.
 */
public final class FragmentRoute implements Source<Fragment> {
    private final String path;

    public FragmentRoute(String path) {
        this.path = path;
    }

    @Override
    public Fragment get() {
        // A path may hold something other than a fragment, so the result is type-checked, not
        // cast.
        Object page = ARouter.getInstance().build(path).navigation();
        return page instanceof Fragment ? (Fragment) page : null;
    }
}
