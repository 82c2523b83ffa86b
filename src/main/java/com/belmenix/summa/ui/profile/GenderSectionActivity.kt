/*
 * An activity with an empty layout whose only job is to show a non-cancelable gender panel.
 * startForResult opens it with no transition. The chosen gender is returned under the "gender"
 * extra with RESULT_OK, and the activity then finishes with no animation.
 */
package com.belmenix.summa.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belmenix.summa.R
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.User
import com.belmenix.summa.databinding.SummaLayoutPanelGenderSelectionBinding

/**
 * 动画都为透明 只是为了用透明的dialog
 */
class GenderSectionActivity : SummaActivity() {
    private lateinit var showPanel: PanelDialog

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity) {
            // The caller must match request code 100 in its result handling.
            activity.startActivityForResult(Intent(activity, GenderSectionActivity::class.java), 100)
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_empty)
    }


    override fun onResume() {
        super.onResume()
        // onResume runs again whenever the activity returns to the foreground. The initialized
        // check ensures the panel is built and shown only once.
        if (!::showPanel.isInitialized) {
            showGenderPickerView()
        }
    }

    private fun showGenderPickerView() {
        // Defaults to male, so confirming without tapping a row returns GENDER_MALE.
        var seleted = User.GENDER_MALE
        val genderBinding = SummaLayoutPanelGenderSelectionBinding.inflate(layoutInflater)
        showPanel = PanelDialog(this@GenderSectionActivity)
        showPanel.attachContent(genderBinding.root) { _, _ ->

            genderBinding.cancelBtn.setOnClickListener {
                // Cancel also sets RESULT_OK but with gender 0, so the caller can tell a cancel
                // only by that value.
                closedPage(0)
            }
            genderBinding.maleGroup.setOnClickListener {
                seleted = User.GENDER_MALE
                genderBinding.maleGroup.setBackgroundResource(R.color.summa_color_F6F6FA)
                genderBinding.femaleGroup.setBackgroundResource(R.color.transparent)

            }
            genderBinding.femaleGroup.setOnClickListener {
                seleted = User.GENDER_FEMALE
                genderBinding.femaleGroup.setBackgroundResource(R.color.summa_color_F6F6FA)
                genderBinding.maleGroup.setBackgroundResource(R.color.transparent)
            }
            genderBinding.confirmBtn.setOnClickListener {
                closedPage(seleted)
            }
        }
        // Not cancelable, so only the cancel and confirm buttons close the page.
        showPanel.setCancelable(false).show()
    }

     fun closedPage(selectId: Int){
         val intent = Intent()
         intent.putExtra("gender", selectId)
         setResult(Activity.RESULT_OK, intent)
         finish()
     }

    /**
     * Overridden so every finish, including the one in closedPage, skips the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

}
