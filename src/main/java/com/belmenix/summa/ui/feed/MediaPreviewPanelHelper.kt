/*
 * Opens a panel dialog that shows a feed's media files in a pager with a dot indicator, plus
 * buttons for chat, gift and call. previewFeedMedias inflates the layout, then, inside the
 * attachContent callback, builds the adapter, wires the indicator and buttons, and jumps to
 * selectIndex. The adapter is kept in a local variable so the dismiss handler can destroy it. The
 * panel height is applied only when the dialog shows.
 */
package com.belmenix.summa.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.viewpager2.widget.ViewPager2
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.ViewPager2Helper
import com.belmenix.summa.data.FeedItem
import com.belmenix.summa.databinding.SummaLayoutPanelPreviewFeedMediasBinding
import com.belmenix.summa.ui.feed.adapter.FeedMediaAdapter
import com.belmenix.summa.ui.feed.view.FeedCircleNavigator
import statusbar.applyTopPadding

/**
 * panelHeight is assigned as the root layout height when the panel shows.
 */
class MediaPreviewPanelHelper constructor(val activity:SummaActivity, val panelHeight:Int){

    /**
     * With the defaults, the first page is shown, no custom animations are set and the gift button
     * does nothing.
     */
    fun previewFeedMedias(feed: FeedItem,
                          selectIndex: Int = -1,
                          enterAnimation: Animation? = null,
                          exitAnimation: Animation? = null,
                          sendGiftCallBack: () -> Unit = {}){
        val binding:SummaLayoutPanelPreviewFeedMediasBinding
                = SummaLayoutPanelPreviewFeedMediasBinding.inflate(LayoutInflater.from(activity))
        // Nullable because it is only set inside the content callback; if that never runs, dismiss
        // skips destroy.
        var feedMediaAdapterPanel:FeedMediaAdapter? = null
        val panelDialog = PanelDialog(activity).attachContent(binding.previewMediasRoot) { _,auvCommonPanel ->
            activity.applyTopPadding(binding.previewMediasTitle)
            val adapter = FeedMediaAdapter(activity,
                FeedMediaAdapter.Companion.DisplayStyle.STYLE_PREVIEW,
                binding.previewMediasList)
            feedMediaAdapterPanel = adapter
            binding.previewMediasList.adapter = adapter
            binding.previewMediasList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Rebinds every page on each page change and shows the bottom bar again, which
                    // player controls may have hidden.
                    adapter.notifyDataSetChanged()
                    binding.previewMediasBtm.visibility = View.VISIBLE
                }
            })
            // The bottom bar is hidden while the adapter reports its player controls visible.
            adapter.onPlayerControllerVisibilityChange = {
                if (it){
                    binding.previewMediasBtm.visibility = View.GONE
                }else{
                    binding.previewMediasBtm.visibility = View.VISIBLE
                }
            }
            val navigator = FeedCircleNavigator(activity)
            navigator.setFollowTouch(false)
            binding.previewMediasIndicator.navigator = navigator
            ViewPager2Helper.bind(binding.previewMediasIndicator, binding.previewMediasList)
            adapter.setRefreshData(feed.files)
            // Null files hide the indicator with zero circles; one file also hides it, while three
            // files show three circles.
            if (feed.files == null) {
                binding.previewMediasIndicator.visibility = View.GONE
                navigator.setCircleCount(0)
            } else {
                binding.previewMediasIndicator.visibility =
                    if (feed.files.size > 1) View.VISIBLE else View.GONE
                navigator.setCircleCount(feed.files.size)
            }
            // Redraws the indicator after the circle count changes.
            binding.previewMediasIndicator.navigator.notifyDataSetChanged()
            binding.previewMediasClose.setOnClickListener {
                auvCommonPanel.dismiss()
            }
            binding.feedSendMsg.setOnClickListener {
                ActivityLauncher.startChat(activity,feed.user.uid)
            }
            binding.feedSendGift.setOnClickListener {
                sendGiftCallBack.invoke()
            }
            binding.feedCallMsg.setOnClickListener {
                ActivityLauncher.startCall(activity, feed.user, 18)
            }
            // Jumps without smooth scrolling; the index is not range-checked here.
            if (selectIndex > -1){
                binding.previewMediasList.setCurrentItem(selectIndex,false)
            }
        }
        panelDialog.setOnShow {
            // Set on show, overriding the height from the inflated layout.
            binding.previewMediasRoot.layoutParams.height = panelHeight
        }
        panelDialog.setOnDismiss{
            feedMediaAdapterPanel?.destroy()
        }
        if (enterAnimation != null){
            panelDialog.setEnterAnimation(enterAnimation)
        }
        if (exitAnimation != null){
            panelDialog.setExitAnimation(exitAnimation)
        }
        panelDialog.show()
    }

}
