/*
 * Shows a row of region titles above a ViewPager2 whose pages are built from a region list fetched
 * from userApi.listRegions. regionList is the shared state: the title navigator reads it on every
 * call, and the page adapter is built from it. Setup builds the empty indicator and pager first,
 * then requests regions, and the request's onEnd refreshes the titles and rebuilds the pager.
 * Swiping is off, so pages change only through title clicks, and a title marked VIP-only opens a
 * membership screen for a non-VIP user instead. A VIP success event fetches the list again so the
 * lock state of each title is recomputed.
 */
package com.belmenix.summa.ui.home.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import observer.HttpObserver
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.RegionVO
import com.belmenix.summa.data.event.SummaEventVIPSuccess
import com.belmenix.summa.databinding.SummaLayoutFragmentDiscoverBinding
import com.belmenix.summa.ui.home.DiscoverFragmentStateAdapter
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.ThreadMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoverFragment : SummaBindingFragment<SummaLayoutFragmentDiscoverBinding>() {
    /**
     * Replaced with a new adapter each time initViewPager runs, including after every region
     * response.
     */
    private lateinit var fragmentAdapter: DiscoverFragmentStateAdapter

    /**
     * It is cleared and refilled in place and never reassigned, so the navigator adapter reads the
     * current regions through this same instance.
     */
    private var regionList = ArrayList<RegionVO>()

    /**
     * Indicator and pager exist before the request starts, because onEnd touches both the
     * navigator and the pager.
     */
    override fun initFragmentLayout() {
        initRegionIndicator()
        initViewPager()
        requestRegionListData()
    }

    private fun initViewPager() {
        fragmentAdapter = DiscoverFragmentStateAdapter(this, regionList)
        binding.viewPager.apply {
            // With swiping off, currentItem changes only through the title click handler in
            // initRegionIndicator.
            isUserInputEnabled = false
            // For example, 5 regions keep all 5 pages alive at once, and an empty list falls back
            // to a limit of 3.
            offscreenPageLimit = if (regionList.isEmpty()) 3 else regionList.size
            adapter = fragmentAdapter
        }
    }

    private fun requestRegionListData() {
        addDisposableObserve(SummaApplication.getInstance().userApi.listRegions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<Map<String, List<RegionVO>>>>() {
                override fun onResponse(resp: CommonRsp<Map<String, List<RegionVO>>>) {
                    // Only code 0 replaces the list, so any other code keeps the regions from the
                    // previous load, and a missing or empty "regions" entry leaves the list empty.
                    if (resp.code == 0) {
                        regionList.clear()
                        val regions = resp.data["regions"]
                        if (!regions.isNullOrEmpty()) {
                            regionList.addAll(regions)
                        }
                    }
                }

                // Refreshes the views from regionList whatever onResponse did with it, hiding the
                // title row when there are no regions.
                override fun onEnd() {
                    super.onEnd()
                    if (regionList.isEmpty()) {
                        binding.regionIndicator.visibility = View.GONE
                    } else {
                        binding.regionIndicator.visibility = View.VISIBLE
                        // getCount reads regionList live, so this rebuilds one title per current
                        // region.
                        binding.regionIndicator.getNavigator().notifyDataSetChanged()
                    }
                    // A fresh adapter picks up the new list and recomputes offscreenPageLimit from
                    // its size.
                    initViewPager()
                }
            }))
    }


    fun initRegionIndicator() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // Read on every call rather than copied, so notifyDataSetChanged sees the list
            // onResponse filled.
            override fun getCount(): Int = regionList.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#FFFFFF")
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = regionList[index].name
                simplePagerTitleView.selectedColor = Color.parseColor("#220534")
                simplePagerTitleView.textSize = 16f
                // A title is locked only when the user is not VIP and the region is VIP-only. For
                // example, a non-VIP user on a VIP-only region gets false, a grey title, and the
                // membership screen on click. The value is fixed when the title view is built, so
                // it changes only after the navigator is notified again.
                val vip = if ( !SummaApplication.getApp().getUser2().isVip && regionList[index].isVipOnly) {
                    false
                } else {
                    true
                }
                if (vip) {
                    simplePagerTitleView.normalColor = Color.parseColor("#FFFFFF")
                } else {
                    simplePagerTitleView.normalColor = Color.parseColor("#999999")
                }
                simplePagerTitleView.setOnClickListener {
                    if (vip) {
                        binding.viewPager.currentItem = index
                    } else {
                        GetMemberShipDialogActivity.start(requireActivity(), 11, 3)
                    }
                }
                return simplePagerTitleView
            }
        }
        binding.regionIndicator.navigator = commonNavigator
        // Without this binding the highlighted title would not follow the pager when a click sets
        // currentItem.
        bindViewPager2(binding.regionIndicator, binding.viewPager)
    }

    /**
     * Forwards each ViewPager2 scroll, state and selection callback to the indicator, so its
     * highlight follows the page.
     */
    private fun bindViewPager2(indicator: MagicIndicator, pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicator.onPageSelected(position)
            }
        })
    }

    /**
     * Delivered on the main thread, where the refetch then refreshes the titles so VIP-only
     * regions unlock after a purchase.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventVIPSuccess) {
        requestRegionListData()
    }

    override fun onResume() {
        super.onResume()
    }


}
