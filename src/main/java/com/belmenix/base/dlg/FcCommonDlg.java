package com.belmenix.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.belmenix.base.R;

/**
 * The common centred dialog. Subclasses set their own content view; others build one from a view
 * (setCustomView + build) or a layout (setContentLayout).
 */
public class FcCommonDlg extends Dialog {
    private View customView;
    private DialogCallback dialogCallback;

    public FcCommonDlg(Context context) {
        super(context, R.style.BaseDialog);
    }

    public FcCommonDlg setCustomView(View view, DialogCallback callback) {
        this.customView = view;
        this.dialogCallback = callback;
        return this;
    }

    /** Sets the custom view as content; the callback binds it now and hears when it shows. */
    public FcCommonDlg build() {
        setContentView(customView);
        initWindow();
        if (dialogCallback != null) {
            dialogCallback.onBind(this);
            setOnShowListener(dialog -> dialogCallback.onShow(this));
        }
        return this;
    }

    /** Inflates the layout as content and lets the callback set up and bind its views. */
    public FcCommonDlg setContentLayout(@LayoutRes int layoutId, ViewCallback callback) {
        setContentView(layoutId);
        initWindow();
        callback.onInit(this);
        callback.onBindViews(this);
        return this;
    }

    /** A transparent window, centred, as wide as the screen less a margin on each side. */
    protected void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels - 2 * dp(36f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics()));
    }

    public interface DialogCallback {
        void onBind(@NonNull Dialog dialog);

        void onShow(@NonNull Dialog dialog);
    }

    public interface ViewCallback {
        void onInit(@NonNull Dialog dialog);

        void onBindViews(@NonNull Dialog dialog);
    }
}
