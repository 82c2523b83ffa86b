/*
 * Collects an avatar and a nickname as the second profile step and hands them to the hosting
 * SummaFillProfileActivity, which sends the profile. Tapping the camera icon opens an action sheet
 * whose two choices start pickers with request codes 3012 and 3013. onActivityResult takes the
 * returned path and uploads it, and the upload callback stores the resulting HttpImage and redraws
 * the avatar. Each change to the image or to the nickname text runs checkStatus, which arms the
 * next button only when both are present. Next and skip both copy the values into the activity and
 * call its doLoginEvent, but skip does so without that check.
 */
package com.belmenix.summa.ui.login

import dialog.ActionSheet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.belmenix.http.model.HttpImage
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.base.UploadHelper
import com.belmenix.summa.base.ActivityLauncher as ImagePickerHelper
import com.belmenix.summa.databinding.SummaLayoutFragmentFillUserinfoBinding
import upload.UploadCallback
import upload.UploadEvent
import image.ImageLoader
import utils.ToastUtils

class FillUserInfoFragment : SummaBindingFragment<SummaLayoutFragmentFillUserinfoBinding>() {
    private var choosePhoto: ActionSheet? = null
    private var cameraOutPutFileUri: Uri? = null
    /**
     * Set only by a successful upload and null until then; checkStatus tests it and postLogin
     * copies it into the activity.
     */
    private var uploadedImg: HttpImage? = null
    override fun initFragmentLayout() {
        ImageLoader.showPlaceholder(R.drawable.summa_drawable_defalut_user_icon, binding.head)

        // isSelected serves as the enabled flag here: it is true only after checkStatus has seen
        // both an uploaded image and some text.
        binding.next.setOnClickListener {
            if (binding.next.isSelected) {
                postLogin()
            }
        }
        binding.back.setOnClickListener {
            (activity as? SummaFillProfileActivity)?.onBackPressed()
        }
        binding.skip.setOnClickListener {
            postLogin()
        }
        binding.headCarmera.setOnClickListener {
            showChoosePhoto()
        }
        // Only onTextChanged reacts, so each keystroke or deletion re-evaluates the next button.
        binding.inputView.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkStatus()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Does nothing unless the fragment is hosted by SummaFillProfileActivity.
     */
    private fun postLogin(){
        val activity = this.activity
        if(activity is SummaFillProfileActivity){
            // The image is copied even when it is null, but the nickname below is only overwritten
            // when the input is non-empty, so an empty input keeps the activity's earlier value.
            activity.headImage = uploadedImg
            val text = binding.inputView.text
            if(text != null && !TextUtils.isEmpty(text.toString()))
                activity.nickName = text.toString()
            activity.doLoginEvent()
        }
    }

    private fun showChoosePhoto(){

        choosePhoto = ActionSheet(null,
            null, getString(R.string.summa_string_cancel),
            arrayOf(
                getString(R.string.summa_string_take_photo),
                getString(R.string.summa_string_select_from_library)
            ),
            null, context,
            ActionSheet.DialogStyle.ActionSheet) { _, which ->
            when(which){
                // take a photo
                0->{
                    ImagePickerHelper.openVideoFragment(this, 3012, cameraOutPutFileUri)
                }
                // pick from the library
                1->{
                    ImagePickerHelper.openSingleFragmentPicker(this, 3013, false)
                }
            }
        }
        choosePhoto?.show()
    }

    private fun updateHeadUI(){
        uploadedImg?.let {
            // Loads the uploaded URL into the avatar view at 163 dp square.
            ImageLoader.load(it.url, binding.head, dp2px(163f), dp2px(163f))
        }
        checkStatus()
    }

    /**
     * The loading dialog is shown before subscribing and closed in onEnd, while onSuccess stores
     * the result. The callbacks run on the main thread because of observeOn, so they may touch
     * views.
     */
    private fun uploadUserHeadPicture(picturePath: String){
        showLoadingDlg()
        addDisposableObserve(UploadHelper.uploadImage(picturePath).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(object : UploadCallback(){
            override fun onProgress(uploadEvent: UploadEvent) {
                super.onProgress(uploadEvent)
            }

            override fun onSuccess(uploadEvent: UploadEvent) {
                uploadedImg = uploadEvent.result
                updateHeadUI()
            }

            override fun onEnd() {
                super.onEnd()
                dismissLoadingDlg()
            }

        }))
    }

    /**
     * Only RESULT_OK is handled. 3012 expects a single path extra, and 3013 expects a list of
     * which only the first entry is uploaded. The superclass is called in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                3012 -> {
                    val videoPath = data!!.getStringExtra("SELECTED_FILE_PATH_PARAM")
                    if (TextUtils.isEmpty(videoPath)) {
                        ToastUtils.show(getString(R.string.summa_string_operate_failure))
                        return
                    } else {
                        if (!TextUtils.isEmpty(videoPath)) {
                            uploadUserHeadPicture(videoPath!!)
                        }
                    }
                }
                3013 -> {
                    data?.let {
                        val mediaList = it.getStringArrayListExtra(
                            "select_result"
                        )
                        if (!mediaList.isNullOrEmpty()) {
                            uploadUserHeadPicture(mediaList[0])
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * For example, typing "a" before any upload leaves next unselected; a later successful upload
     * runs this again through updateHeadUI and selects it.
     */
    private fun checkStatus(){
        binding.next.isSelected = uploadedImg != null && !TextUtils.isEmpty(binding.inputView.text)
    }
}
