/*
 * Shows and edits the signed-in user's profile. It fills the info rows from the application's
 * user2 object and loads the first profile media into the head image. Single-field edits
 * (birthday, gender, region) go to the user API, and the returned user is stored back in the
 * application. A new head picture takes two steps: a picked or captured file is uploaded, kept in
 * uploadedImg and shown at once, and only on back press is it sent as a media update before the
 * screen closes. Network work runs on the io scheduler, delivers on the main thread and is
 * registered through addDisposableObserve.
 */
package com.belmenix.summa.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.BasePickerView
import com.google.gson.Gson
import com.belmenix.http.model.HttpImage
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.ActivityLauncher as ImagePickerHelper
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.UploadHelper
import com.belmenix.summa.data.CommonUserResp
import com.belmenix.summa.data.User
import com.belmenix.summa.data.UserMediaJsonType
import com.belmenix.summa.data.UserMediasResp
import com.belmenix.summa.data.UserProfileMedia
import com.belmenix.summa.data.event.SummaEventProfileUserInfoChanged
import com.belmenix.summa.databinding.SummaLayoutActivityEditProfileBinding
import com.belmenix.summa.databinding.SummaLayoutPanelGenderSelectionBinding
import com.belmenix.summa.databinding.SummaLayoutViewEditUserInfoGroupBinding
import dialog.ActionSheet
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.ToastUtils
import upload.UploadCallback
import upload.UploadEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SummaEditProfileActivity : SummaActivity() {
    companion object {

        /**
         * Starts the screen with no extras, because everything shown is read from the
         * application's user object.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SummaEditProfileActivity::class.java))
        }

        /**
         * Chooses which userApi update requestUserEdit calls and how it casts its param:
         * BIRTHDAY_EDIT expects a String, HEIGHT_EDIT, WEIGHT_EDIT and GENDER_EDIT an Int, and
         * REGION_EDIT a Long.
         */
        enum class EditType {
            BIRTHDAY_EDIT, HEIGHT_EDIT, WEIGHT_EDIT, GENDER_EDIT, REGION_EDIT
        }
    }

    private lateinit var binding: SummaLayoutActivityEditProfileBinding

    private var cameraOutPutFileUri: Uri? = null

    private var choosePhoto: ActionSheet? = null

    /**
     * Image returned by the last successful head upload. While it is non-null, back press submits
     * it through onEditPics instead of closing directly, and updateUserInfo leaves the head view
     * alone so the old avatar does not replace the new picture.
     */
    private var uploadedImg: HttpImage? = null

    /**
     * Bound to the same root view as binding, so its views are looked up inside the activity
     * layout rather than inflated on their own.
     */
    private lateinit var infoBinding: SummaLayoutViewEditUserInfoGroupBinding

    /**
     * Replaced with a new PanelDialog each time the gender panel opens.
     */
    private lateinit var showPanel: PanelDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityEditProfileBinding.inflate(layoutInflater)
        infoBinding = SummaLayoutViewEditUserInfoGroupBinding.bind(binding.getRoot());
        setContentView(binding.getRoot())
        // Views must be wired before initData, because updateUserInfo and the media request write
        // straight into the bound views.
        initViews()
        initData()
    }

    private fun initData() {
        updateUserInfo()
        requestUserMedias()
    }

    private fun initViews() {
        binding.back.setOnClickListener { onBackPressed() }
        binding.head.setOnClickListener { showChoosePhoto() }
        infoBinding.run {
            nicknameLayout.setOnClickListener { SummaEditUserIntroActivity.start(this@SummaEditProfileActivity, SummaEditUserIntroActivity.USER_NICKNAME_EDIT) }
            signatureLayout.setOnClickListener { SummaEditUserIntroActivity.start(this@SummaEditProfileActivity, SummaEditUserIntroActivity.USER_SIGTURE_EDIT) }
            ucodeCopy.setOnClickListener {
                // Copies the ucode held by the application's current user rather than the text
                // shown in ucodeText, though updateUserInfo fills both from the same source.
                CommonUtils.copyToClipboard(this@SummaEditProfileActivity, SummaApplication.getApplicationInstance().user2.ucode)
                Toast.makeText(this@SummaEditProfileActivity, getString(R.string.summa_string_copy_success), Toast.LENGTH_LONG).show();
            }
            countryLayout.setOnClickListener { SummaRegionListActivity.start(this@SummaEditProfileActivity) }
            genderLayout.setOnClickListener {
                // Gender can only be chosen while it is unset (0); once set, updateUserInfo hides
                // the arrow and this row does nothing.
                if (SummaApplication.getApplicationInstance().user2.gender == 0)
                    showGenderPickerView()
            }
            ageLayout.setOnClickListener { showDatePicker(this@SummaEditProfileActivity) }
            voiceLayout.setOnClickListener { SummaEditVoiceActivity.start(this@SummaEditProfileActivity) }
        }
    }

    /**
     * Serializes a one-element list with Gson, so the request carries a JSON array holding just
     * this entry. If checkError finds no error, the user is re-synced silently. onEnd dismisses
     * the loading dialog, sets RESULT_OK and finishes, which is how a back press with a pending
     * picture ends the screen.
     */
    private fun onEditPics(type: UserMediaJsonType) {
        val params = ArrayList<UserMediaJsonType>()
        params.add(type)
        val jsonParams = Gson().toJson(params)
        "uploadUserHeadPicture:$jsonParams".e()

        SummaApplication.getInstance().userApi.updateMedia(jsonParams).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<Any?>>() {
                override fun onSuccess(responseData: CommonRsp<Any?>) {
                    if (!checkError(responseData)) {
                        SummaApplication.getApplicationInstance().syncUserInfoSilently()
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoadingDlg()
                    setResult(RESULT_OK)
                    finish()
                }
            }).let { addDisposableObserve(it) }
    }

    /**
     * The cast to the type each API call expects happens before any request is built, so a param
     * of the wrong type throws ClassCastException here. The loading dialog opens in onStart and
     * closes in onSuccess or through doOnError. A response code of 0 with a user in the data
     * replaces the application's user; any other code shows a failure toast.
     */
    private fun requestUserEdit(type: EditType, param: Any) {
        val call = when (type) {
            EditType.BIRTHDAY_EDIT -> {
                SummaApplication.getInstance().userApi.updateBirthday(param as String)
            }
            EditType.WEIGHT_EDIT -> {
                SummaApplication.getInstance().userApi.updateWeight(param as Int)
            }
            EditType.HEIGHT_EDIT -> {
                SummaApplication.getInstance().userApi.updateHeight(param as Int)
            }
            EditType.GENDER_EDIT -> {
                SummaApplication.getInstance().userApi.updateGender(param as Int)
            }
            EditType.REGION_EDIT -> {
                SummaApplication.getInstance().userApi.updateCountry(param as Long)
            }
        }
        if (call == null) return
        addDisposableObserve(call.observeOn(AndroidSchedulers.mainThread())
            .doOnError { dismissLoadingDlg() }
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<CommonUserResp?>>() {
                override fun onSuccess(t: CommonRsp<CommonUserResp?>) {
                    dismissLoadingDlg()
                    if (t.code != 0) {
                        ToastUtils.showToast(getString(R.string.summa_string_operate_failure))
                    } else {
                        t.data?.user?.let {
                            SummaApplication.getApplicationInstance().updateUser(it)
                        }
                    }
                }

                override fun onStart() {
                    super.onStart()
                    showLoadingDlg()
                }
            }))
    }

    /**
     * Only the first entry of pic_video_list is used for the head. A null response, a non-zero
     * code or an empty list leaves the avatar that updateUserInfo already set.
     */
    private fun requestUserMedias() {
        addDisposableObserve(
            SummaApplication.getInstance().userApi.getProfileMedia().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(object : HttpObserver<CommonRsp<UserMediasResp>>() {
                    override fun onSuccess(t: CommonRsp<UserMediasResp>?) {
                        if (t == null || t.code != 0) {

                        } else {
                            t.data?.let {
                                if (!it.pic_video_list.isNullOrEmpty()) {
                                    updateHeadUI(it.pic_video_list!![0])
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * Index 0 starts the capture path with request 3012, and index 1 the single-image picker with
     * 3013. Both results come back through onActivityResult, which uploads the chosen file. Any
     * other index, such as cancel, does nothing.
     */
    private fun showChoosePhoto() {
        choosePhoto = ActionSheet(
            null, null, getString(R.string.summa_string_cancel), arrayOf(
                getString(R.string.summa_string_take_photo),
                getString(R.string.summa_string_select_from_library)
            ), null, this, ActionSheet.DialogStyle.ActionSheet
        ) { _: ActionSheet, index: Int ->
            when (index) {
                0 -> ImagePickerHelper.openVideo(this, 3012, cameraOutPutFileUri)
                1 -> ImagePickerHelper.openSinglePicker(this, 3013)
                else -> {}
            }
        }
        choosePhoto!!.show()
    }

    private fun showDatePicker(context: Context) {
        val selectedDate = Calendar.getInstance()
        // Kotlin's indexed set on Calendar calls set(year, month, date), so this moves today back
        // 18 years while keeping month and day.
        selectedDate[selectedDate[Calendar.YEAR] - 18, selectedDate[Calendar.MONTH]] = selectedDate[Calendar.DATE]
        val startDate = Calendar.getInstance()
        // For today at day D of month M in year Y, the range runs from D/M/(Y-60) to D/M/(Y-18),
        // and the picker opens on the later end.
        startDate[startDate[Calendar.YEAR] - 60, startDate[Calendar.MONTH]] = startDate[Calendar.DATE]
        val endDate = Calendar.getInstance()
        endDate[endDate[Calendar.YEAR] - 18, endDate[Calendar.MONTH]] = endDate[Calendar.DATE]
        val pvTime: BasePickerView = TimePickerBuilder(context) { date: Date?, _: View? ->
            date?.let {
                // Formats as a zero-padded year-month-day string in the default locale, which is
                // the String that BIRTHDAY_EDIT casts.
                val time: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it.time)
                if (!TextUtils.isEmpty(time))
                    // Skipped if formatting returned an empty string.
                    requestUserEdit(EditType.BIRTHDAY_EDIT, time)
            }
        }.setTitleText(getString(R.string.summa_string_select_date)).setDate(selectedDate).isCyclic(false)
            .setRangDate(startDate, endDate).setOutSideCancelable(true).setSubmitText(getString(R.string.summa_string_submit))
            .setSubmitColor(getColour(R.color.summa_color_5A5ADA))
            .setCancelText(getString(R.string.summa_string_cancel)).setCancelColor(getColour(R.color.b1))
            .setTitleBgColor(getColour(R.color.white)).setLabel("", "", "", null, null, null).setGravity(17)
            .isCenterLabel(true).build()
        // The picker's top bar is found by id only after build() and given the white panel
        // background.
        pvTime.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.summa_dra_panel_bg_white)
        pvTime.show()
    }

    private fun showGenderPickerView() {
        // Starts from the stored gender and falls back to male when it is unset, so confirming
        // without tapping a row sends GENDER_MALE.
        var selectedGender = SummaApplication.getApplicationInstance().user2.gender
        if (selectedGender == 0) {
            selectedGender = User.GENDER_MALE
        }
        val genderBinding = SummaLayoutPanelGenderSelectionBinding.inflate(layoutInflater)
        showPanel = PanelDialog(this)
        showPanel.attachContent(genderBinding.root) { _, _ ->
            genderBinding.cancelBtn.setOnClickListener {
                showPanel.dismiss()
            }
            genderBinding.maleGroup.setOnClickListener {
                selectedGender = User.GENDER_MALE
                genderBinding.maleGroup.setBackgroundResource(R.color.summa_color_F6F6FA)
                genderBinding.femaleGroup.setBackgroundResource(R.color.transparent)
            }
            genderBinding.femaleGroup.setOnClickListener {
                selectedGender = User.GENDER_FEMALE
                genderBinding.femaleGroup.setBackgroundResource(R.color.summa_color_F6F6FA)
                genderBinding.maleGroup.setBackgroundResource(R.color.transparent)
            }
            genderBinding.confirmBtn.setOnClickListener {
                // The panel closes as soon as the request is sent; the response handling in
                // requestUserEdit updates the stored user.
                requestUserEdit(EditType.GENDER_EDIT, selectedGender)
                showPanel.dismiss()
            }
        }
        // Cannot be dismissed by cancelling from outside; only the cancel or confirm buttons close
        // it.
        showPanel.setCancelable(false).show()
    }

    private fun updateHeadUI(media: UserProfileMedia) {
        // An image entry shows its img_url, and any other media falls back to the user's
        // avatar_url; both load at 163dp square.
        if (media.isImage) {
            ImageLoader.display(media.image?.img_url, binding.head, dp2px(163f), dp2px(163f))
        } else {
            ImageLoader.display(
                SummaApplication.getApplicationInstance().user2.avatar_url, binding.head, dp2px(163f), dp2px(163f)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventProfileUserInfoChanged?) {
        if (event == null) return
        updateUserInfo()
    }

    private fun updateUserInfo() {
        // Returns without touching the views when no user is stored.
        val user: User = SummaApplication.getApplicationInstance().user2 ?: return
        infoBinding.run {
            nicknameText.text = user.nick_name
            // An age of zero or less shows as blank rather than 0.
            ageText.text = if (user.age > 0) user.age.toString() else ""
            // When country is null the flag and name keep whatever they showed before.
            if (user.country != null) {
                ImageLoader.display(user.country.icon, countryView, dp2px(20f), dp2px(20f))
                countryText.text = user.country.name
            }
            // Gender 0 means unset: the plain title and an arrow invite a choice. Otherwise the
            // tips title is shown and the arrow hidden, matching the click guard in initViews.
            if (user.gender == 0) {
                genderTitle.text = getString(R.string.summa_string_gender)
                genderArrow.visibility = View.VISIBLE
            } else {
                genderTitle.text = getString(R.string.summa_string_gender_tips)
                genderArrow.visibility = View.GONE
            }
            genderText.text = user.genderStr
            ucodeText.text = user.ucode

            // An empty or missing signature hides the row entirely instead of showing blank text.
            if (TextUtils.isEmpty(SummaApplication.getApplicationInstance().user2.signature)) {
                signatureText.visibility = View.GONE
            } else {
                signatureText.visibility = View.VISIBLE
                signatureText.text = SummaApplication.getApplicationInstance().user2.signature
            }
            if (uploadedImg == null) {
                ImageLoader.display(user.avatar_url, binding.head, dp2px(163f), dp2px(163f))
            }
        }
    }

    /**
     * Shows the loading dialog before the upload and dismisses it in onEnd. Success only stores
     * and displays the image; the profile on the server changes when onBackPressed sends it
     * through onEditPics.
     */
    private fun uploadUserHeadPicture(path: String) {
        "uploadUserHeadPicture:$path".e()
        showLoadingDlg()
        addDisposableObserve(UploadHelper.uploadImage(path).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : UploadCallback() {
                override fun onProgress(event: UploadEvent) {
                    super.onProgress(event)
                    "onProgress:${event.progress}".e()
                }

                override fun onSuccess(event: UploadEvent) {
                    uploadedImg = event.image
                    updateHeadUI()
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoadingDlg()
                }
            })
        )
    }

    /**
     * Results are handled only with RESULT_OK, and super is called for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        " FillUserInfoFragment onActivityResult   - - - -  $requestCode".e()
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3012 -> {
                    // The capture path returns a file path under the SELECTED_FILE_PATH_PARAM
                    // extra. A missing or empty path shows a failure toast and uploads nothing.
                    val file = data!!.getStringExtra("SELECTED_FILE_PATH_PARAM")
                    if (TextUtils.isEmpty(file)) {
                        ToastUtils.showToast(getString(R.string.summa_string_operate_failure))
                        return
                    }
                    if (!TextUtils.isEmpty(file)) {
                        uploadUserHeadPicture(file!!)
                    }
                }
                3013 -> {
                    if (data != null) {
                        // The picker returns a list under select_result, and only its first path
                        // is uploaded.
                        val selectResult = data.getStringArrayListExtra("select_result")
                        if (!selectResult.isNullOrEmpty()) {
                            val img = selectResult[0]
                            uploadUserHeadPicture(img)
                        }
                    }
                }
                SummaRegionListActivity.REQUEST_CODE -> {
                    if (data != null) {
                        // A missing id reads as the default 0 and is ignored along with any
                        // non-positive value.
                        val countryRegionId = data.getLongExtra(SummaRegionListActivity.COUNTRY_REGION_ID, 0)
                        if (countryRegionId > 0) {
                            requestUserEdit(EditType.REGION_EDIT, countryRegionId)
                        }
                    }
                }
                else -> {}
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With no pending upload the screen closes with RESULT_OK at once. Otherwise the upload is
        // sent as a type-1 media entry, and onEditPics closes the screen when that request ends.
        if (uploadedImg == null) {
            setResult(RESULT_OK)
            finish()
        } else {
            onEditPics(UserMediaJsonType(uploadedImg!!.id, 1))
        }
    }

    /**
     * Shows the uploaded picture at 163dp square, and does nothing when there is none.
     */
    private fun updateHeadUI() {
        if (uploadedImg != null) {
            ImageLoader.display(uploadedImg!!.url, binding.head, dp2px(163f), dp2px(163f))
        }
    }
}
