/*
 * Shows a full-screen, swipeable preview of a list of MISImageBean items handed over through the
 * launching Intent, opening at a given index with a "current/total" title. Selecting a page whose
 * B flag is set tracks an event and opens the membership dialog, while an EventBus handler clears
 * every B flag and refreshes the adapter once the user is VIP. Video playback through
 * JZVideoPlayer follows the lifecycle: paused in onPause, resumed in onResume after the first one,
 * and released in onDestroy. Callers should go through PreviewLauncher.start so that the extra
 * keys match what initView reads.
 */
package com.belmenix.summa.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerManager
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.event.SummaEventProfileUserInfoChanged
import com.belmenix.summa.databinding.SummaLayoutActivityPreviewMediaBinding
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity
import com.belmenix.video.AudioFocusHelper
import org.greenrobot.eventbus.Subscribe
import statusbar.StatusBarHelper
import me.nereo.multi_image_selector.MISDepthPageTransformer
import me.nereo.multi_image_selector.adapter.MISImageBrowserAdapter
import me.nereo.multi_image_selector.bean.MISImageBean
import org.greenrobot.eventbus.ThreadMode

/**
 * 图片预览界面, 需要跳转到[PreviewLauncher.start]
 */
class SummaPreviewActivity : SummaActivity() {

    private var mTotalSize: Int = 0

    private lateinit var mAdapter: MISImageBrowserAdapter

    private lateinit var binding: SummaLayoutActivityPreviewMediaBinding

    private var mImages = ArrayList<MISImageBean>()

    /**
     * Zero-based index of the shown page, read from the Intent and then updated by onPageSelected
     * so that showTitleDesc stays in sync.
     */
    private var mPosition = 0

    /**
     * Lets the first onResume, which comes right after onCreate, skip goOnPlayOnResume, so that
     * playback is only resumed after a real pause.
     */
    private var hasResumedBefore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityPreviewMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        enterFullScreen()
        StatusBarHelper.applyTitleLayout(this, binding.titleLayout)
    }

    private fun initView() {
        // The position defaults to 0, but the list extra is required: the !! throws if the Intent
        // lacks "preview_list_data".
        mPosition = intent.getIntExtra("preview_position_data", 0)
        mImages = intent.getParcelableArrayListExtra("preview_list_data")!!
        mTotalSize = mImages!!.size
        showTitleDesc()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                mPosition = position
                showTitleDesc()
                // For example, swiping to index 2 of 5 sets the title to "3/5", and if that item's
                // B is true, the membership dialog opens on every such selection.
                if (mImages[position].B) {
                    showVipDialog()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.backEvent.setOnClickListener { onBackPressed() }
        //轮播图
        mAdapter = MISImageBrowserAdapter(this, mImages, binding.viewpager)
        binding.viewpager.adapter = mAdapter
        binding.viewpager.setPageTransformer(true, MISDepthPageTransformer())
        binding.viewpager.setCurrentItem(mPosition, false)
        // Tapping any page closes the preview.
        mAdapter.setOnItemClickListener {
            finish()
        }
        mAdapter.setOnVipEvent { }
    }

    override fun onPause() {
        super.onPause()
        onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        onVideoResume()
    }

    override fun onBackPressed() {
        try {
            // When backPress reports that the player handled the press, audio focus is released
            // and the activity stays open; otherwise, or if the call throws, normal back handling
            // runs.
            if (JZVideoPlayer.backPress()) {
                AudioFocusHelper.abandonAudioFocus()
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        super.onBackPressed()
    }

    /**
     * 暂停视频
     */
    fun onVideoPause() {
        // Each player call has its own try block, so a failure while clearing saved progress does
        // not stop the pause call.
        try {
            JZVideoPlayer.clearSavedProgress(this, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            JZVideoPlayer.goOnPlayOnPause()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * 重新播放视频
     */
    private fun onVideoResume() {
        if (hasResumedBefore) {
            try {
                JZVideoPlayer.goOnPlayOnResume()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
        hasResumedBefore = true
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val currentJzvd = JZVideoPlayerManager.getCurrentJzvd()
            // Videos are released only when a current player exists and its currentScreen is not
            // 2; otherwise they are left as they are.
            if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                JZVideoPlayer.releaseAllVideos()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    private fun showTitleDesc() {
        // Converts the zero-based index to one-based, so position 0 with 5 items reads "1/5".
        val desc = "${mPosition + 1}/${mTotalSize}"
        binding.titleView.text = desc
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventProfileUserInfoChanged?) {
        if (event == null) return
        // Null events are ignored, and nothing changes unless the application user now reports
        // isVip().
        if (SummaApplication.getApplicationInstance().user2.isVip()) {
            refreshVipStatus()
        }
    }

    /**
     * 刷新vip状态
     */
    private fun refreshVipStatus() {
        // Clearing B on every item and then refreshing the adapter redraws the pages and stops
        // later page selections from opening the dialog.
        mImages?.forEach {
            it.B = false
        }
        mAdapter.refreshDatas(mImages)
    }

    private fun showVipDialog() {
        SummaApplication.getInstance().trackEvent("click_on_profile_become_vip", 1)
        GetMemberShipDialogActivity.start(this, 3)
    }

    companion object PreviewLauncher {
        /**
         * 跳转到预览界面
         * @param activity  上下文
         * @param position  position
         * @param datas     数据集合
         */
        fun start(activity: Context, position: Int, datas: ArrayList<MISImageBean>) {
            val intent = Intent(activity, SummaPreviewActivity::class.java)
            // These keys must match the ones read in initView; the list is required there.
            intent.putExtra("preview_position_data", position)
            intent.putExtra("preview_list_data", datas)
            activity.startActivity(intent)

            if (activity is Activity) {
                // Turns off the transition animation, which is only possible when the caller's
                // context is an Activity.
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
