package lib.common.module.core.util

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import lib.common.module.core.R

/** The finger guide pointing at a button. */
class GuideHelper {
    /** Puts the finger over [anchor]'s top start corner, moved by [offsetX], [offsetY] px. */
    fun show(root: ConstraintLayout, anchor: View, offsetX: Int, offsetY: Int) {
        val finger = ImageView(root.context)
        finger.setImageResource(R.drawable.libcommon_guide_finger)
        // Translation only shifts drawing; the finger's layout position stays at the anchor's
        // corner.
        finger.translationX = offsetX.toFloat()
        finger.translationY = offsetY.toFloat()
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The anchor must have an id and be a child of root for these constraints to hold.
        params.startToStart = anchor.id
        params.topToTop = anchor.id
        root.addView(finger, params)
    }
}
