package com.vzan.lib_base.base;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Common parent of the app's view models. setLoading asks the screen that owns the model to show
 * or hide its loading dialog.
 */
public abstract class BaseViewModel extends ViewModel {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** Takes effect at once on the main thread, so a later showLoading is not undone by it. */
    public void setLoading(boolean show) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loading.setValue(show);
        } else {
            loading.postValue(show);
        }
    }
}
