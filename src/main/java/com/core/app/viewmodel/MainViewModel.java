package com.core.app.viewmodel;

import androidx.lifecycle.ViewModel;

/** The main screen's view model (the screen keeps its state in the tab manager). */
public final class MainViewModel extends ViewModel {
}
