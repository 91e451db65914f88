/*
 * Shows one catalogue image in an ImageView created in code and loaded by Glide.
 */
package com.mc.cpyr.molule_change_background.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.background.model.ChangeBgParam
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide

/** The model preview: the picture at big_image_index of big_image_show_list. */
@Route(path = "/change/background/model/show")
class ChangeBgModelShowFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val image = args.getParcelableArrayList<ChangeBgParam>("big_image_show_list")!![args.getInt("big_image_index")]
        return ImageView(requireContext()).also {
            // The image's name becomes the view's accessibility description.
            it.contentDescription = image.name
            Glide.with(this).load(image.imageUrl).into(it)
        }
    }
}
