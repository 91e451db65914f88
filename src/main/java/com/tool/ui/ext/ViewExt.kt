package com.tool.ui.ext

import android.view.View

/**
 * The block is not given the view. This replaces any earlier click listener.
 */
fun View.onClick(block: () -> Unit) {
    setOnClickListener { block() }
}
