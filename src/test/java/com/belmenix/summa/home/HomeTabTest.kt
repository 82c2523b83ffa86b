/*
 * Runs the home tab of the main screen against the stub server, covering the banners, the region
 * tabs, the region anchor grids, the liked list and the featured anchors screen. open() signs in
 * and waits until at least four region titles exist and the resumed region page's grid has items.
 * The helpers find titles by walking the whole view tree, pick a region by tapping its title, and
 * compare a grid's adapter data with the store's anchors of a region. Taps are checked through the
 * intents Robolectric records for the activity. The banner test swaps RxJava's computation
 * scheduler for a TestScheduler, which @After undoes with RxJavaPlugins.reset.
 */
package com.belmenix.summa.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belmenix.summa.R
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.view.CommonEmptyView
import com.belmenix.summa.base.view.DrawablePagerTitleView
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.home.AnchorAdapter
import com.belmenix.summa.ui.home.SummaAnchorSpecialityCollectActivity
import com.belmenix.summa.ui.home.fragment.LikedFragment
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home tab: the discover page (banners, region tabs, each region's anchor grid) and the liked anchors. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeTabTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * The featured-anchors test never sets this, hence the isInitialized check on teardown.
     */
    private lateinit var main: ActivityController<SummaMainActivity>
    /**
     * Set by open(); the load-more test uses it to block an anchor for this user.
     */
    private var uid = 0L

    @After
    fun closeMainScreen() {
        if (::main.isInitialized) main.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    private fun open(): SummaMainActivity {
        uid = rule.signIn()
        main = mainScreenWithTabs()
        // Elvis binds tighter than the comparison, so a grid that is missing or has no adapter
        // counts as 0 items and the wait goes on.
        waitUntil { titles().size >= 4 && currentGrid(main.get())?.adapter?.itemCount ?: 0 > 0 }
        return main.get()
    }

    private fun titles(): List<DrawablePagerTitleView> = viewsOf(main.get().window.decorView, DrawablePagerTitleView::class.java)

    private fun titleText(title: View) = title.findViewById<TextView>(R.id.indicator_text).text.toString()

    /**
     * The tap goes to the title's first child, not the title itself; single() throws if no title,
     * or more than one, has that text.
     */
    private fun choose(region: String) = titles().single { titleText(it) == region }.getChildAt(0).performClick()

    /**
     * Reads the adapter's data, not the drawn rows, so the result also includes rows that are not
     * laid out.
     */
    private fun names(grid: RecyclerView) = (grid.adapter as AnchorAdapter).getAnchorDatas().map { it.user.nick_name }

    /**
     * Gives the store's anchors whose uid maps to the region code, in store order, so a comparison
     * with names() also checks the grid's order.
     */
    private fun anchorNames(region: String) = rule.server.store.data.list("anchors").map { it.asJsonObject }
        .filter { rule.server.store.regionOf(it.get("uid").asLong) == region }.map { it.get("nick_name").asString }

    /**
     * Null until exactly one LikedFragment has created its view.
     */
    private fun likedList(): RecyclerView? = main.get().supportFragmentManager.fragments
        .filterIsInstance<LikedFragment>().singleOrNull()?.view?.findViewById(R.id.recycler_view)

    /**
     * Each call takes the next recorded intent off the queue, so the checks must follow the taps
     * in order.
     */
    private fun started(): Intent = shadowOf(main.get()).nextStartedActivity

    @Test
    fun bannersAdvanceAndATapOpensTheWebPageOrTheRechargeScreenAsTheTypeSays() {
        val clock = TestScheduler()
        // Installed before open() so the banner auto-advance timer is created on the test clock
        // and moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val screen = open()
        val banners = screen.findViewById<View>(R.id.banner_layout).findViewById<ViewPager>(R.id.view_pager)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.banner_layout).visibility)
        // Two indicators for two banners; yet currentItem reaches 2 below, so the pager holds more
        // pages than there are banners.
        assertEquals(2, screen.findViewById<android.view.ViewGroup>(R.id.indicator_container).childCount)
        // Taken before advancing, while child 0 and child 1 are the web banner and the recharge
        // banner.
        val web = banners.getChildAt(0)
        val recharge = banners.getChildAt(1)

        // Each 5-second step moves the pager one page; idling runs the page change posted to the
        // main looper.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals(1, banners.currentItem)
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals(2, banners.currentItem)

        web.performClick()
        val page = started()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(rule.server.baseUrl + "pages/event.html", page.dataString)
        recharge.performClick()
        val offer = started()
        assertEquals("com.belmenix.summa.ui.promotion.SummaPromptRechargeActivity", offer.component!!.className)
        assertEquals(16, offer.getIntExtra("fromType", 0))
    }

    @Test
    fun regionTabsComeFromTheServerAndAVipOnlyRegionIsLockedBehindTheMembershipOffer() {
        val screen = open()
        assertEquals(listOf("All", "Asia", "Latin America", "Europe"), titles().map { titleText(it) })
        // Only the fourth region, Europe, shows the lock icon.
        assertEquals(listOf(false, false, false, true), titles().map { it.findViewById<View>(R.id.indicator_icon).visibility == View.VISIBLE })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.can_vip_lay).visibility)

        choose("Asia")
        waitUntil { names(currentGrid(screen)!!) == anchorNames("AS") }
        // Asia is the second title, so the sub-tab index is 1.
        assertEquals(1, screen.getSubTab())

        choose("Europe")
        waitUntil { names(currentGrid(screen)!!) == anchorNames("EU") }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.can_vip_lay).visibility)
        val card = currentGrid(screen)!!.getChildAt(0)
        // A locked card shows the VIP overlay and hides its call button.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.function_vip_bg).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.oncall_lay).visibility)
        screen.findViewById<View>(R.id.can_vip_lay).performClick()
        val offer = started()
        assertEquals("com.belmenix.summa.ui.profile.GetMemberShipDialogActivity", offer.component!!.className)
        assertEquals(11, offer.getIntExtra("fromType", 0))
        assertEquals(3, offer.getIntExtra("selectHeadIndex", 0))
    }

    @Test
    fun aGridLoadsMoreByPullUpReloadsByPullDownAndShowsTheEmptyViewWithoutAnchors() {
        // The 25 added anchors join the 12 seeded ones, giving 37: the first page shows 20 and
        // loading more brings the count to 37.
        rule.addAnchors(25)
        // A region that no anchor belongs to, used below to reach the empty view.
        rule.server.store.data.list("regions").add(JsonObject().apply {
            addProperty("name", "Africa")
            addProperty("region_code", "AF")
        })
        val screen = open()
        val grid = currentGrid(screen)!!
        val refresh = screen.findViewById<View>(R.id.refresh_layout)
        assertEquals(20, grid.adapter!!.itemCount)

        // Scrolling to the last loaded row first puts the grid at its bottom, so the upward drag
        // that follows is taken as a pull-up that loads more.
        grid.scrollToPosition(19)
        ShadowLooper.idleMainLooper()
        drag(refresh, refresh.height - 20f, -400f)
        waitUntil { grid.adapter!!.itemCount == 37 }

        // The blocked uid belongs to the first anchor, so after the reload that anchor's name must
        // no longer lead the grid.
        rule.server.store.blocked(uid).add(2001L)
        grid.scrollToPosition(0)
        ShadowLooper.idleMainLooper()
        drag(refresh, 100f, 400f)
        // Back to 20 items: a pull-down reload replaces the pages loaded so far instead of
        // appending to them.
        waitUntil { grid.adapter!!.itemCount == 20 && names(grid).first() != "Mia" }

        choose("Africa")
        // The new region's page is a different fragment, so the wait also requires a grid other
        // than the old one.
        waitUntil { currentGrid(screen) != grid && viewsOf(screen.window.decorView, CommonEmptyView::class.java).any { it.isShown } }
        val empty = viewsOf(screen.window.decorView, CommonEmptyView::class.java).single()
        assertEquals(0, currentGrid(screen)!!.adapter!!.itemCount)
        assertTrue(viewsOf(empty, TextView::class.java).any { it.text == screen.getString(R.string.summa_string_no_data) })
    }

    @Test
    fun anAnchorCardOpensTheProfileItsCallButtonCallsAndALockedCardOffersMembership() {
        val screen = open()
        val card = currentGrid(screen)!!.getChildAt(0)
        card.performClick()
        val profile = started()
        assertEquals("com.belmenix.summa.ui.profile.SummaProfileDetailActivity", profile.component!!.className)
        // The first card of the All grid is anchor 2001; its card and its call button both carry
        // that id.
        assertEquals(2001L, profile.getLongExtra("profile_user_id", 0))
        card.findViewById<View>(R.id.oncall_lay).performClick()
        val call = started()
        assertEquals("com.belmenix.summa.ui.call.SummaPhoneCallActivity", call.component!!.className)
        assertEquals(2001L, call.getLongExtra("uid", 0))

        choose("Europe")
        waitUntil { names(currentGrid(screen)!!) == anchorNames("EU") }
        val locked = currentGrid(screen)!!.getChildAt(0)
        // On a locked card, both the card itself and its VIP overlay lead to the membership offer.
        locked.performClick()
        assertEquals("com.belmenix.summa.ui.profile.GetMemberShipDialogActivity", started().component!!.className)
        locked.findViewById<View>(R.id.function_vip_bg).performClick()
        assertEquals("com.belmenix.summa.ui.profile.GetMemberShipDialogActivity", started().component!!.className)
    }

    @Test
    fun withoutRegionsOnePageShowsEveryAnchorAndNoTabs() {
        // With the regions call failing, open() can't be used because it waits for four titles;
        // the screen falls back to a single page that lists all 12 seeded anchors.
        rule.server.route("webcasters/list_regions") { throw stubserver.ApiError(500, "Regions unavailable") }
        rule.signIn()
        main = mainScreenWithTabs()
        waitUntil { currentGrid(main.get())?.adapter?.itemCount == 12 }
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.anchor_region_list).visibility)
    }

    @Test
    fun theFollowingPageListsLikedAnchorsByPagesAndARowOpensTheProfile() {
        val liked = rule.addAnchors(25)
        rule.server.store.following(1001L).addAll(liked) // the demo account's, liked before the page first loads
        open()
        main.get().findViewById<View>(R.id.following_view).performClick()
        waitUntil { likedList()?.adapter?.itemCount == 20 }
        val list = likedList()!!
        // The list starts with the last anchor added, Anchor 25, not with the first.
        assertEquals("Anchor 25", names(list).first())

        list.scrollToPosition(19)
        ShadowLooper.idleMainLooper()
        // The drag goes to the list's parent, the refresh layout, which handles the pull gesture.
        val refresh = list.parent as View
        drag(refresh, refresh.height - 20f, -400f)
        // The second page adds the 5 left over: 20 + 5 = 25.
        waitUntil { list.adapter!!.itemCount == 25 }

        list.scrollToPosition(0)
        ShadowLooper.idleMainLooper()
        list.getChildAt(0).performClick()
        // The first row is Anchor 25, whose uid is 3000 + 25 under the addAnchors scheme.
        assertEquals(3025L, started().getLongExtra("profile_user_id", 0))
    }

    @Test
    fun theFeaturedAnchorsScreenListsThemAndItsLastCardIsForVipOnly() {
        rule.signIn()
        // Built on its own without the main screen, so it is destroyed at the end of this test
        // rather than in @After.
        val screen = Robolectric.buildActivity(SummaAnchorSpecialityCollectActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recycler_view)
        // Also waits for the four rows to be laid out, because getChildAt is used next.
        waitUntil { list.adapter?.itemCount == 4 && list.childCount == 4 }
        list.getChildAt(0).performClick()
        assertEquals(2001L, shadowOf(screen.get()).nextStartedActivity.getLongExtra("profile_user_id", 0))
        val last = list.getChildAt(3).findViewById<View>(R.id.cover_bg)
        assertTrue(last.isShown)
        last.performClick()
        assertEquals("com.belmenix.summa.ui.profile.GetMemberShipDialogActivity", shadowOf(screen.get()).nextStartedActivity.component!!.className)
        screen.pause().stop().destroy()
    }
}
