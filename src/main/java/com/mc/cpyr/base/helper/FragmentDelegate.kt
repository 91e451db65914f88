package com.mc.cpyr.base.helper

import androidx.fragment.app.Fragment

/** Page helper a fragment creates for itself; holds the fragment it serves. */
class FragmentDelegate(val fragment: Fragment)
