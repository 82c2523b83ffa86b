/*
 * Settings screen: onCreate inflates the binding, then initViews wires each row to navigation, a
 * web page or one of two confirmation dialogs. Confirming logout calls quit directly. Confirming
 * account closing calls disableAccount, whose closeProfile request calls quit only when checkError
 * reports no error. quit sends the logout request, posts SummaEventAppBackToMainPage, runs the
 * application's local logout and finishes the activity. Both dialogs are kept in fields so
 * onDestroy can dismiss whichever is still open.
 */
package com.belmenix.summa.ui.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import cache.CacheManager
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.AppConfig
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.event.SummaEventAppBackToMainPage
import com.belmenix.summa.databinding.SummaLayoutActivitySettingBinding
import dialog.AuthErrorDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import observers.SimpleObserver
import utils.MessageUtils
import utils.ToastUtils

/**
 * 设置页面
 */
class SummaSettingActivity : SummaActivity() {
    /**
     * Assigned in onCreate before initViews reads it, so any access before that throws.
     */
    private lateinit var binding: SummaLayoutActivitySettingBinding

    /**
     * Replaced by a new dialog on each showQuitDialog call and dismissed in onDestroy.
     */
    private var mCancelDlg: AuthErrorDialog? = null

    /**
     * Replaced by a new dialog on each showDisableAccountDialog call and dismissed in onDestroy.
     */
    private var mDisableAccountDlg: AuthErrorDialog? = null


    /**
     * 账号注销
     */
    private fun disableAccount() {
        // The request runs on an IO thread and its callbacks run on the main thread. The
        // disposable is handed to addDisposableObserve.
        SummaApplication.getInstance().userApi.closeProfile()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<*>>(){
                override fun onResponse(commonRsp: CommonRsp<*>) {
                    // A false result from checkError means the response carried no error, and only
                    // then does the session end.
                    if (!checkError(commonRsp)) {
                        quit()
                    }
                }

                // The loading dialog is hidden here whether or not the request succeeded.
                override fun onEnd() {
                    super.onEnd()
                    dismissLoadingDlg()
                }
            }).run { addDisposableObserve(this) }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.versionValue.setText(getString(R.string.summa_string_app_v, "1.0.7"))
        binding.settingBack.setOnClickListener { onBackPressed() }

        binding.blackListLayout.setOnClickListener { SummaBlockListActivity.start(this) }

        binding.logOutLayout.setOnClickListener { showQuitDialog() }

        binding.disableAccountLayout.setOnClickListener { showDisableAccountDialog() }
        // The row starts hidden, so its click listener only matters if something makes it visible.
        binding.disableAccountLayout.visibility = View.GONE

        // The web URLs are read from AppConfig when the row is tapped, not when the view is built.
        binding.privacyLayout.setOnClickListener { ActivityLauncher.openWeb(this, AppConfig.getInstance().buildURLs.privacyURL)}
        binding.termsLayout.setOnClickListener { ActivityLauncher.openWeb(this, AppConfig.getInstance().buildURLs.eulaURL) }

        updateDiskCacheSize()
    }


    /**
     * 清除缓存
     */
    private fun clearCache(){
        showLoadingDlg()
        // The disk cache is cleared off the main thread, and dismissing the loading dialog is sent
        // back to the main thread.
        rxRunOnIoThread {
            CacheManager.getInstance().getDiskCache().clear()
            ToastUtils.show(MessageUtils.getMessage(this))
            rxRunOnMainThread { dismissLoadingDlg() }
        }
    }

    @SuppressLint("CheckResult")
    private fun updateDiskCacheSize(){
    }

    /**
     * 离开APP
     */
    private fun quit() {
        // The result of the logout request is not awaited. The event, local logout and finish
        // below run at once after subscribing.
        SummaApplication.getInstance().commonApi.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SimpleObserver())
            .run { addDisposableObserve(this) }

        // The event is posted before the local logout and finish.
        SummaApplication.getEventBus().post(SummaEventAppBackToMainPage())
        SummaApplication.getApplicationInstance().logout()
        finish()
    }

    /**
     * 展示账号注销弹窗
     */
    private fun showDisableAccountDialog(){
        // A new dialog is built on every tap, and the field keeps only the latest one.
        mDisableAccountDlg = AuthErrorDialog(this)
        mDisableAccountDlg!!.setContent(getString(R.string.summa_string_disable_account_title))
        mDisableAccountDlg!!.setConfirmText(getString(R.string.summa_string_ok))
        mDisableAccountDlg!!.setOnConfirmClickListener { disableAccount() }
        mDisableAccountDlg!!.show()
    }

    /**
     * 展示退出App的弹窗
     */
    private fun showQuitDialog() {
        // 退出APP
        mCancelDlg = AuthErrorDialog(this)
        mCancelDlg!!.setContent(getString(R.string.summa_string_confirm_exit))
        mCancelDlg!!.setConfirmText(getString(R.string.summa_string_ok))
        mCancelDlg!!.setOnConfirmClickListener { quit() }
        mCancelDlg!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onEventMainThread(event: SummaEventAppBackToMainPage) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialogs are dismissed and dropped when the activity is destroyed, so no dialog
        // window outlives it.
        if (mCancelDlg != null) {
            mCancelDlg!!.dismiss()
            mCancelDlg = null
        }

        if (mDisableAccountDlg != null) {
            mDisableAccountDlg!!.dismiss()
            mDisableAccountDlg = null
        }
    }
}
