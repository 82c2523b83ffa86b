/*
 * Collects an account and password, sends them to userApi.login, and passes any code 0 or 9040
 * reply back to SummaLoginActivity as a SummaEventOtherLoginSync before finishing. Storing the
 * session and showing the auth error dialog happen in that receiver, not here. Other codes and
 * failures only show a toast, and the back button just finishes.
 */
package com.belmenix.summa.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.belmenix.http.model.CommonLoginData
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.event.SummaEventOtherLoginSync
import com.belmenix.summa.databinding.SummaLayoutActivityOtherLoginPageBinding
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as IoSchedulers
import dialog.AuthErrorDialog
import utils.ToastUtils

class SummaOtherLoginPageActivity : SummaActivity() {
    private lateinit var binding: SummaLayoutActivityOtherLoginPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityOtherLoginPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initViews()
    }

    private var mAuthDialog: AuthErrorDialog? = null

    private fun initData() {}

    private fun initViews() {
        binding.loginBack.setOnClickListener { v: View? -> finish() }
        binding.loginLay.setOnClickListener { v: View? -> doLogin() }
    }

    private fun doLogin() {
        val accountStr = binding.accountView.getText().toString()
        // Trimming is only for the empty check. The account is sent as typed behind a leading
        // "+", and the password exactly as typed.
        if (TextUtils.isEmpty(accountStr.trim())) {
            ToastUtils.show(getString(R.string.summa_string_login_other_id))
            return
        }
        val pwdStr = binding.passwordView.getText().toString()
        if (TextUtils.isEmpty(pwdStr.trim())) {
            ToastUtils.show(getString(R.string.summa_string_login_other_pwd))
            return
        }
        // Empty client info JSON ends the attempt without a message.
        val clientInfo = SummaApplication.getInstance().buildClientInfo().toJson()
        if (TextUtils.isEmpty(clientInfo)) return
        addDisposableObserve(
            SummaApplication.getInstance().userApi
                .login("+" + accountStr, pwdStr, clientInfo)
                .subscribeOn(IoSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(data: CommonRsp<CommonLoginData>) {
                        dismissLoadingDlg()
                        // Both codes are forwarded so the login screen can either complete the
                        // login or show its auth error dialog. For example, a 9040 reply closes
                        // this page, and the dialog then appears on the login screen.
                        if (data.code == 0 || data.code == 9040) {
                            SummaApplication.getEventBus().post(SummaEventOtherLoginSync(data))
                            finish()
                        } else {
                            val msg = data.msg
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg)
                            }
                        }
                    }

                    // The failure message is shown as a toast, and this page stays open so the
                    // user can try again.
                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }

                    // Shows the loading dialog, which is dismissed in onSuccess and again in
                    // onEnd.
                    public override fun onStart() {
                        super.onStart()
                        showLoadingDlg()
                    }
                })
        )
    }
}
