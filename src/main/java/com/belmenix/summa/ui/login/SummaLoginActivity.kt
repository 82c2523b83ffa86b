/*
 * Runs the login screen, which offers device, Facebook, Google and account-and-password sign-in,
 * and every path ends in one shared success routine. Facebook and Google results come back through
 * onActivityResult, which feeds the Facebook CallbackManager and, for RC_SIGN_IN, the Google task;
 * both then pass a token to loginPlatform. Device and platform logins call userApi on the io
 * scheduler and handle the reply on the main thread. Account login runs in
 * SummaOtherLoginPageActivity, which posts its reply as a SummaEventOtherLoginSync that this
 * activity receives on the main thread. On code 0 each path stores the user, session and secret
 * key, refreshes the application, opens the main activity and finishes.
 */
package com.belmenix.summa.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import observer.HttpObserver
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.belmenix.http.model.CommonLoginData
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventAppOverdueSession
import com.belmenix.summa.data.event.SummaEventOtherLoginSync
import com.belmenix.summa.databinding.SummaLayoutActivityLoginBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import screen.NavigationBarHelper
import org.greenrobot.eventbus.Subscribe as EventSubscription
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers as IoSchedulers
import dialog.AuthErrorDialog
import utils.ToastUtils

class SummaLoginActivity : SummaActivity() {
    companion object {
        /**
         * RC_SIGN_IN is the request code given to startActivityForResult for Google sign-in and
         * matched again in onActivityResult.
         */
        const val RC_SIGN_IN = 10001
        const val FC_SIGN_IN = 10002
        /**
         * These numbers are passed to loginBySns with the token: 5 goes with a Google id token and
         * 6 with a Facebook access token.
         */
        const val GOOGLE_LOGIN_TYPE = 5
        const val FACEBOOK_LOGIN_TYPE = 6

        /**
         * Each login button in initViews maps to one of these values, and doLoginEvent dispatches
         * on it.
         */
        enum class LoginType {
            QuickLogin, FacebookLogin, GoogleLogin, OTHER
        }
    }

    private lateinit var binding: SummaLayoutActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initViews()
    }

    /**
     * Signs the Google client out when the screen is destroyed, so a later Google sign-in does not
     * quietly reuse the account chosen here.
     */
    override fun onDestroy() {
        super.onDestroy()
        //google登出
        mGoogleSignInClient?.signOut()
    }

    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Holds at most one auth error dialog, because showAuthErrorDialog cancels any earlier one
     * before it builds a new one.
     */
    private var mAuthDialog: AuthErrorDialog? = null

    /**
     * Created in initData and handed every activity result, so the Facebook SDK can deliver the
     * login outcome to the callback registered there.
     */
    private var callbackManager: CallbackManager? = null

    private fun initData() {
        // Asks for an ID token tied to the web client id, which Google login later passes to
        // loginPlatform, and also asks for the email and profile.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        callbackManager = CallbackManager.Factory.create()
        //鉴权回调
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                // An empty access token stops here with a toast, while a non-empty one goes to
                // loginPlatform as a Facebook login.
                override fun onSuccess(loginResult: LoginResult) {
                    " Facebook success " + loginResult.accessToken.token
                    if (!TextUtils.isEmpty(loginResult.accessToken.token)) {
                        loginPlatform(loginResult.accessToken.token, FACEBOOK_LOGIN_TYPE)
                    } else {
                        Toast.makeText(
                            this@SummaLoginActivity,
                            "FB get Token is Empty",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onCancel() {
                    Toast.makeText(this@SummaLoginActivity, "Login onCancel", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onError(e: FacebookException) {
                    " Facebook onError " + e.printStackTrace() + " "
                    Toast.makeText(this@SummaLoginActivity, "Login onError", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    private fun initViews() {
        //沉浸底部布局处理
        val hasNavigationBar = NavigationBarHelper.hasNavigationBar(this)
        // Raises the terms row by the navigation bar height so the bar does not cover it; for
        // example, a 48 px bar turns a 16 px bottom margin into 64.
        if (hasNavigationBar) {
            val height: Int = NavigationBarHelper.getNavigationBarHeight(this)
            val layoutParams =
                binding.termslineLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin += height
        }

        binding.quickLoginView.setOnClickListener { doLoginEvent(LoginType.QuickLogin) }
        binding.facebookLoginView.setOnClickListener { doLoginEvent(LoginType.FacebookLogin) }
        binding.googleLoginView.setOnClickListener { doLoginEvent(LoginType.GoogleLogin) }
        binding.otherLoginView.setOnClickListener { doLoginEvent(LoginType.OTHER) }
        if (TextUtils.equals("googleplay", "googleplay")) {
            //gg 渠道 隐藏游客登录
            binding.quickLoginView.visibility = View.GONE
        } else {
            binding.quickLoginView.visibility = View.VISIBLE
        }
    }

    private fun doLoginEvent(loginType: LoginType) {
        when (loginType) {
            LoginType.QuickLogin -> loginDevices()
            LoginType.GoogleLogin -> doGooglePlatform()
            LoginType.FacebookLogin -> doFacebookPlatform()
            LoginType.OTHER -> openOtherLogin()
        }
    }

    /**
     * Code 9040 opens the modal auth error dialog with the server message. Any other non-zero code
     * shows the message as a toast, and an empty message shows nothing.
     */
    private fun doErrorEvent(rsp: CommonRsp<CommonLoginData>) {
        if (rsp.code == 9040) {
            showAuthErrorDialog(rsp.msg)
        } else {
            val msg = rsp.msg
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg)
            }
        }
    }

    /**
     * Opens Google's account picker, and its result returns in onActivityResult under RC_SIGN_IN.
     */
    private fun doGooglePlatform() {
        val signInIntent: Intent? = mGoogleSignInClient?.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun doFacebookPlatform() {
        // A cached, unexpired Facebook token skips the Facebook UI and goes straight to
        // loginPlatform. Otherwise the SDK login runs, and its result reaches the callback
        // registered in initData.
        val accessToken = AccessToken.getCurrentAccessToken()
        //使用本地未过期的Token
        if (accessToken == null || accessToken.isExpired) {
            LoginManager.getInstance()
                .logInWithReadPermissions(this, mutableListOf("public_profile", "email"))
        } else {
            loginPlatform(accessToken.token, FACEBOOK_LOGIN_TYPE)
        }
    }

    /**
     * That page returns no activity result; its login reply comes back through
     * SummaEventOtherLoginSync instead.
     */
    private fun openOtherLogin() {
        startActivity(
            Intent(
                this@SummaLoginActivity,
                SummaOtherLoginPageActivity::class.java
            )
        )
    }

    //使用设备一键登录
    private fun loginDevices() {
        val clientInfo = SummaApplication.getApplicationInstance().buildClientInfo().toJson()
        // The subscription is registered through addDisposableObserve. onStart shows the loading
        // dialog and onEnd dismisses it.
        addDisposableObserve(
            SummaApplication.getInstance().userApi
                .loginByDevice(clientInfo)
                .subscribeOn(IoSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<CommonLoginData>>() {
                    public override fun onStart() {
                        super.onStart()
                        showLoadingDlg()
                    }

                    override fun onSuccess(commonLoginDataCommonRsp: CommonRsp<CommonLoginData>) {
                        // Only code 0 counts as a login. The user, session and secret key are
                        // stored first, then the application is refreshed and told of the login,
                        // and then the main activity opens and this one finishes. This path sends
                        // no Adjust event.
                        if (commonLoginDataCommonRsp.code == 0) {
                            SummaSharedPreferences.saveMyUserInfo(
                                User(
                                    commonLoginDataCommonRsp.data.user
                                )
                            )
                            SummaSharedPreferences.saveSession(commonLoginDataCommonRsp.data.session)
                            SummaSharedPreferences.saveSecretKey(commonLoginDataCommonRsp.data.secret)
                            SummaApplication.getInstance().refreshUserInfo()
                            SummaApplication.getInstance().onLogin()
                            dismissLoadingDlg()
                            ActivityLauncher.startMainActivity(this@SummaLoginActivity)
                            finish()
                        } else {
                            doErrorEvent(commonLoginDataCommonRsp)
                        }
                    }

                    // Shows the failure message as a toast; the loading dialog is closed in onEnd.
                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }
                })
        )
    }

    //第三方平台登录
    private fun loginPlatform(token: String?, loginType: Int) {
        // An empty token or empty client info returns here, with no request and no message.
        if (TextUtils.isEmpty(token)) return
        val clientInfo = SummaApplication.getInstance().buildClientInfo().toJson()
        if (TextUtils.isEmpty(clientInfo)) return
        addDisposableObserve(
            SummaApplication.getInstance().userApi
                .loginBySns(1, loginType, token, clientInfo)
                .subscribeOn(IoSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(data: CommonRsp<CommonLoginData>) {
                        if (data.code == 0) {
                            val user = User(data.data.user)
                            SummaSharedPreferences.saveMyUserInfo(user)
                            SummaSharedPreferences.saveSession(data.data.session)
                            SummaSharedPreferences.saveSecretKey(data.data.secret)
                            SummaApplication.getInstance().refreshUserInfo()
                            SummaApplication.getInstance().onLogin()
                            dismissLoadingDlg()
                            // Unlike the device login path, a platform login reports an Adjust
                            // event with the user id.
                            sendAdjustTrack(user.uid)
                            ActivityLauncher.startMainActivity(this@SummaLoginActivity)
                            finish()
                        } else {
                            doErrorEvent(data)
                        }
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }

                    public override fun onStart() {
                        super.onStart()
                        showLoadingDlg()
                    }
                })
        )
    }

    /**
     * Sends one Adjust event with the uid as the user_id callback parameter; for example, uid 42
     * is sent as the string "42".
     */
    private fun sendAdjustTrack(uid: Long) {
        val adjustEvent =
            AdjustEvent("ADJUST_EVENT_TOKEN")
        adjustEvent.addCallbackParameter("user_id", uid.toString())
        Adjust.trackEvent(adjustEvent)
    }

    override fun onResume() {
        super.onResume()
        // Each time the login screen comes back to the foreground, the application socket is
        // disconnected.
        SummaApplication.getApplicationInstance().disconnectSocket()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Every result goes to the Facebook CallbackManager first. Only an RC_SIGN_IN result is
        // then read as a Google sign-in.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when sign-in fails, and that case shows a toast. A null
     * account or an empty id token ends without any message.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount? =
                task.getResult(
                    ApiException::class.java
                )
            if (account != null && !TextUtils.isEmpty(account.idToken)) {
                //平台登录
                "LoginActivity  handleSignInResult  " + account.idToken
                loginPlatform(account.idToken, GOOGLE_LOGIN_TYPE)
            }
        } catch (e: ApiException) {
            "signInResult:failed code=" + e.statusCode
            Toast.makeText(this@SummaLoginActivity, "Login onError", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This override has an empty body, so an expired-session event does nothing while this screen
     * is shown.
     */
    @EventSubscription(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: SummaEventAppOverdueSession?) {
    }

    /**
     * Receives the reply posted by SummaOtherLoginPageActivity and ignores a null event or a null
     * resp. Code 0 runs the same success steps as loginPlatform, including the Adjust event. That
     * page posts only codes 0 and 9040, so the else branch here ends in the auth error dialog.
     */
    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(otherLoginSync: SummaEventOtherLoginSync?) {
        if (otherLoginSync == null) return
        val data = otherLoginSync.resp
        data?.let {
            if (data.code == 0) {
                val user = User(data.data.user)
                SummaSharedPreferences.saveMyUserInfo(user)
                SummaSharedPreferences.saveSession(data.data.session)
                SummaSharedPreferences.saveSecretKey(data.data.secret)
                SummaApplication.getInstance().refreshUserInfo()
                SummaApplication.getInstance().onLogin()
                dismissLoadingDlg()
                sendAdjustTrack(user.uid)
                ActivityLauncher.startMainActivity(this@SummaLoginActivity)
                finish()
            } else {
                doErrorEvent(data)
            }
        }
    }

    /**
     * Replaces any existing dialog instead of stacking a second one. initView runs after the
     * message and button text are set, and the confirm button dismisses the dialog.
     */
    private fun showAuthErrorDialog(msg: String?) {
        if (mAuthDialog != null) {
            mAuthDialog?.cancel()
            mAuthDialog = null
        }
        mAuthDialog = AuthErrorDialog(this)
        mAuthDialog?.setMessage(msg)
        mAuthDialog?.setButtonText(getString(R.string.summa_string_got_it))
        mAuthDialog?.initView()
        mAuthDialog?.setOnConfirmClickListener {
            mAuthDialog?.dismiss()
        }
        mAuthDialog?.show()
    }
}
