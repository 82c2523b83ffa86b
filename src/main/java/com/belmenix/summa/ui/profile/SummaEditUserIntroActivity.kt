/*
 * Lets the user edit either their nickname or their signature on one screen, chosen by an int
 * extra passed through start. onCreate runs initData before initViews, so the input field and the
 * signature-only layout can be set from fromKey and fromData. Pressing save sends changed text
 * through the matching user API call. A code-0 reply that carries a user replaces the cached user
 * and closes the screen.
 */
package com.belmenix.summa.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.CommonUserResp
import com.belmenix.summa.databinding.SummaLayoutActivityEditIntroBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

class SummaEditUserIntroActivity : SummaActivity() {
    companion object {
        const val PARMARS_KEY = "edituserintroactivity_parmars_key"
        const val USER_NICKNAME_EDIT = 10003
        const val USER_SIGTURE_EDIT = 10005

        /**
         * key should be USER_NICKNAME_EDIT or USER_SIGTURE_EDIT; any other value leaves fromData
         * empty and makes the save button do nothing. Passing 0, 0 to overridePendingTransition
         * removes the opening animation when the caller is an Activity.
         */
        fun start(context: Context,key: Int) {
            context.startActivity(Intent(context, SummaEditUserIntroActivity::class.java).apply {
                putExtra(PARMARS_KEY, key)
            })
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Holds which field is being edited; it is 0 when the extra is missing.
     */
    var fromKey = 0
    /**
     * Holds the starting value taken from the cached user, so save can tell whether anything
     * changed; it stays empty when the user's field is empty.
     */
    var fromData = ""
    private lateinit var binding:SummaLayoutActivityEditIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = SummaLayoutActivityEditIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must run first because initViews reads fromKey and fromData.
        initData()
        initViews()
    }

    private fun initData() {
        val intent = intent
        fromKey = intent.getIntExtra(PARMARS_KEY, 0)
        val user = SummaApplication.getApplicationInstance().getUser2()
        when(fromKey) {
            USER_NICKNAME_EDIT -> {
                if (!TextUtils.isEmpty(user.nick_name)) {
                    fromData = user.nick_name
                }
            }
            USER_SIGTURE_EDIT -> {
                if (!TextUtils.isEmpty(user.signature)) {
                    fromData = user.signature
                }
            }
            else -> {
                fromData = ""
            }
        }
    }

    private fun initViews() {
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        binding.toolbarSave.setOnClickListener {
            val data = binding.inputView.text.toString()
            // Whitespace-only input is ignored and the screen stays open; the untrimmed text is
            // what gets compared and sent.
            if (TextUtils.isEmpty(data.trim())) {
                return@setOnClickListener
            }
            // Nothing changed, so there is nothing to save
            if (data == fromData) {
                finish()
                return@setOnClickListener
            }
            saveEditEvent(data)
        }

        // Only the signature field is enlarged, to 130dp and three lines, and given its own hint;
        // the nickname field keeps the layout's defaults.
        val layoutParams = binding.inputView.layoutParams
        if (fromKey == USER_SIGTURE_EDIT) {
            layoutParams.height = dp2px(130F)
            binding.inputView.layoutParams = layoutParams
            binding.inputView.maxLines = 3
            binding.inputView.maxEms = 100
            binding.inputView.hint = getString(R.string.summa_string_signture_hint)
        }
        if (!TextUtils.isEmpty(fromData)) {
            binding.inputView.setText(fromData)
        }
    }

    private fun saveEditEvent(data: String) {
        var updateEvent: Observable<CommonRsp<CommonUserResp>>? = null
        when(fromKey) {
            USER_NICKNAME_EDIT -> {
                updateEvent = SummaApplication.getInstance().getUserApi().updateNickname(data)
            }
            USER_SIGTURE_EDIT -> {
                updateEvent = SummaApplication.getInstance().getUserApi().updateSignature(data)
            }
        }
        // This is reached for any fromKey other than the two edit keys, so no request is made.
        if (updateEvent == null) {
            return
        }
        // The request runs on the io scheduler and its results arrive on the main thread;
        // doOnError closes the loading dialog when the request fails.
        addDisposableObserve(
            updateEvent
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { dismissLoadingDlg() }
                .subscribeOn(Schedulers.io())
                .subscribeWith(
                    object  : HttpObserver<CommonRsp<CommonUserResp>>() {
                        override fun onSuccess(t: CommonRsp<CommonUserResp>) {
                            dismissLoadingDlg()
                            // A non-zero code, or a reply without a user, only closes the dialog
                            // and leaves the screen open so the user can try again.
                            if (t.code == 0) {
                                t.data?.user?.let {
                                    SummaApplication.getApplicationInstance().updateUser(it)
                                    finish()
                                }
                            }
                        }
                        // The loading dialog opens when the subscription starts, before the
                        // request is sent.
                        override fun onStart() {
                            super.onStart()
                            showLoadingDlg()
                        }
                    }
                )
        )
    }

}
