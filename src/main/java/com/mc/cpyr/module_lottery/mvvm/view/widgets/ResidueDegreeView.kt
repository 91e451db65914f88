/*
 * Compound view that inflates its own layout into itself. It offers setters for the
 * remaining-count text and the switch state, and a hook that reports switch changes.
 */
package com.mc.cpyr.module_lottery.mvvm.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.mc.cpyr.module_lottery.R

/** The auto spins left and the auto switch. */
class ResidueDegreeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * This must run before the property initializers below, because they look up views in the
     * inflated layout and Kotlin runs init blocks and initializers in source order.
     */
    init {
        inflate(context, R.layout.lottery_view_residue_degree, this)
    }

    private val autoNumTv: TextView = findViewById(R.id.lottery_auto_num_tv)
    private val autoSwitch: CompoundButton = findViewById(R.id.lottery_auto_switch)

    fun setAutoNum(spinsLeft: Int) {
        autoNumTv.text = context.getString(R.string.lottery_auto_num, spinsLeft)
    }

    fun setAutoLottery(auto: Boolean) {
        // Setting isChecked calls any listener given through setSwitchListener when the state
        // actually changes.
        autoSwitch.isChecked = auto
    }

    fun setSwitchListener(listener: CompoundButton.OnCheckedChangeListener) {
        autoSwitch.setOnCheckedChangeListener(listener)
    }
}
