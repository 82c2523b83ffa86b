/*
 * Provides a common base screen that registers each instance on the app event bus for its whole
 * lifetime and reacts to posted events, mostly only while the screen is in front: session expiry,
 * tip notices, recharge prompts, incoming calls, restarts and rating prompts. Payment options live
 * in a static cache shared by every instance. A recharge prompt that arrives before that cache
 * holds a popup parks its source in the static rechargeFromType and fetches the options, and a
 * successful fetch reposts the prompt so it re-enters the handler and shows the dialog. onResume
 * drives the recurring work: the free video card check, the options fetch, gift animation
 * prefetch, socket reconnect and log upload. The class also holds helpers for a reusable
 * empty-state overlay, one-shot activity result callbacks, orientation snapping and registered
 * lifecycle callbacks.
 */
package com.belmenix.summa.base;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import observer.HttpObserver;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.facebook.common.references.CloseableReference;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.belmenix.base.dlg.FcCommonDlg;
import com.belmenix.base.ui.BaseActivity;
import com.belmenix.http.rsp.CommonRsp;
import com.belmenix.summa.R;
import com.belmenix.summa.SummaApplication;
import com.belmenix.summa.base.view.CommonEmptyView;
import com.belmenix.summa.data.AllPayOptions;
import com.belmenix.summa.data.BatchPayCheckInfo;
import com.belmenix.summa.data.BatchPayOrders;
import com.belmenix.summa.data.ChatCall;
import com.belmenix.summa.data.ChatCallMatchPSH;
import com.belmenix.summa.data.Coupon;
import com.belmenix.summa.data.CouponResp;
import com.belmenix.summa.data.Gift;
import com.belmenix.summa.data.GiftType;
import com.belmenix.summa.data.PayCheckOrder;
import com.belmenix.summa.data.PayCheckOrders;
import com.belmenix.summa.data.PayOrderInfo;
import com.belmenix.summa.data.TipNotify;
import com.belmenix.summa.data.event.SummaEventAppBackToMainPage;
import com.belmenix.summa.data.event.SummaEventAppOverdueSession;
import com.belmenix.summa.data.event.SummaEventAppScreenOrientation;
import com.belmenix.summa.data.event.SummaEventPayOptionsCacheUpdate;
import com.belmenix.summa.data.event.SummaEventPaySuccess;
import com.belmenix.summa.data.event.SummaEventPromptRecharge;
import com.belmenix.summa.data.event.SummaEventRatePsh;
import com.belmenix.summa.data.event.SummaEventRestartAc;
import com.belmenix.summa.databinding.SummaLayoutDialogNotifyBeOpenedBinding;
import com.belmenix.summa.socket.TcpConnectionManager;
import com.belmenix.summa.ui.call.CallLauncher;
import com.belmenix.summa.ui.call.GiftPanel;
import com.belmenix.summa.ui.home.view.FreeVideoCardDialog;
import com.belmenix.summa.ui.home.view.RatingDialog;
import com.belmenix.summa.ui.promotion.dialog.PromptRechargeDialog;

import dialog.AuthErrorDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import util.DensityUtil;
import utils.ToastUtils;

import util.DrawableUtils;
import statusbar.StatusBarHelper;

public class SummaActivity extends BaseActivity {
    /**
     * One empty-state view is created lazily and reused; showCommonEmptyView moves it between
     * containers rather than building a second one.
     */
    protected CommonEmptyView commonEmptyView;
    /**
     * Image references gathered here are closed one by one by clearCloseableReferences during
     * onDestroy.
     */
    protected List<CloseableReference> closeableReferences = new ArrayList<>();

    /**
     * Tip banner created in onCreate; its add and remove hooks attach it directly to the window's
     * content frame.
     */
    protected TipNotifyView appTipNotify;
    /**
     * Panels are only recorded here through showCommonPanel and dismissCommonPanel, so
     * dismissAllShowedCommPanels reaches just those callers registered.
     */
    protected List<PanelDialog> commonPanels = new ArrayList<>();

    private PromptRechargeDialog promptRechargeDialog = null;
    private AuthErrorDialog mAuthDialog = null;

    /**
     * Keeps checkOrderStatus to one batch request in flight; it is set just before the request and
     * reset in that request's onEnd.
     */
    private Boolean isBatchCheckRequest = false;
    /**
     * Static cache shared by every instance; it is null until the first successful
     * updatePayOptions and is replaced after each payment success event.
     */
    public static AllPayOptions payOptions;
    /**
     * Becomes true only when the gift cache reports loaded, so each resume retries the load until
     * then; being an instance field, every new screen loads once more.
     */
    private boolean isLoadSVGA = false;
    /**
     * Receives onCreate, onPause and onDestroy from this screen; the list is cleared at the end of
     * onDestroy.
     */
    protected List<AcLifeCircleCallBack> ccLifeCircleCallBacks = new ArrayList<>();

    /** 充值入口来源 */
    public static int rechargeFromType = - 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; from this point every handler
        // below can fire for this instance, even while it is in the background.
        super.onCreate(savedInstanceState);
        SummaApplication.getEventBus().register(this);
        // Translucent status bar, light status mode (dark flag false) and the translucent
        // navigation flag let content draw under both system bars.
        setAcTranslucent();
        setStatsBarLightMode();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Only callbacks added before this loop runs receive onCreate; ones added later by a
        // subclass still get onPause and onDestroy.
        for (AcLifeCircleCallBack ccLifeCircleCallBack : ccLifeCircleCallBacks) {
            ccLifeCircleCallBack.onCreate();
        }

        appTipNotify = new TipNotifyView(this);
        // The banner goes straight into the android.R.id.content frame, and clipping is turned off
        // while it is attached so nothing it draws past the frame's bounds is cut; the remove hook
        // turns clipping back on.
        appTipNotify.setOnAddView((view, layoutParams) -> {
            getContentViewGroup().setClipChildren(false);
            getContentViewGroup().addView(view, layoutParams);
            return null;
        });
        appTipNotify.setOnRemoveView(view -> {
            getContentViewGroup().setClipChildren(true);
            getContentViewGroup().removeView(view);
            return null;
        });
    }


    /**
     * Static one-shot flag: the dialog can show only while it is true, and every finished coupon
     * request clears it, so a caller must set it again to get another check on a later resume.
     */
    public static boolean checkFreeVideoCard = false;

    /**
     * Asks for coupon detail with argument 1 and, on code 0, shows the dialog for the available
     * experience card only if the flag is still set when the response arrives on the main thread.
     */
    public void checkFreeVideoCardDialog() {
        if (!SummaApplication.getInstance().isLoggedIn()) return;
        addDisposableObserve(
                SummaApplication.getInstance()
                        .getUserApi()
                        .getCouponDetail(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new HttpObserver<CommonRsp<CouponResp>>() {
                            @Override
                            public void onSuccess(CommonRsp<CouponResp> response) {
                                if (response != null && response.getCode() == 0) {
                                    Coupon coupon = response.getData().availableExperienceCard();
                                    if (coupon != null && checkFreeVideoCard) { //必须标记为true，对话框才会执行
                                        new FreeVideoCardDialog(SummaActivity.this,coupon).show();
                                    }
                                }
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                                // Cleared in onEnd rather than inside onSuccess, so a successful
                                // reply with no usable card also uses up the flag.
                                checkFreeVideoCard = false;
                            }

                        }));
    }

    /**
     * Silently skipped when logged out; only a reply with code 0 shows the thank-you toast, any
     * other code shows nothing.
     */
    public void doRatingRequest(Float val) {
        if (!SummaApplication.getInstance().isLoggedIn()) return;
        addDisposableObserve(
                SummaApplication.getInstance()
                        .getUserApi()
                        .rateApp(val)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new HttpObserver<CommonRsp>() {
                            @Override
                            public void onSuccess(CommonRsp response) {
                                if (response.getCode() == 0) {
                                    ToastUtils.showToast(
                                            getString(R.string.summa_string_rate_feedback));
                                }
                            }
                        }));
    }

    /**
     * Shows the prompt only when notifications are off and the preference check for this key
     * reports a new day, so one key gives at most one prompt per day; OK opens the system
     * notification settings, Cancel only dismisses.
     */
    public void showNoticeDialog(String RP_KEY) {
        if (NotificationHelper.Companion.areNotificationsEnabled2()) {
            return;
        }
        if (!SummaSharedPreferences.isNewDayFor(RP_KEY)) {
            return;
        }
        SummaLayoutDialogNotifyBeOpenedBinding binding = SummaLayoutDialogNotifyBeOpenedBinding.inflate(this.getLayoutInflater());
        new FcCommonDlg(this)
                .setCustomView(
                        binding.getRoot(),
                        new FcCommonDlg.DialogCallback() {
                            @Override
                            public void onBind(@NonNull Dialog dialog) {
                                DrawableUtils.TimerHolder timerHolder = DrawableUtils.timerHolder;
                                timerHolder.track(binding.title);
                                timerHolder.track(binding.okBtn);
                                timerHolder.track(binding.cancelBtn);
                                binding.okBtn.setOnClickListener(v -> onOkClicked(dialog, v));
                                binding.cancelBtn.setOnClickListener(v -> onCancelClicked(dialog, v));
                            }

                            @Override
                            public void onShow(@NonNull Dialog dialog) {
                            }

                            private void onOkClicked(Dialog dialog, View v) {
                                dialog.dismiss();
                                NotificationHelper.Companion.openNotificationSettings(SummaActivity.this);
                            }

                            private void onCancelClicked(Dialog dialog, View v) {
                                dialog.dismiss();
                            }
                        })
                .build()
                .show();
    }

    /**
     * Builds the listener once; unRegisterOrientationChagne disables it and drops the reference,
     * so the next registerOrientationChagne builds a fresh one.
     */
    protected void initOrientationListener() {
        if (orientationEventListener == null) {
            orientationEventListener =
                    new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            // Readings within 10 degrees of a right angle snap to it, with strict
                            // bounds: 355 gives 0, 85 gives 90, 185 gives 180; readings such as
                            // 45, 80 or 100 return early, so mOldOriental keeps the last snapped
                            // value.
                            if (orientation == ORIENTATION_UNKNOWN) return;
                            int snappedDegree = 0;
                            if (orientation > 350 || orientation < 10) {
                                snappedDegree = 0;
                            } else if (orientation > 80 && orientation < 100) {
                                snappedDegree = 90;
                            } else if (orientation > 170 && orientation < 190) {
                                snappedDegree = 180;
                            } else if (orientation > 260 && orientation < 280) {
                                snappedDegree = 270;
                            } else return;

                            // An event is posted only on a change and carries the old and new
                            // angle; since mOldOriental starts at 0, a first upright reading posts
                            // nothing, while a first reading of 92 posts 0 to 90.
                            if (mOldOriental != snappedDegree) {
                                SummaApplication.getEventBus()
                                        .post(
                                                new SummaEventAppScreenOrientation(
                                                        SummaEventAppScreenOrientation.Degree.get(
                                                                mOldOriental),
                                                        SummaEventAppScreenOrientation.Degree.get(
                                                                snappedDegree)));
                                mOldOriental = snappedDegree;
                            }
                        }
                    };
        }
    }

    public void registerOrientationChagne() {
        initOrientationListener();
        orientationEventListener.enable();
    }

    public void unRegisterOrientationChagne() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    /**
     * Last snapped angle in degrees, one of 0, 90, 180 or 270; it starts at 0.
     */
    protected int mOldOriental;
    protected OrientationEventListener orientationEventListener;

    /**
     * closeSafely is used for each entry, so one reference that cannot be closed does not stop the
     * rest.
     */
    void clearCloseableReferences() {
        for (CloseableReference closeableReference : closeableReferences) {
            CloseableReference.closeSafely(closeableReference);
        }
    }

    public void addCloseableReference(CloseableReference closeableReference) {
        closeableReferences.add(closeableReference);
    }

    public void addAcLifeCircleCallBack(AcLifeCircleCallBack ccLifeCircleCallBack) {
        ccLifeCircleCallBacks.add(ccLifeCircleCallBack);
    }

    /**
     * A null disposable is dropped here so it never reaches the base class; callers may pass the
     * result of subscribeWith directly.
     */
    @Override
    public void addDisposableObserve(Disposable b) {
        if (b != null) {
            super.addDisposableObserve(b);
        }
    }

    /**
     * Only records the panel for dismissAllShowedCommPanels; showing it is left to the caller.
     */
    public void showCommonPanel(PanelDialog commonPanel) {
        commonPanels.add(commonPanel);
    }

    public void dismissCommonPanel(PanelDialog commonPanel) {
        commonPanels.remove(commonPanel);
    }

    public void dismissAllShowedCommPanels() {
        for (PanelDialog panel : commonPanels) {
            panel.dismiss();
        }
    }

    @Override
    public void dismissLoadingDlg() {
        super.dismissLoadingDlg();
    }

    @Override
    public void showLoadingDlg() {
        // Supplies the default loading text from resources to the overload that takes a message.
        this.showLoadingDlg(getString(R.string.summa_string_loading));
    }

    @Override
    public void finish() {
        // Clears the static recharge source so a fetch still running from this screen does not
        // replay a recharge prompt once the screen is gone.
        rechargeFromType = - 1;
        try {
            // Any failure while hiding the keyboard is swallowed so finish always goes ahead.
            ToastUtils.hideKeyboard(this, getWindow().getDecorView());
        } catch (Throwable e) {
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Same reset as in finish, so leaving by the back key also cancels a parked recharge
        // prompt.
        rechargeFromType = - 1;
        super.onBackPressed();
    }

    @Override
    protected void setAcTranslucent() {
        StatusBarHelper.setTranslucent(this);
    }

    @Override
    public void setStatsBarDarkMode() {
        StatusBarHelper.setDarkMode(this, true);
    }

    @Override
    public void setStatsBarLightMode() {
        StatusBarHelper.setDarkMode(this, false);
    }

    protected int dp2px(float dpValue) {
        return DensityUtil.dp2px(this, dpValue);
    }

    /**
     * Unrounded conversion by screen density, unlike dp2px which returns an int: 10 dp at density
     * 2.75 gives 27.5 px.
     */
    public float dp2pxFloat(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    /**
     * Does nothing for a null token; HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it
     * explicitly.
     */
    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showKeyboard(EditText editText) {
        // Focus is requested first so the input method has a focused view to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Only one callback is held, so a second call replaces the first before its result arrives;
     * the launch may still be dropped by canStartNewActivityNow.
     */
    public void startActivityForResult(Intent intent, int requestCode, ActivityResultCallBack cb) {
        startActivityForResult(intent, requestCode);
        startAcForResultCallBack = cb;
    }

    protected ActivityResultCallBack startAcForResultCallBack;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback is used once and cleared before the base handler runs, and the base
        // onActivityResult runs whatever the callback returns.
        if (startAcForResultCallBack != null) {
            startAcForResultCallBack.onActivityResult(requestCode, resultCode, data);
            startAcForResultCallBack = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface ActivityResultCallBack {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Implementors must supply onPause; onCreate and onDestroy default to doing nothing.
     */
    public interface AcLifeCircleCallBack {
        default void onCreate() {
        }

        void onPause();

        default void onDestroy() {
        }
    }

    @Override
    public boolean isAcFront() {
        return isAcFront;
    }

    /**
     * While the app reports a notification on top, launches are allowed only from screens whose
     * class name NotificationHelper.isCallActivity accepts; otherwise every launch is allowed.
     */
    private boolean canStartNewActivityNow() {
        if (SummaApplication.getApplicationInstance().isNotificationOnTop()) {
            String thisClzName = this.getClass().getName();
            return NotificationHelper.isCallActivity(thisClzName);
        }
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A refused launch returns silently, so no result or callback follows; after a real launch
        // the keyboard is hidden and any failure there is ignored.
        if (!canStartNewActivityNow()) return;
        super.startActivityForResult(intent, requestCode);
        try {
            ToastUtils.hideKeyboard(this, getWindow().getDecorView());
        } catch (Throwable e) {
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (!canStartNewActivityNow()) return;
        super.startActivity(intent);
        try {
            ToastUtils.hideKeyboard(this, getWindow().getDecorView());
        } catch (Throwable e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SummaEventAppBackToMainPage event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SummaEventAppOverdueSession event) {
        // Only the screen in front prompts for re-login; background screens just finish, so the
        // user sees one dialog.
        if (isAcFront) showAuthErrorDialog();
        else finish();
    }

    private void showAuthErrorDialog() {
        // An earlier dialog is cancelled first so each screen holds at most one; confirming logs
        // out, disconnects the socket and finishes this screen.
        if (mAuthDialog != null) {
            mAuthDialog.cancel();
            mAuthDialog = null;
        }
        mAuthDialog = new AuthErrorDialog(this);
        mAuthDialog.setContent(getString(R.string.summa_string_account_ep));
        mAuthDialog.setConfirmText(getString(R.string.summa_string_relogin));
        mAuthDialog.setSingleButton();
        mAuthDialog.setOnConfirmClickListener(
                (v) -> {
                    SummaApplication.getInstance().logout();
                    SummaApplication.getSocketManager().disconnect();
                    finish();
                });

        mAuthDialog.prepare();
        mAuthDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TipNotify event) {
        // Tips that arrive while this screen is in the background are dropped, not queued.
        if (isAcFront) {
            appTipNotify.show(event.getIcon_url(), event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SummaEventPromptRecharge event) {
        if (!isAcFront) return;
        // Skips while a prompt is already showing; showRechargeDialog checks this again because
        // the replay after a fetch comes back through here.
        if (promptRechargeDialog != null && promptRechargeDialog.isShowing()) {
            return;
        }
        showRechargeDialog(event.getFromType());
    }

    /**
     * If the popup data is not cached yet, the source is parked in the static rechargeFromType and
     * options are fetched. On success updatePayOptions reposts SummaEventPromptRecharge with that
     * source, which comes back through onEventMainThread and lands in the else branch. Only
     * sources above 0 are replayed, so 0 or a negative fromType never shows a dialog after a
     * fetch. The loading dialog is shown only for those sources while logged in, and the fetch's
     * end closes it when nothing is replayed.
     */
    public void showRechargeDialog(int fromType) {
        if (payOptions == null || payOptions.getPopup() == null) {
            rechargeFromType = fromType;
            if (fromType > 0 && SummaApplication.getInstance().isLoggedIn()) {
                showLoadingDlg();
            }
            updatePayOptions();
        }else {
            // Closes any loading dialog opened when this prompt was parked for a fetch.
            dismissLoadingDlg();
            if (promptRechargeDialog != null && promptRechargeDialog.isShowing()) return;
            promptRechargeDialog = new PromptRechargeDialog(this, payOptions.getPopup(),fromType);
            promptRechargeDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SummaEventPaySuccess event) {
        // Every registered instance handles this event, so each one refreshes the shared options
        // and user info.
        updatePayOptions();
        SummaApplication.getInstance().syncUserInfoSilently();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SummaEventRatePsh event) {
        if (SummaApplication.getInstance().isLoggedIn()
                && isAcFront
                && SummaApplication.getInstance().isLoggedIn()) {
            showRateDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCall chatCall) {
        // Background screens ignore the call, so only the screen in front launches it.
        if (isAcFront) CallLauncher.launch(chatCall, this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCallMatchPSH chatCall) {
        // Same rule as a direct call, using the call held inside the match push.
        if (isAcFront) CallLauncher.launch(chatCall.getCall(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SummaEventRestartAc restartAc) {
        if (isAcFront) {
            // The event supplies the class to open, and only the screen in front starts it.
            Intent intent = new Intent(this, restartAc.getClassName());
            this.startActivity(intent);
        }
    }

    public void updatePayOptions() {
        // Does nothing when logged out, which is why showRechargeDialog opens the loading dialog
        // only for a logged-in user.
        if (!SummaApplication.getInstance().isLoggedIn()) return;
        addDisposableObserve(
                SummaApplication.getInstance()
                        .getUserApi()
                        .getAllPayOptions()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new HttpObserver<CommonRsp<AllPayOptions>>() {
                            @Override
                            public void onSuccess(CommonRsp<AllPayOptions> response) {
                                if (response.getCode() == 0) {
                                    // Replaces the static cache for every instance and posts a
                                    // cache update so listening views can rebuild.
                                    payOptions = response.getData();
                                    SummaApplication.getEventBus()
                                            .post(new SummaEventPayOptionsCacheUpdate());
                                    // Replay of a parked prompt: if showRechargeDialog stored
                                    // source 3, this posts a prompt for 3 and resets the field to
                                    // -1, and the handler then finds the popup cached.
                                    if (rechargeFromType > 0) {
                                        SummaApplication.getEventBus().post(new SummaEventPromptRecharge(rechargeFromType));
                                        rechargeFromType = -1;
                                    }
                                }
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                                // After a failed fetch or a non-zero code, source 3 is still
                                // parked, so the loading dialog is closed here and 3 stays until a
                                // later successful fetch replays it or finish clears it.
                                if (rechargeFromType > 0) {
                                    dismissLoadingDlg();
                                }
                            }

                        }));
    }

    public void checkOrderStatus() {
        // Runs on the UI thread so isBatchCheckRequest is read and written only there, the same
        // thread the reply callbacks observe on.
        runOnUiThread(
                () -> {
                    if (isBatchCheckRequest) {
                        return;
                    }
                    // Pending orders come from shared preferences; nothing is sent when the map is
                    // missing or empty.
                    PayCheckOrders payCheckOrders =
                            SummaSharedPreferences
                                    .getCheckOrders();
                    if (payCheckOrders != null
                            && payCheckOrders.getOrders() != null
                            && !payCheckOrders.getOrders().isEmpty()) {
                        Collection<PayCheckOrder> orderValues = payCheckOrders.getOrders().values();
                        if (orderValues.isEmpty()) {
                            return;
                        }
                        // The request body is a JSON array of the pending order values.
                        String body = new Gson().toJson(orderValues);
                        isBatchCheckRequest = true;
                        addDisposableObserve(
                                SummaApplication.getInstance()
                                        .getUserApi()
                                        .checkBatchPayOrders(body)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribeWith(
                                                new HttpObserver<CommonRsp<BatchPayOrders>>() {
                                                    @Override
                                                    public void onSuccess(
                                                            CommonRsp<BatchPayOrders> response) {
                                                        // On code 0 with a list, successful orders are
                                                        // tracked and the payment success event is posted
                                                        // whatever the individual results, which refreshes
                                                        // options and user info.
                                                        if (response.getCode() == 0) {
                                                            List<BatchPayCheckInfo> orders =
                                                                    response.getData()
                                                                            .getOrders();
                                                            if (orders != null) {
                                                                sendPayDetailTrackEvent(orders);
                                                                SummaApplication.getEventBus()
                                                                        .post(
                                                                                new SummaEventPaySuccess());
                                                            }
                                                        } else {
                                                            // The server's message is shown when it has one,
                                                            // otherwise the generic recharge failure text.
                                                            String tips =
                                                                    TextUtils.isEmpty(
                                                                            response
                                                                                    .getMsg())
                                                                            ? getString(
                                                                                    R.string
                                                                                            .summa_string_recharge_fail)
                                                                            : response.getMsg();
                                                            ToastUtils.showToast(tips);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String errorMsg) {
                                                        super.onFailure(errorMsg);
                                                        // A transport failure shows the delay text; the
                                                        // orders stay in preferences, so a later call sends
                                                        // them again.
                                                        ToastUtils.showToast(
                                                                getString(
                                                                        R.string
                                                                                .summa_string_recharge_delay));
                                                    }

                                                    @Override
                                                    public void onEnd() {
                                                        super.onEnd();
                                                        // Reset in onEnd so the next checkOrderStatus can
                                                        // run after success or failure alike.
                                                        isBatchCheckRequest = false;
                                                    }
                                                }));
                    }
                });
    }

    // 上报已成功且仍在本地待查的订单，有成功订单时提示充值成功
    private void sendPayDetailTrackEvent(List<BatchPayCheckInfo> orders) {
        if (orders.isEmpty()) return;
        boolean hasSuccess = false;
        for (BatchPayCheckInfo info : orders) {
            // A result of 1 counts as success; the account flag is updated with whether the
            // order's account type is 9.
            if (info.getResult() == 1) {
                PayOrderInfo order = info.getOrder();
                if (order != null) {
                    SummaApplication.getApplicationInstance().updatePayAccountFlag(order.getAccount_type() == 9);
                    // Removal returns the order only if it was still pending locally, so an order
                    // already handled earlier is not reported to Adjust a second time.
                    PayCheckOrder checkOrder = SummaSharedPreferences.removeCheckOrder(order.getId());
                    if (checkOrder != null) {
                        AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
                        // Revenue uses the order's base price and currency; the order id is
                        // attached only when it is positive.
                        event.setRevenue(order.getBase_total_price(), order.getBase_currency());
                        if (order.getId() > 0L) {
                            event.setOrderId(String.valueOf(order.getId()));
                        }
                        Adjust.trackEvent(event);
                    }
                }
                // Set even when the order body is null, so the single success toast below covers
                // any successful entry, once for the whole batch.
                hasSuccess = true;
            }
        }
        if (hasSuccess) {
            ToastUtils.showToast(R.string.summa_string_recharge_success);
        }
    }

    /**
     * Collects gifts from every cached type and starts a decode for each animation URL not yet in
     * SVGACache, so later playback can be served from the cache.
     */
    private void onCacheSVGA() {
        ArrayList<GiftType> giftTypes = GiftPanel.cache.getGiftTypes();
        if (giftTypes == null || giftTypes.isEmpty()) return;

        List<Gift> giftList = new ArrayList<>();
        for (GiftType giftType : giftTypes) {
            if (giftType.getGifts() != null) {
                giftList.addAll(giftType.getGiftList());
            }
        }

        if (giftList.isEmpty()) return;

        SVGACache svgaCache = SVGACache.INSTANCE;
        SVGAParser parser = SVGAParser.Companion.shareParser();
        for (Gift gift : giftList) {
            if (!TextUtils.isEmpty(gift.getAnimation_url())
                    && !svgaCache.isCached(svgaCache.buildCacheKey(gift.getAnimation_url()))) {
                // Each URL is wrapped on its own, so a malformed one is logged and the remaining
                // gifts still get fetched.
                try {
                    parser.decodeFromURL(new URL(gift.getAnimation_url()), null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The coupon check runs only while the static flag is set.
        if(checkFreeVideoCard){
            checkFreeVideoCardDialog();
        }


        // 支付渠道列表未缓存时从服务器获取
        if (payOptions == null) {
            updatePayOptions();
        }

        // The gift cache load is retried on every resume until its callback reports loaded, and
        // only then are animations prefetched.
        if (!isLoadSVGA) {
            GiftPanel.cache.load(
                    SummaActivity.this,
                    loaded -> {
                        isLoadSVGA = loaded;
                        if (loaded) {
                            onCacheSVGA();
                        }
                        return null;
                    });
        }

        // Every resume of any screen asks the socket manager to reconnect.
        TcpConnectionManager.getInstance().reconnect();

        // Logs are uploaded on each resume while the preference asks for it.
        if (SummaSharedPreferences.isUploadLogFile()) {
            LogUploader.INSTANCE.uploadLogs();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden before callbacks get onPause.
        ToastUtils.hideKeyboard(this, getWindow().getDecorView());
        for (AcLifeCircleCallBack ccLifeCircleCallBack : ccLifeCircleCallBacks) {
            ccLifeCircleCallBack.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed screen; the
        // orientation listener, image references and this screen's dialogs are released after it.
        SummaApplication.getEventBus().unregister(this);
        unRegisterOrientationChagne();
        clearCloseableReferences();

        if (mAuthDialog != null) {
            mAuthDialog.cancel();
            mAuthDialog = null;
        }

        if (promptRechargeDialog != null) {
            promptRechargeDialog.cancel();
            promptRechargeDialog = null;
        }

        if (mRatingDialog != null) {
            mRatingDialog.dismiss();
            mRatingDialog = null;
        }
        // Callbacks get onDestroy after the dialogs are closed, then the list is emptied.
        for (AcLifeCircleCallBack ccLifeCircleCallBack : ccLifeCircleCallBacks) {
            ccLifeCircleCallBack.onDestroy();
        }
        ccLifeCircleCallBacks.clear();
    }

    protected CommonEmptyView showCommonEmptyView(int id, int picRes, CharSequence text) {
        // The id must name a ViewGroup in this screen's layout, since the view is added to it.
        ViewGroup targetView = findViewById(id);
        return showCommonEmptyView(targetView, picRes, text);
    }

    protected CommonEmptyView showCommonEmptyView(
            ViewGroup targetView, int picRes, CharSequence text) {
        return showCommonEmptyView(targetView, picRes, text, null, null);
    }

    protected CommonEmptyView showCommonEmptyView(
            ViewGroup targetView,
            int picRes,
            String content,
            String txtButtonShow,
            View.OnClickListener onButtonClickListener,
            boolean isShowNetworkEmptyIfNoConnect) {
        // With the flag set and no network, the given image and text are swapped for the
        // network-error pair; the button text and listener are kept.
        if (isShowNetworkEmptyIfNoConnect && !ToastUtils.isNetworkConnected(this)) {
            picRes = R.drawable.summa_drawable_ic_empty_network;
            content = getString(R.string.summa_string_network_error);
        }

        return showCommonEmptyView(
                targetView, picRes, content, txtButtonShow, onButtonClickListener);
    }

    protected CommonEmptyView showCommonEmptyView(
            ViewGroup targetView,
            int picRes,
            CharSequence text,
            String txtButtonShow,
            View.OnClickListener onButtonClickListener) {

        // Four cases: first use creates and attaches the view; a detached view is reattached; one
        // inside another container is moved here; one already in the target stays put.
        if (commonEmptyView == null) {
            commonEmptyView = new CommonEmptyView(this);
            innerAddCommonEmptyView(targetView);
        } else {
            ViewParent viewParent = commonEmptyView.getParent();
            if (viewParent == null) {
                innerAddCommonEmptyView(targetView);
            } else if (viewParent != targetView) { // if another container is showing,clear it
                ((ViewGroup) viewParent).removeView(commonEmptyView);
                innerAddCommonEmptyView(targetView);
            }
        }

        // Content is refreshed on every call and the view made visible again even if
        // hideCommonEmptyView had hidden it.
        commonEmptyView
                .setImage(picRes)
                .setText(text)
                .setButton(txtButtonShow, onButtonClickListener)
                .setVisibility(View.VISIBLE);
        return commonEmptyView;
    }

    /**
     * Only hides the view; it stays attached, so the next show in the same container reuses it in
     * place.
     */
    protected void hideCommonEmptyView() {
        if (commonEmptyView != null) {
            commonEmptyView.setVisibility(View.GONE);
        }
    }

    protected void removeCommonEmptyView() {
        if (commonEmptyView != null) {
            ViewParent viewParent = commonEmptyView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(commonEmptyView);
            }
        }
    }

    protected void removeCommonEmptyView(ViewGroup targetView) {
        if (commonEmptyView != null) {
            ViewParent viewParent = commonEmptyView.getParent();
            // Removes the view only when it sits in the given container, leaving it alone
            // elsewhere.
            if (viewParent == targetView) {
                ((ViewGroup) viewParent).removeView(commonEmptyView);
            }
        }
    }

    private void innerAddCommonEmptyView(ViewGroup targetView) {
        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // Added as the last child, so with default drawing order it draws above the container's
        // earlier children and fills it.
        targetView.addView(commonEmptyView, targetView.getChildCount(), lp);
    }

    /**
     * The content frame under the decor view that the tip banner is attached to.
     */
    private ViewGroup getContentViewGroup() {
        return getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
    }

    private RatingDialog mRatingDialog = null;

    private void showRateDialog() {
        // An earlier rating dialog is dismissed first so only one is shown.
        if (mRatingDialog != null) {
            mRatingDialog.dismiss();
            mRatingDialog = null;
        }

        mRatingDialog = new RatingDialog(this);
        // Any chosen value is sent and the dialog closed; exactly 5.0 stars also calls
        // openAppRating on DrawableUtils.timerHolder.
        mRatingDialog.setOnBuyListener(val -> {
            doRatingRequest(val);
            mRatingDialog.dismiss();
            if (val == 5.0f) {
                DrawableUtils.timerHolder.openAppRating(this);
            }
            return null;
        });
        mRatingDialog.show();
    }
}
