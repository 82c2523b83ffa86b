/*
 * Hosts a feed list fragment inside a pull-to-refresh layout and runs a banner that slides gift
 * messages ("bullets") across the screen. initFragmentLayout attaches the list fragment and passes
 * refresh and load-more gestures on to it. onResume calls loadBullet, which fetches bullets from
 * the user API, throttled by a timestamp shared by all instances. The fetched list then goes to
 * startBulletAnimation, where bulletOne shows a random number of bullets one at a time and
 * reschedules itself after each slide ends. The bulleting flag and the feedBullets list are shared
 * by these steps, and the flag stops a second chain from starting.
 */
package com.belmenix.summa.ui.feed

import android.view.View
import animation.ViewAnimation
import com.belmenix.base.ui.BaseActivity
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.FeedBulletItem
import com.belmenix.summa.databinding.SummaLayoutFragmentMainPageFeedBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import statusbar.applyTopPadding
import display.DimenUtils
import kotlin.random.Random
import kotlin.random.nextInt

class MainPageFeedFragment:SummaBindingFragment<SummaLayoutFragmentMainPageFeedBinding>() {
    /**
     * lateinit: onResume dereferences this without checking, so initFragmentLayout must run before
     * the first onResume.
     */
    lateinit var feedListFragment:FeedListFragment
    private var feedBullets:ArrayList<FeedBulletItem> = ArrayList<FeedBulletItem>()
    /**
     * True from startBulletAnimation until bulletOne takes its exit branch; it also blocks new
     * fetches in loadBullet.
     */
    private var bulleting:Boolean = false
    /**
     * Number of bullets still allowed in the current chain, counted down by bulletOne.
     */
    private var bulletCount:Int = 0
    override fun initFragmentLayout() {
        feedListFragment = FeedListFragment.newInstance(FeedListFragment.FROM_TYPE_MAIN)
        (requireActivity() as BaseActivity).showFragement(feedListFragment,R.id.fragment_container_feed_list,
            "feed_list_main_page")
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        requireContext().applyTopPadding(binding.feedTitle)
    }
    private fun onRefresh(it: RefreshLayout){
        // Turns both gestures back on before handing the layout to the list fragment, which
        // finishes the refresh on it.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        feedListFragment.refresh(binding.refreshLayout)
    }
    private fun onLoadMore(it: RefreshLayout){
        feedListFragment.loadMore(binding.refreshLayout)
    }

    companion object{
        /**
         * Companion fields are shared by every instance, so the throttle window survives
         * recreation of the fragment.
         */
        private var LAST_LOAD_BULLET_TIME:Long = 0
        /**
         * 60,000 ms, one minute.
         */
        private var LOAD_BULLET_INTERVAL:Int = 1000 * 60
        @JvmStatic
        fun newInstance():MainPageFeedFragment {
            return MainPageFeedFragment()
        }
    }

    fun loadBullet(){
        // skip reloading while bullets from a recent load are still pending
        if (feedBullets.isNotEmpty() && LAST_LOAD_BULLET_TIME > 0 && System.currentTimeMillis() - LAST_LOAD_BULLET_TIME < LOAD_BULLET_INTERVAL){
            return
        }
        if (bulleting){
            return
        }
        // No fetch while the list shows fewer than 10 feeds; the check is skipped if the list
        // fragment has not been created yet.
        if (this::feedListFragment.isInitialized && feedListFragment.displayFeedCount < 10){
            return
        }
        addDisposableObserve(
            SummaApplication.summaApplication().userApi.getFeedBullets().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String,List<FeedBulletItem>>>>(){
                    override fun onResult(rsp: CommonRsp<Map<String,List<FeedBulletItem>>>?) {
                        if (rsp != null && rsp.code == 0){
                            // Set on every code-0 reply. For example, if the load at t leaves
                            // bullets pending, a call at t+30s returns early and a call at t+61s
                            // fetches again.
                            LAST_LOAD_BULLET_TIME = System.currentTimeMillis()
                            val bl:List<FeedBulletItem>? = rsp.data.get("bullets")
                            if (bl != null){
                                // Replaces any bullets left over; a chain cannot be running here,
                                // since loadBullet returns early while bulleting is set.
                                feedBullets.clear()
                                feedBullets.addAll(bl)
                                startBulletAnimation()
                            }
                        }
                    }
                })
        )
    }

    override fun onResume() {
        super.onResume()
        // A set giftPanelShow means this resume follows the gift panel: the flag is cleared and
        // the bullets are not reloaded this time.
        if (!feedListFragment.mAdapter.giftPanelShow){
            loadBullet()
        }else{
            feedListFragment.mAdapter.giftPanelShow = false
        }
    }

    fun startBulletAnimation(){
        if (feedBullets.isEmpty()){
            return
        }
        if (bulleting){
            return
        }
        bulleting = true
        // Inclusive range 1..10; with 3, at most three bullets play even if more were fetched, and
        // the rest are dropped.
        bulletCount = Random.nextInt(1..10)
        bulletOne()
    }

    fun bindBulletItem(bulletItem:FeedBulletItem){
        binding.feedBulletText.text = CommonUtils.fromHtml(getString(R.string.summa_string_feed_bullet_text,
            bulletItem.from.nick_name,bulletItem.to.nick_name,bulletItem.gift?.name ?: ""))
        ImageLoader.load(bulletItem.gift?.icon,binding.feedBulletImg,dp2px(56.0f),dp2px(56.0f))
        binding.feedBulletLay.requestLayout()
    }

    private fun bulletOne(){
        // Ends the chain: it resets the flag and count and drops unplayed bullets, so an empty
        // list lets the next loadBullet fetch again.
        if (feedBullets.isEmpty() || bulletCount <= 0){
            bulleting = false
            bulletCount = 0
            feedBullets.clear()
            return
        }
        val bulletItem = feedBullets[0]
        bindBulletItem(bulletItem)
        feedBullets.remove(bulletItem)
        // Pause of 1 to 10 seconds before the next bullet, used in onStop.
        val nextBulletTime = Random.nextInt(1..10)
        // Slides from one screen width to the right to one screen width to the left over 5
        // seconds.
        ViewAnimation.animate(binding.feedBulletLay)
            .translationX(DimenUtils.screenWidth().toFloat(),-DimenUtils.screenWidth().toFloat())
            .duration(5000)
            .onStart {
                if (!isActivityFinishing && isAdded) {
                    binding.feedBulletLay.visibility = View.VISIBLE
                }
            }
            .onStop {
                // The chain only continues while the fragment is added and its activity is not
                // finishing.
                if (!isActivityFinishing && isAdded){
                    binding.feedBulletLay.visibility = View.GONE
                    binding.feedBulletLay.postDelayed({
                        bulletOne()
                    },nextBulletTime * 1000L)
                }
            }
            .toAnimator().start()
        // Counted down right after starting, so with a count of 1 one bullet plays and the next
        // bulletOne call takes the exit branch.
        bulletCount--
    }

}
