package com.belmenix.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belmenix.base.R;
import com.belmenix.http.rsp.CommonRsp;

import common.PermissionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import statusbar.StatusBarHelper;
import utils.ToastUtils;

/**
 * Base of the app's activities: tracks whether the screen is in front, holds the disposables of
 * its requests (disposed in onDestroy), shows one loading dialog, and styles the status bar.
 */
public class BaseActivity extends AppCompatActivity {
    /** True between onResume and onPause. */
    protected boolean isAcFront;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Dialog loadingDlg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAcFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAcFront = false;
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDlg();
        disposables.clear();
        super.onDestroy();
    }

    public boolean isAcFront() {
        return isAcFront;
    }

    /** Called when a swipe-back gesture closes the screen. */
    public void onSwipeBackSScrollToClose() {
    }

    public void addDisposableObserve(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoadingDlg() {
        showLoadingDlg(getString(R.string.base_loading));
    }

    public void showLoadingDlg(String text) {
        if (isFinishing()) return;
        if (loadingDlg == null) {
            loadingDlg = new Dialog(this, R.style.BaseDialog);
            loadingDlg.setContentView(R.layout.base_dlg_loading);
            loadingDlg.setCanceledOnTouchOutside(false);
        }
        TextView textView = loadingDlg.findViewById(R.id.base_loading_text);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!loadingDlg.isShowing()) loadingDlg.show();
    }

    public void dismissLoadingDlg() {
        if (loadingDlg != null && loadingDlg.isShowing()) {
            loadingDlg.dismiss();
        }
    }

    /** A transparent status bar that the content draws under. */
    protected void setAcTranslucent() {
        StatusBarHelper.setTranslucent(this);
    }

    /** Dark status bar icons, for light backgrounds. */
    public void setStatsBarDarkMode() {
        StatusBarHelper.setDarkMode(this, true);
    }

    /** Light status bar icons, for dark backgrounds. */
    public void setStatsBarLightMode() {
        StatusBarHelper.setDarkMode(this, false);
    }

    /** Adds the fragment to the container the first time, and shows it again afterwards. */
    public void showFragement(Fragment fragment, int containerId, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public int getColour(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /** Hides the status and navigation bars. */
    @SuppressWarnings("deprecation")
    public void enterFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Runs the task on an IO thread; it is cancelled if the activity is destroyed first. */
    public void rxRunOnIoThread(Runnable task) {
        addDisposableObserve(Schedulers.io().scheduleDirect(task));
    }

    /** Runs the task on the main thread; it is cancelled if the activity is destroyed first. */
    public void rxRunOnMainThread(Runnable task) {
        addDisposableObserve(AndroidSchedulers.mainThread().scheduleDirect(task));
    }

    /**
     * True when the response is an error (missing, or a code other than 0); the server's message,
     * if any, is shown as a toast.
     */
    public boolean checkError(CommonRsp<?> rsp) {
        return isErrorRsp(rsp);
    }

    static boolean isErrorRsp(CommonRsp<?> rsp) {
        if (rsp != null && rsp.getCode() == 0) return false;
        if (rsp != null && !TextUtils.isEmpty(rsp.getMsg())) ToastUtils.show(rsp.getMsg());
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
