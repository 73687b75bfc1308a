/*
 * Gives each fragment a view model of the class the subclass names and a binding the subclass
 * inflates. The model's loading LiveData drives one non-cancelable AlertDialog through setLoading.
 * That dialog is built lazily on first show and dismissed and dropped when the view goes.
 */
package com.vzan.lib_base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the binding in onCreateView, then runs initView, initListener, initObserver and
 * initData in that order once the view exists.
 */
public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {
    private VB binding;
    private VM viewModel;
    private AlertDialog loadingDialog;

    @NonNull
    public abstract Class<VM> getViewModelClass();

    @NonNull
    public abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment rather than its view, so the same model survives view recreation;
        // getViewModelClass is called here, before any view exists.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the init hooks, so the observer is in place before any of them sets
        // loading; the view's lifecycle owner removes it with the view, so a rebuilt view does not
        // add a second observer.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        initView();
        initListener();
        initObserver();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog still on screen before the reference is dropped, so it is closed
        // rather than left without an owner.
        setLoading(false);
        // The dialog belongs to this view's context; a new view makes its own.
        loadingDialog = null;
        super.onDestroyView();
    }

    @NonNull
    public FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initObserver() {
    }

    public void initData() {
    }

    /** Shows a blocking dialog with text until setLoading(false). */
    public void showLoading(@NonNull String text) {
        if (loadingDialog == null) {
            // setCancelable(false) means back presses and outside touches do not close it, so it
            // stays up until setLoading(false) or onDestroyView.
            loadingDialog = new AlertDialog.Builder(requireContext()).setCancelable(false).create();
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    public void setLoading(boolean loading) {
        // True shows the default text; false dismisses only a dialog already built, so hiding
        // before any show creates nothing.
        if (loading) {
            showLoading("加载中...");
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void setStatusBarLightMode(boolean light) {
        // getActivity is null when detached, which fails the instanceof check, so a detached
        // fragment or a host not extending BaseActivity is skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).setStatusBarLightMode(light);
        }
    }
}
