package com.vzan.lib_base.base;

import androidx.lifecycle.ViewModel;

/**
 * Common parent of the app's view models.
 */
public abstract class BaseViewModel extends ViewModel {
}
