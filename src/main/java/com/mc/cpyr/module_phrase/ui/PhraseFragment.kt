package com.mc.cpyr.module_phrase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.mc.cpyr.module_phrase.R

/** The idiom page at /phrase/new, in its plainest form: the game itself is not part of this code. */
@Route(path = "/phrase/new")
class PhraseFragment : Fragment() {
    /**
     * Only inflates the layout. The route path lets the router build this fragment by path alone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.phrase_fragment_new, container, false)
}
