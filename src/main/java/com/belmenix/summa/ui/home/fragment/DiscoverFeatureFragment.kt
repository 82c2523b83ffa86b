/*
 * Shows a rotating promotional banner above a region tab strip and a ViewPager2 of per-region feed
 * pages, with pull-to-refresh and load-more passed on to the page being shown. initFragmentLayout
 * wires the refresh listeners, creates the page adapter, builds the tab navigator and then fires
 * the banner and region requests. The region response fills the shared regionList, which the tab
 * navigator, the page adapter and the VIP check all read by index. A five-second timer advances
 * the banner pager, and @Subscribe handlers for VIP events redraw the tab icons and hide the
 * membership prompt.
 */
package com.belmenix.summa.ui.home.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter

import observer.HttpObserver

import com.google.android.material.appbar.AppBarLayout
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.base.ViewPager2Helper
import com.belmenix.summa.base.view.DrawablePagerTitleView
import com.belmenix.summa.data.BannerDetailData
import com.belmenix.summa.data.ConfigsBannerResp
import com.belmenix.summa.data.RegionVO
import com.belmenix.summa.data.event.SummaEventGetVipRecharge
import com.belmenix.summa.data.event.SummaEventVIPSuccess
import com.belmenix.summa.databinding.SummaLayoutFragmentDiscoverFeatureBinding
import com.belmenix.summa.ui.home.BannerAdapter
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.ThreadMode

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import io.reactivex.subscribers.DisposableSubscriber

class DiscoverFeatureFragment : SummaBindingFragment<SummaLayoutFragmentDiscoverFeatureBinding>() {
    /**
     * Auto-scroll subscription for the banner; showTimer disposes any earlier one before starting
     * a new one, and onDestroyView disposes it so ticks stop once the view is gone.
     */
    private var playBannerTimer: DisposableSubscriber<Long>? = null
    lateinit var mBannerAdapter: BannerAdapter
    private lateinit var discoverDataFragmentStateAdapter: DiscoverDataFragmentStateAdapter
    /**
     * Tab index, page position and region index all refer to this list, so tab i, page i and
     * regionList[i] stay the same region.
     */
    var regionList: ArrayList<RegionVO> = ArrayList()

    /**
     * Builds one 8dp dot per banner with an 8dp right gap, marks the first as selected and then
     * keeps the marked dot in step with the pager; all dots share one LayoutParams object.
     */
    private fun addPagerDots(container: LinearLayout, viewPager: ViewPager, size: Int) {
        container.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(dp2px(8f), dp2px(8f))
        layoutParams.rightMargin = dp2px(8f)
        for (i in 0 until size) {
            val dot = ImageView(container.context)
            dot.layoutParams = layoutParams
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.summa_drawable_vip_dot_white_seleted)
            } else {
                dot.setBackgroundResource(R.drawable.summa_drawable_vip_dot_normal)
            }
            container.addView(dot)
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // The page position is reduced modulo the dot count read at event time; with 3 dots,
            // page 7 marks dot 1. With no dots the loop does not run, so there is no division by
            // zero.
            override fun onPageSelected(position: Int) {
                val size = container.childCount
                for (i in 0 until size) {
                    if (position % size == i) {
                        container.getChildAt(i)
                            .setBackgroundResource(R.drawable.summa_drawable_vip_dot_white_seleted)
                    } else {
                        container.getChildAt(i)
                            .setBackgroundResource(R.drawable.summa_drawable_vip_dot_normal)
                    }
                }
            }

        })

    }

    /**
     * Does nothing when the fragment has no activity. Dots and auto-scroll are set up only for two
     * or more banners; a single banner hides the indicator and stays still.
     */
    private fun initBannerViews(bannerList: List<BannerDetailData>) {
        activity?.let {
            mBannerAdapter = BannerAdapter(it, bannerList)
            binding.bannerLayout.visibility = View.VISIBLE

            binding.viewPager.adapter = mBannerAdapter
            if (bannerList.size > 1) {
                binding.indicatorContainer.visibility = View.VISIBLE
                addPagerDots(binding.indicatorContainer, binding.viewPager, bannerList.size)
                showTimer()
            } else {
                binding.indicatorContainer.visibility = View.GONE
            }
        }

    }

    /**
     * The banner layout becomes visible only when the response is not an error and carries a
     * non-empty banner list; otherwise it keeps its layout state.
     */
    private fun requestBannerData() {
        addDisposableObserve(SummaApplication.getInstance().userApi.getConfigDetail("BANNER_LIST")
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(
                object : HttpObserver<CommonRsp<ConfigsBannerResp>>() {
                    override fun onResponse(t: CommonRsp<ConfigsBannerResp>) {
                        if (!isError(t)) {
                            val bannerList = t.data?.bannerList
                            if (bannerList != null && bannerList.isNotEmpty()) {
                                initBannerViews(bannerList)
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()

                    }
                })
        )
    }

    private fun requestRegionListData() {
        addDisposableObserve(SummaApplication.getInstance().userApi.listRegions()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(
                object : HttpObserver<CommonRsp<Map<String?, List<RegionVO>>>>() {
                    override fun onResponse(t: CommonRsp<Map<String?, List<RegionVO>>>) {
                        // On code 0 the list is cleared before filling, so a missing or empty
                        // "regions" entry leaves it empty; any other code keeps the regions loaded
                        // earlier.
                        if (t.code == 0) {
                            regionList.clear()
                            val list = t.data["regions"]
                            if (list != null && list.isNotEmpty()) {
                                regionList.addAll(list)
                            }
                        }
                    }

                    // Shows the tab strip only for two or more regions, then refreshes the
                    // navigator and attaches the page adapter so both read the current regionList
                    // size; an empty list gives one page with a null region.
                    override fun onEnd() {
                        super.onEnd()
                        if (regionList.size <= 1) {
                            binding.anchorRegionList.visibility = View.GONE
                        } else {
                            binding.anchorRegionList.visibility = View.VISIBLE
                        }
                        binding.anchorRegionList.navigator.notifyDataSetChanged();
                        binding.regionAnchorViewPager.adapter = discoverDataFragmentStateAdapter
                    }
                })
        )
    }

    override fun initFragmentLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        // Re-enables refresh and load-more, then asks the current page to reload. The region
        // request is retried only while no regions are loaded. A page whose weak reference was
        // cleared, or that is not yet in the map, is skipped.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            discoverDataFragmentStateAdapter.fragments[binding.regionAnchorViewPager.currentItem]?.get()
                ?.refreshData()
            if (regionList.isEmpty()) {
                requestRegionListData()
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            discoverDataFragmentStateAdapter.fragments[binding.regionAnchorViewPager.currentItem]?.get()
                ?.loadMoreData()
        }
        // Created before the region request starts, because that request's onEnd attaches this
        // adapter to the pager.
        discoverDataFragmentStateAdapter = DiscoverDataFragmentStateAdapter(requireActivity())
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            refreshStateUI(verticalOffset)
        })
        initRegionIndicator()
        requestBannerData()
        requestRegionListData()
        // Index 0 always counts as open in canVipRegion, so the membership prompt starts hidden.
        refreshCanVipUI(0)
        // The flag-taking fromHtml overload exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.canVipText.text =
                Html.fromHtml(
                    getString(R.string.summa_string_vip_anchor_tips),
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            binding.canVipText.text =
                Html.fromHtml(getString(R.string.summa_string_vip_anchor_tips))
        }
        binding.canVipLay.setOnClickListener {
            GetMemberShipDialogActivity.start(requireActivity(), 11, 3)
        }
    }

    /**
     * Tabs keep their natural width, and the indicator line is transparent, so no underline is
     * drawn. The pager has swiping turned off, so pages change only through the tabs.
     */
    fun initRegionIndicator() {
        val mContext = requireContext()
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return regionList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = DrawablePagerTitleView(context)

                simplePagerTitleView.setText(regionList[index].name ?: "")
                // Shows the icon only when the user is not VIP and the region is VIP-only: for a
                // non-VIP user and a VIP-only region, !(false || false) is true.
                simplePagerTitleView.setIconVisible(
                    !(SummaApplication.getInstance().user2.isVip || !regionList[index].isVipOnly)
                )
                // A tab click updates the prompt for the chosen region, jumps to its page without
                // animation and tells the main activity the index.
                simplePagerTitleView.setIndicatorClickListener(View.OnClickListener {
                    refreshCanVipUI(index)
                    binding.regionAnchorViewPager.setCurrentItem(index, false)
                    onFragmentChanged(index)
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.TRANSPARENT)
                return indicator
            }
        }
        binding.anchorRegionList.navigator = commonNavigator
        binding.regionAnchorViewPager.isUserInputEnabled = false
        ViewPager2Helper.bind(binding.anchorRegionList, binding.regionAnchorViewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (null != playBannerTimer) {
            if (playBannerTimer != null) {
                playBannerTimer!!.dispose()
            }
            playBannerTimer = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(summaEventGetVipRecharge: SummaEventGetVipRecharge?) {
        // Rebuilds the tab views so their icons read the current VIP state.
        val commonNavigator = binding.anchorRegionList.navigator
        commonNavigator?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(summaEventVIPSuccess: SummaEventVIPSuccess?) {
        val commonNavigator = binding.anchorRegionList.navigator
        commonNavigator?.notifyDataSetChanged()
        // The prompt is only hidden here; a user who is still not VIP keeps the prompt as it was.
        if (SummaApplication.getInstance().user2.isVip) {
            binding.canVipLay.visibility = View.GONE
        }
    }

    private fun onFragmentChanged(index: Int) {
        val activity = requireActivity()
        if (activity is SummaMainActivity) {
            activity.refreshSubTab(index)
        }
    }

    private fun showTimer() {
        if (playBannerTimer != null) {
            if (null != playBannerTimer) {
                playBannerTimer!!.dispose()
            }
            playBannerTimer = null
        }
        // First tick after 5000 ms, then every 5000 ms; each tick moves the banner pager one page
        // forward on the main thread.
        playBannerTimer =
            Flowable.interval(5000, 5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<Long>() {
                    override fun onComplete() {
                    }

                    override fun onError(t: Throwable) {
                    }

                    override fun onNext(aLong: Long) {
                        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    }
                })
    }

    private fun refreshStateUI(verticalOffset: Int) {
        // Pull-to-refresh works only while the app bar is fully expanded at offset 0; collapsing
        // gives negative offsets, such as -120, which turn it off.
        binding.refreshLayout.setEnabled(verticalOffset >= 0)
    }

    // The first region is open to everyone; other regions only when the user is VIP or the region is not VIP-only
    private fun canVipRegion(index: Int): Boolean {
        // For a non-VIP user, an index past the end of regionList, other than 0, returns false, so
        // the prompt is shown.
        return index == 0 || SummaApplication.getApplicationInstance()
            .user2.isVip || regionList.isNotEmpty() && index < regionList.size && !regionList[index].isVipOnly
    }

    private fun refreshCanVipUI(index: Int) {
        binding.canVipLay.visibility = if (canVipRegion(index)) View.GONE else View.VISIBLE
    }


    /**
     * An inner class, so it reads the fragment's regionList and binding. It reports one page when
     * no regions are loaded.
     */
    inner class DiscoverDataFragmentStateAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        var fragments: HashMap<Int, WeakReference<DiscoverDataFragment>> = HashMap()
        override fun getItemCount(): Int {
            return if (regionList.isEmpty()) 1 else regionList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each new page gets the shared refresh layout and is stored weakly under its
            // position, replacing any older entry, so the refresh and load-more listeners can
            // reach the live page.
            val fragment =
                DiscoverDataFragment.newInstance(if (regionList.isEmpty()) null else regionList[position])
            fragment.refreshLayout = binding.refreshLayout
            fragments[position] = java.lang.ref.WeakReference(fragment)
            return fragment
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DiscoverFeatureFragment {
            return DiscoverFeatureFragment()
        }
    }
}
