/*
 * Subclasses supply a binding factory and their view model's class. onCreate builds both and keeps
 * them in the fields the getters return. Only then does it call the hooks, so any hook may use
 * them. The hooks and the insets handler do nothing here, so a subclass overrides only those it
 * needs. Both getters return null before onCreate.
 */
package com.vzan.lib_base.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the binding, creates the view model, applies window insets through
 * onApplyWindowInsets, then runs initView, initListener, initObserver and initData in that order.
 */
public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewBinding>
        extends AppCompatActivity {
    private VB binding;
    private VM viewModel;

    @NonNull
    public abstract Class<VM> getViewModelClass();

    @NonNull
    public abstract VB createBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        // ViewModelProvider keeps the model in this activity's store, so a recreated activity gets
        // the same instance back.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        // The default handler returns the insets unchanged, so the root's children still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyWindowInsets);
        initView();
        initListener();
        initObserver();
        initData();
    }

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        return insets;
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initObserver() {
    }

    public void initData() {
    }

    /** Dark status-bar icons when light is true, light icons otherwise. */
    public void setStatusBarLightMode(boolean light) {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    /** One line on the screen's state, for the inset logs. */
    @NonNull
    public String getDebugInfo() {
        // This gives, for instance, "HomeActivity RESUMED focused", with no suffix when the window
        // lacks focus.
        return getClass().getSimpleName() + " " + getLifecycle().getCurrentState()
                + (hasWindowFocus() ? " focused" : "");
    }
}
