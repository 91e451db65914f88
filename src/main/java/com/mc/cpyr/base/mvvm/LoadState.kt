package com.mc.cpyr.base.mvvm

/** Where a view model's loading stands. */
sealed class LoadState

object LoadingState : LoadState()

object SuccessState : LoadState()

/**
 * Its message reaches showErrorDialog of a BaseFragment observing this state.
 */
class ErrorState(val message: String) : LoadState()
