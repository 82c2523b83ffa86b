package com.belmenix.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: inflates contentViewId() (subclasses may set contentView
 * themselves), holds the disposables of its requests (disposed in onDestroy), reports when it
 * becomes visible or hidden, and shows the host activity's loading dialog.
 */
public abstract class BaseFragment extends Fragment {
    protected View contentView;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean visibleToUser;

    /** The layout to inflate. */
    protected abstract int contentViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(contentViewId(), container, false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) setVisibleToUser(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisibleToUser(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) setVisibleToUser(!hidden);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void setVisibleToUser(boolean visible) {
        if (visibleToUser == visible) return;
        visibleToUser = visible;
        onFragmentVisibleToUser(visible);
        if (visible) onVisible();
    }

    /** Called each time the fragment becomes visible to the user. */
    protected void onVisible() {
    }

    /** Called when the fragment becomes visible to the user (true) or stops being so (false). */
    protected void onFragmentVisibleToUser(boolean visible) {
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /** True when the fragment has no activity or its activity is finishing. */
    public boolean isActivityFinishing() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void addDisposableObserve(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoadingDlg() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDlg();
        }
    }

    public void showLoadingDlg(String text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDlg(text);
        }
    }

    public void dismissLoadingDlg() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDlg();
        }
    }

    public int getColour(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }
}
