package com.vzan.lib_base.base;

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

    public void setLoading(boolean show) {
        loading.postValue(show);
    }
}
