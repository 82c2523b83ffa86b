/*
 * Hosts the two-step profile setup in main_container and holds the values the steps collect until
 * they are sent. Each step is shown by replacing the container and adding a back-stack entry. The
 * gender step is therefore entry one and the user info step entry two, which onBackPressed relies
 * on. The fields are filled from outside, with FillUserInfoFragment writing headImage and
 * nickName. doLoginEvent sends all four in one fillUserInfo call, and a zero code saves the
 * returned user, refreshes the application's copy and moves to the main screen.
 */
package com.belmenix.summa.ui.login

import android.os.Bundle
import android.text.TextUtils
import observer.HttpObserver
import com.belmenix.http.model.CommonLoginData
import com.belmenix.http.model.HttpImage
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.User
import utils.ToastUtils

open class SummaFillProfileActivity : SummaActivity() {
    var genderFragment:FillGenderFragment? = null
    var userInfoFragment:FillUserInfoFragment? = null

    /**
     * Starts at NONE. Its ordinal is the value doLoginEvent sends, so reordering the Gender
     * constants changes what the server receives.
     */
    var gender:FillGenderFragment.Companion.Gender = FillGenderFragment.Companion.Gender.NONE
    var birthday:String = ""
    var headImage:HttpImage? = null
    var nickName:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_fillprofile)

        initViews()
    }

    private fun initViews(){
        showGenderFragment()
    }

    private fun showGenderFragment(){
        genderFragment = FillGenderFragment()
        val beginTransaction = this.supportFragmentManager.beginTransaction()
        // This first step also goes on the back stack, which gives a count of one while it is
        // showing.
        beginTransaction.addToBackStack(null)
        beginTransaction.replace(com.belmenix.summa.R.id.main_container, genderFragment!!)
        beginTransaction.commit()
    }

    fun showUserInfoFragment(){
        userInfoFragment = FillUserInfoFragment()
        val beginTransaction = this.supportFragmentManager.beginTransaction()
        beginTransaction.addToBackStack(null)
        beginTransaction.replace(com.belmenix.summa.R.id.main_container, userInfoFragment!!)
        beginTransaction.commit()
    }

    /**
     * With no uploaded image the id is sent as 0L. The request runs on the io scheduler and its
     * results come back on the main thread.
     */
    fun doLoginEvent(){
        addDisposableObserve(SummaApplication.getInstance().userApi.fillUserInfo(nickName,
            gender.ordinal,
            birthday,
            headImage?.id ?: 0L)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(
                object : HttpObserver<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(signupData: CommonRsp<CommonLoginData>) {
                        // Code 0 means success. Any other code only shows the server message when
                        // it is non-empty, and the screen stays open.
                        if (signupData.code == 0) {
                            SummaSharedPreferences.saveMyUserInfo(User(signupData.data.user))
                            SummaApplication.getApplicationInstance().refreshUserInfo()
                            dismissLoadingDlg()
                            // The activity finishes and then opens the main screen, so pressing
                            // back there does not return to profile setup.
                            finish()
                            ActivityLauncher.startMainActivity(this@SummaFillProfileActivity)
                        } else {
                            signupData.msg?.let {
                                if (!TextUtils.isEmpty(it))
                                    ToastUtils.show(it)
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }

                    // The loading dialog opens when the request starts and closes in onEnd.
                    override fun onStart() {
                        super.onStart()
                        showLoadingDlg()
                    }

                    // A failure only shows its message as a toast.
                    override fun onFailure(msg:String) {
                        ToastUtils.show(msg)
                    }
                }))
    }

    override fun onBackPressed(){
        // With one entry only the gender step remains, so popping it would empty the container.
        // Login is opened instead and this screen closes.
        if (this.supportFragmentManager.backStackEntryCount > 1) {
            this.supportFragmentManager.popBackStack()
        } else {
            ActivityLauncher.startActivity(this, SummaLoginActivity::class.java)
            finish()
        }
    }
}
