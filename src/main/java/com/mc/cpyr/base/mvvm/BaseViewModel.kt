package com.mc.cpyr.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model whose page follows its load state. */
open class BaseViewModel : ViewModel() {
    /**
     * No initial value, so observers hear nothing until a state is set.
     */
    val loadState = MutableLiveData<LoadState>()
}
