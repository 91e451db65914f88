package lib.common.module.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Horizontal bar of the money gathered ([mMoney]) towards the fill amount ([mMax]). */
class MoneyProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {
    var mMoney = 0f
        set(value) {
            field = value
            refresh()
        }
    var mMax = 0
        set(value) {
            field = value
            refresh()
        }

    /** Shows the current amounts, in cents. */
    fun refresh() {
        // In cents: mMax 5 and mMoney 1.25 give max 500 and progress 125. toInt truncates, so
        // 0.299 gives 29.
        max = mMax * 100
        progress = (mMoney * 100).toInt()
    }
}
