/*
 * Pages through banner images in a ViewPager, inflating one view per page and routing a tap
 * through onDataEvent, which logs a click and then opens the banner's target. With more than one
 * banner the count is Int.MAX_VALUE and positions wrap onto the list, so scrolling seems endless.
 * A single banner gives one fixed page.
 */
package com.belmenix.summa.ui.home

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.BannerDetailData
import com.belmenix.summa.databinding.SummaLayoutViewBannerLayoutBinding
import com.belmenix.summa.ui.promotion.SummaPromptRechargeActivity

import image.ImageLoader

import display.DimenUtils

import screen.NavigationBarHelper

class BannerAdapter constructor(val context: Activity, var mBanners: List<BannerDetailData> = ArrayList<BannerDetailData>()) :
  PagerAdapter() {

  private fun onDataEvent(data: BannerDetailData) {
    SummaApplication.getInstance().trackEvent("click_on_banner", 1)
    // Type 0 opens scheme_url in the web view. Type 1 opens the recharge screen only when
    // scheme_url names that activity and otherwise opens the web view. Other types are only
    // tracked.
    when (data.getType()) {
      0 -> {
        ActivityLauncher.openWeb(context, data.getScheme_url())
      }
      1 -> {
        if (TextUtils.equals(data.getScheme_url(), "com.belmenix.summa.ui.promotion.SummaPromptRechargeActivity")) {
          SummaPromptRechargeActivity.start(context, 0L, 16)
        } else {
          ActivityLauncher.openWeb(context, data.getScheme_url())
        }

      }
    }
  }


  override fun instantiateItem(container: ViewGroup, position: Int): Any {

    // Positions wrap around so the pager can scroll endlessly
    val index = position % mBanners.size

    // With three banners, position 7 gives index 7 % 3 = 1. The list needs at least one banner
    // here.
    val data = mBanners[index]

    val binding = SummaLayoutViewBannerLayoutBinding.inflate(LayoutInflater.from(context))
    ImageLoader.load(
      data.getImage_url(),
      binding.imageView, (DimenUtils.getScreenWidth() - dp2px(24f)) / 2, dp2px(224f)
    )
    container.addView(binding.root)
    binding.rootLayout.setOnClickListener {
      onDataEvent(data)
    }
    return binding.root
  }

  private fun dp2px(dp: Float) = NavigationBarHelper.dp2px(context, dp)


  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    (container).removeView(obj as View)
  }

  override fun getCount(): Int {
    return if (mBanners.size == 1) 1 else Int.MAX_VALUE
  }

  /**
   * The root view is returned from instantiateItem as the page key, so identity comparison matches
   * each page to its view.
   */
  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view === obj
  }

}
