/*
 * Checks the feed pages on the main screen against the server held by ServerRule. A feed fragment
 * is added over a bare SummaMainActivity. Rows, media pages and buttons are reached through
 * RecyclerView and ViewPager2 holders, and the tests check the intents started or the changes in
 * the server's store. onMainScreen only creates the activity, commits the fragment synchronously,
 * then starts and resumes it and waits until posts show. row and mediaPage scroll first and wait
 * for bound holders before returning item views. main keeps the one controller a test makes so
 * close can tear it down.
 */
package com.belmenix.summa.feed

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belmenix.summa.R
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.socket.OnlineStatusManager
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.feed.FeedListFragment
import com.belmenix.summa.ui.feed.MainPageFeedFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import database.DatabaseHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.PayRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    /**
     * Applied to the getter so JUnit sees it. rule.server gives the store, socket and routes the
     * tests change.
     */
    @get:Rule
    val rule = ServerRule()

    /**
     * Null until onMainScreen runs, and close skips it then.
     */
    private var main: ActivityController<SummaMainActivity>? = null
    /**
     * Throws if no screen has been made yet.
     */
    private val activity get() = main!!.get()

    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
    }

    /** The main screen holding [fragment] (the feed page, or a user's feed list) once it shows posts. */
    private fun <F : androidx.fragment.app.Fragment> onMainScreen(fragment: F, list: (F) -> FeedListFragment): F {
        // Only create() runs first, so the fragment can be committed before the activity starts.
        val controller = Robolectric.buildActivity(SummaMainActivity::class.java).create()
        main = controller
        // commitNow attaches the fragment into android.R.id.content at once, over the main
        // screen's own views, so it goes through start and resume with the activity.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        controller.start().resume().visible()
        // list selects the FeedListFragment to watch: the page's inner list, or the fragment
        // itself when it is one.
        waitUntil { list(fragment).displayFeedCount > 0 }
        return fragment
    }

    /**
     * The main feed page, whose posts come from the store's feeds list.
     */
    private fun mainFeed() = onMainScreen(MainPageFeedFragment.newInstance()) { it.feedListFragment }

    private fun row(list: FeedListFragment, position: Int): View {
        val recycler: RecyclerView = list.binding.recyclerView
        // scrollToPosition only requests a layout. The holder for a far row exists only after that
        // layout has run, hence the wait.
        recycler.scrollToPosition(position)
        waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A media page of a feed row's pager. */
    private fun mediaPage(row: View, index: Int): View {
        val pager = row.findViewById<ViewPager2>(R.id.medias_view_pager)
        // Passing false for smooth scrolling jumps straight to index. The pager's first child is
        // its inner RecyclerView, whose holders are the pages.
        pager.setCurrentItem(index, false)
        val pages = pager.getChildAt(0) as RecyclerView
        waitUntil { pages.findViewHolderForAdapterPosition(index) != null }
        return pages.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The single chat box with [uid], made by a message from them. */
    private fun chatBoxWith(me: Long, uid: Long): Long {
        // A message from uid makes the server create the box and push it. The id returned is that
        // of the first local box whose single other user is uid.
        rule.server.socket.sendChatMessage(uid, me, "Hi")
        val dao = DatabaseHolder.getInstance().getDaoSession().chatBoxDao
        waitUntil { dao.loadAll().any { it.getSingleUser(me)?.uid == uid } }
        return dao.loadAll().first { it.getSingleUser(me)?.uid == uid }.id
    }

    @Test
    fun theMainFeedShowsPostsWhoseAvatarAndCallButtonOpenTheProfileAndACall() {
        rule.signIn()
        val page = mainFeed()
        // The stored feed gives 12 posts, and the first is by 2012.
        assertEquals(12, page.feedListFragment.displayFeedCount)
        val first = row(page.feedListFragment, 0)
        assertEquals("Painting class", first.findViewById<TextView>(R.id.feed_title).text.toString())
        assertEquals("Daria", first.findViewById<TextView>(R.id.owner_name_age).text.toString())
        // The avatar opens 2012's profile and the call button starts a call to 2012, both read
        // from the recorded intents.
        first.findViewById<View>(R.id.owner_head).performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals("com.belmenix.summa.ui.profile.SummaProfileDetailActivity", profile.component!!.className)
        assertEquals(2012L, profile.getLongExtra("profile_user_id", 0))
        first.findViewById<View>(R.id.phone_call_lay).performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(SummaPhoneCallActivity::class.java.name, call.component!!.className)
        assertEquals(2012L, call.getLongExtra("uid", 0))
    }

    @Test
    fun messageAndGiftButtonsOpenTheChatAndTheGiftPickerForTheChatBox() {
        val me = rule.signInAndConnect()
        val box = chatBoxWith(me, 2012)
        val first = row(mainFeed().feedListFragment, 0)
        first.findViewById<View>(R.id.feed_send_msg).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("com.belmenix.summa.ui.chat.SummaPrivateChatActivity", chat.component!!.className)
        // The message button passes the box made by chatBoxWith, and the gift picker gets the same
        // id with request code 100.
        assertEquals(box, chat.getLongExtra("get_chatbox_key", 0))
        first.findViewById<View>(R.id.feed_send_gift).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.belmenix.summa.ui.call.SummaGiftSelectActivity", picker.intent.component!!.className)
        assertEquals(100, picker.requestCode)
        assertEquals(box, picker.intent.getLongExtra("chatBoxId", 0))
    }

    @Test
    fun aUsersFeedLoadsThirtyPostsAPageUntilTheLast() {
        rule.signIn()
        val feeds = rule.server.store.data.list("feeds")
        for (i in 1..35) {
            // 35 posts by 2003, with ids 9001 to 9035.
            feeds.add(JsonParser.parseString("""{"id": ${9000 + i}, "uid": 2003, "text": "Post $i", "files": []}"""))
        }
        val list = onMainScreen(FeedListFragment.newInstance(FeedListFragment.FROM_TYPE_PROFILE, 2003)) { it }
        // The first page holds 30 posts, and the newest, Post 35, is on top.
        assertEquals(30, list.displayFeedCount)
        assertEquals("Post 35", row(list, 0).findViewById<TextView>(R.id.feed_title).text.toString())
        // A new SmartRefreshLayout serves only as loadMore's argument.
        val refresh = SmartRefreshLayout(activity)
        list.loadMore(refresh)
        // The second page brings the other 6 posts by 2003: Posts 1 to 5 and one that was already
        // in the store. 30 + 6 = 36, and that older post is last.
        waitUntil { list.displayFeedCount == 36 }
        assertEquals("Coffee first", row(list, 35).findViewById<TextView>(R.id.feed_title).text.toString())
        // the last page is in: no further request
        feeds.add(JsonParser.parseString("""{"id": 9999, "uid": 2003, "text": "Late", "files": []}"""))
        list.loadMore(refresh)
        // Allows 300 ms for any request; the count stays 36 even with the late post in the store.
        idleFor(300)
        assertEquals(36, list.displayFeedCount)
    }

    @Test
    fun theRowsOnScreenShowTheOnlineStatusAskedOverTheSocket() {
        rule.signInAndConnect()
        val first = row(mainFeed().feedListFragment, 0)
        val status = OnlineStatusManager.getInstance()
        // The status for 2012 arrives through the socket's answer. It is offline, so the row's dot
        // is built from the offline icon.
        waitUntil { status.getOnlineStatus(2012) != null }
        assertFalse(status.getOnlineStatus(2012)!!.isOnline)
        val dot = first.findViewById<android.widget.ImageView>(R.id.online_view)
        assertEquals(R.drawable.summa_drawable_adapter_offline_icon, shadowOf(dot.drawable).createdFromResId)
    }

    @Test
    fun giftBannersFromTheServerRunAcrossTheFeedPageInTurn() {
        rule.signIn()
        val page = mainFeed()
        val shown = ArrayList<String>()
        // Records each text the banner view is given, in order.
        page.binding.feedBulletText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { shown.add(s.toString()) }
        })
        // banners load when the page comes back to the front with ten posts or more
        main!!.pause().resume()
        waitUntil { shown.isNotEmpty() }
        // each crosses the screen in 5 s, the next follows 1 to 10 s later
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)) }
        // After the last banner the layout is hidden. shown must be the banners in order, e.g. two
        // shown must be the first two.
        assertEquals(View.GONE, page.binding.feedBulletLay.visibility)
        val all = listOf("Alex sent Mia a Heart", "Sam sent Camila a Teddy bear", "Alex sent Olena a Crown")
        assertEquals(all.take(shown.size), shown)
    }

    @Test
    fun noBannersAreLoadedWhileTheFeedShowsFewerThanTenPosts() {
        var loads = 0
        // Replaces the bullets route with one that counts its calls and answers with an empty
        // list.
        rule.server.route("feedx/bullets") { loads++; JsonObject().apply { add("bullets", JsonArray()) } }
        val feeds = rule.server.store.data.list("feeds")
        // Removes posts from the front until 9 are left.
        while (feeds.size() > 9) feeds.remove(0)
        rule.signIn()
        val page = mainFeed()
        assertEquals(9, page.feedListFragment.displayFeedCount)
        main!!.pause().resume()
        // With 9 posts the return to the front must not call the route at all.
        idleFor(300)
        assertEquals(0, loads)
    }

    @Test
    fun unlockingAPaidPictureAsksToConfirmThenPaysWithCoins() {
        val me = rule.signIn()
        val list = mainFeed().feedListFragment
        // "Morning run": one picture at 20 coins
        val item = mediaPage(row(list, 2), 0)
        val confirm = item.findViewById<View>(R.id.unlock_confirm_btn_lay)
        assertEquals("Unlock for 20 coins", item.findViewById<TextView>(R.id.unlock_now).text.toString())
        assertEquals(View.GONE, confirm.visibility)
        // A first tap on the lock only shows the confirm button, labelled with the same price, and
        // a tap on that button pays.
        item.findViewById<View>(R.id.unlock_btn_lay).performClick()
        val asked = mediaPage(row(list, 2), 0)
        assertEquals(View.VISIBLE, asked.findViewById<View>(R.id.unlock_confirm_btn_lay).visibility)
        assertEquals("Pay 20 coins", asked.findViewById<TextView>(R.id.pay_now).text.toString())
        asked.findViewById<View>(R.id.unlock_confirm_btn_lay).performClick()
        waitUntil { mediaPage(row(list, 2), 0).findViewById<View>(R.id.unlock_btn_lay).visibility == View.GONE }
        // 80 left after paying 20, so the user started with 100 coins. The adapter's file now
        // reports itself visible to this user.
        assertEquals(80f, rule.server.store.amount(me, PayRoutes.COINS))
        assertTrue(list.mAdapter.getAllDatas()[2].files!![0].isVisible2Me())
    }

    @Test
    fun withTooFewCoinsThePictureStaysLockedAndNothingIsCharged() {
        val me = rule.signIn()
        // Spending 90 leaves 10, below the 20-coin price.
        rule.server.store.credit(me, PayRoutes.COINS, -90f, 2, "spent")
        val list = mainFeed().feedListFragment
        mediaPage(row(list, 2), 0).findViewById<View>(R.id.unlock_btn_lay).performClick()
        mediaPage(row(list, 2), 0).findViewById<View>(R.id.unlock_confirm_btn_lay).performClick()
        // The payment is refused without any toast: the file stays locked and the balance stays
        // 10.
        idleFor(500)
        assertFalse(list.mAdapter.getAllDatas()[2].files!![0].isVisible2Me())
        assertEquals(10f, rule.server.store.amount(me, PayRoutes.COINS))
        assertNull(ShadowToast.getTextOfLatestToast())
        // a tap beside the confirm button goes back to the first step
        mediaPage(row(list, 2), 0).findViewById<View>(R.id.cover_mask).performClick()
        assertEquals(View.VISIBLE, mediaPage(row(list, 2), 0).findViewById<View>(R.id.unlock_btn_lay).visibility)
    }

    @Test
    fun aTappedPictureOpensTheFullScreenPagesWithMessageGiftAndCallButtons() {
        val me = rule.signInAndConnect()
        val box = chatBoxWith(me, 2002)
        val list = mainFeed().feedListFragment
        // "Weekend trip": a paid picture and a free one
        mediaPage(row(list, 8), 1).performClick()
        // The full-screen preview is added into android.R.id.content and opens at the tapped page,
        // index 1 of 2.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val panel = content.findViewById<View>(R.id.preview_medias_root)
        assertNotNull(panel)
        val pages = panel.findViewById<ViewPager2>(R.id.preview_medias_list)
        assertEquals(2, pages.adapter!!.itemCount)
        assertEquals(1, pages.currentItem)
        // The call button starts a call to 2002, and the gift button opens the picker for the box
        // made with 2002.
        panel.findViewById<View>(R.id.feed_call_msg).performClick()
        assertEquals(2002L, shadowOf(activity).nextStartedActivity.getLongExtra("uid", 0))
        panel.findViewById<View>(R.id.feed_send_gift).performClick()
        assertEquals(box, shadowOf(activity).nextStartedActivityForResult.intent.getLongExtra("chatBoxId", 0))
        panel.findViewById<View>(R.id.preview_medias_close).performClick()
        // Closing removes the panel once the main looper has run its posted work.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(content.findViewById<View>(R.id.preview_medias_root))
    }
}
