/*
 * Drives the app's chat features in Robolectric against the server held by ServerRule. Each test
 * signs in, lets the server push messages over its socket or writes into its store, and then opens
 * the main screen's chat tab or a private chat screen. It then works the views through clicks,
 * touch events and delivered activity results. The helpers build on one another: chatFromTab signs
 * in when uid is still 0 and queues a message. It then uses chatTab to wait until the local
 * database has caught up with the store, clicks the row and turns the started intent into a screen
 * through open. Every controller made through launch goes into started, and closeScreens tears
 * those down in reverse order. Most reads of the server's store are taken under
 * synchronized(rule.server.store), so they do not interleave with the server's own updates.
 */
package com.belmenix.summa.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.Router
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.Gift
import com.belmenix.summa.data.Snap
import com.belmenix.summa.greendao.SnapDao
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.belmenix.summa.ui.chat.PrivateChatFragment
import com.belmenix.summa.ui.chat.SummaPrivateChatActivity
import com.belmenix.summa.ui.chat.adapter.DialogueAdapter
import com.belmenix.summa.ui.promotion.dialog.PromptRechargeDialog
import com.google.gson.JsonObject
import database.DatabaseHolder
import dialog.ActionSheet
import dialog.AuthErrorDialog
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import stubserver.SocketServer
import utils.JsonParser
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The chat part of the app, from the main screen's chat tab, against the server stand-in (a phone-sized screen). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ChatTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * A getter, so each access calls SummaApplication.getInstance() anew instead of keeping the
     * instance that existed when the test object was built.
     */
    private val app get() = SummaApplication.getInstance()
    /**
     * Also a getter: the store's chat part is looked up through the rule on every use.
     */
    private val chat get() = rule.server.store.chat
    /**
     * Controllers opened through launch, in opening order. A test that destroys a screen itself
     * must remove it from here, as the draft test does, or closeScreens would destroy it a second
     * time.
     */
    private val started = ArrayList<ActivityController<*>>()
    /**
     * The signed-in user's id. 0 means no sign-in yet, and chatFromTab checks that before signing
     * in, so a test that signed in earlier keeps its id and its seeded server state.
     */
    private var uid = 0L

    /**
     * Frames run only as the clock moves (waitUntil / idleFor): the chat screen floats hearts
     * forever, and with frames driving the clock a looper idle would never end.
     */
    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Walking the list backwards closes a chat screen before the main screen it was opened from.
     * Each controller goes through pause, stop and destroy.
     */
    @After
    fun closeScreens() {
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * Records the controller and returns it unchanged, so a call can wrap
     * Robolectric.buildActivity(...).setup() inline.
     */
    private fun <T : Activity> launch(controller: ActivityController<T>): ActivityController<T> = controller.also { started.add(it) }

    /** The main screen with its chat tab (DialogueFragment) in front, and the tab's list. */
    private fun chatTab(): Pair<SummaMainActivity, RecyclerView> {
        // the tab skips a reload asked for while one is under way: the messages sent so far land first
        waitUntil { DatabaseHolder.getInstance().getDaoSession().snapDao.count() >= synchronized(rule.server.store) { chat.messages.size } }
        // Likewise for chat boxes, but only the server boxes that list uid as a member and that
        // uid has not removed are counted. For example, with two boxes of which uid removed one,
        // the local table must hold at least one.
        waitUntil { DatabaseHolder.getInstance().getDaoSession().chatBoxDao.count() >= synchronized(rule.server.store) { chat.chatBoxes.values.count { uid in it.members && uid !in it.removed } } }
        // setup() takes the main screen through create, start, resume and visible before the tab
        // is switched.
        val main = launch(Robolectric.buildActivity(SummaMainActivity::class.java).setup()).get()
        // the tab reads the config and the ads offer (its reward row) as it loads
        waitUntil { app.configRsp != null && main.getAdsAd() != null }
        // Clicking msg_bar brings the chat tab to the front. Its list may not be in the view tree
        // right after the click, hence the wait that follows.
        main.findViewById<View>(R.id.msg_bar).performClick()
        waitUntil { main.findViewById<RecyclerView>(R.id.dialogue_list_recycler) != null }
        return main to main.findViewById(R.id.dialogue_list_recycler)
    }

    /**
     * Reads the adapter's data rather than the views, so it includes rows not laid out yet. Chats
     * have type 0, and rows of other types sit ahead of them, as the list [5, 100, 102, 0, 0] in
     * the first test shows.
     */
    private fun rows(list: RecyclerView): List<ChatBox> = (list.adapter as DialogueAdapter).getChatBoxes()

    /** The row of the chat with the user, once laid out. */
    private fun row(list: RecyclerView, other: Long): View = laidOut(list) { rows(list).indexOfFirst { it.type == 0 && it.getSingleUser(uid)?.uid == other } }
        .findViewById(R.id.touch_cover)

    /**
     * Polls until the holder at position() is bound and no layout pass is pending, then returns
     * its item view. position is evaluated again on each poll, so a row that moves while the list
     * is still filling is found where it ends up.
     */
    private fun laidOut(list: RecyclerView, position: () -> Int): View {
        var view: View? = null
        waitUntil {
            view = list.findViewHolderForAdapterPosition(position())?.itemView
            // Waiting for the pending layout to finish means a following click or findViewById
            // acts on the view at its settled place.
            view != null && !list.isLayoutRequested
        }
        // view is non-null here, because the wait only ends once it has been set.
        return view!!
    }

    /** Signs in with a message from the other user waiting, and opens that chat from the chat tab. */
    private fun chatFromTab(other: Long = 2001L, message: String? = "Hi there"): ActivityController<SummaPrivateChatActivity> {
        // Signs in only once per test. A test that signed in first, for example to seed the
        // blocked list, reuses that uid.
        if (uid == 0L) uid = rule.signInAndConnect()
        // With message = null no push is made, for tests that put the chat's messages into the
        // store themselves.
        if (message != null) rule.server.socket.sendChatMessage(other, uid, message)
        val (main, list) = chatTab()
        // The click only records a started intent on the main screen; Robolectric does not launch
        // it, so the test checks its target and builds the chat screen itself.
        row(list, other).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SummaPrivateChatActivity::class.java.name, intent.component!!.className)
        return open(intent)
    }

    /** The chat screen of the intent; its endless floating hearts are stopped (they only slow the looper here). */
    private fun open(intent: Intent): ActivityController<SummaPrivateChatActivity> {
        // launch keeps this screen in started, so closeScreens tears it down with the rest.
        val screen = launch(Robolectric.buildActivity(SummaPrivateChatActivity::class.java, intent).setup())
        fragment(screen).binding.chatFloatHeart.removeCallbacks(fragment(screen).floatCallback)
        // Replaced by each opened chat screen, so menuUntil always clicks the toolbar button of
        // the newest screen.
        screenMenu = screen.get().findViewById(R.id.common_toolbar_right_view)
        return screen
    }

    /**
     * The chat content is the PrivateChatFragment in R.id.frame. The cast fails if any other
     * fragment is there.
     */
    private fun fragment(screen: ActivityController<SummaPrivateChatActivity>) =
        screen.get().supportFragmentManager.findFragmentById(R.id.frame) as PrivateChatFragment

    /**
     * Leaves out entries of type -100. The pull test expects one at dataList[0] once all older
     * messages are in, so counts and texts here cover messages only.
     */
    private fun snaps(screen: ActivityController<SummaPrivateChatActivity>): List<Snap> =
        fragment(screen).mChatContentAdapter.dataList.filter { it.type != -100 }

    /**
     * Goes through the input box and the send button, so the screen's own checks run, such as the
     * empty-text toast and the free-message count.
     */
    private fun send(screen: ActivityController<SummaPrivateChatActivity>, text: String) {
        fragment(screen).binding.editInput.setText(text)
        fragment(screen).binding.sendMsg.performClick()
    }

    /**
     * Writes a real 40×30 RGB PNG into the app's cache directory so the upload reads an actual
     * image file, and returns its path for pick.
     */
    private fun picture(name: String): String {
        val file = File(app.cacheDir, name)
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        return file.path
    }

    /** Answers the picker the chat screen opened with the chosen files. */
    private fun pick(screen: ActivityController<SummaPrivateChatActivity>, paths: List<String>, video: Boolean = false) {
        // The media read permissions are granted first, so the gallery click goes on to start the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        fragment(screen).binding.chatToolGallery.performClick()
        // The picker never runs. Its recorded request is answered at once with RESULT_OK and the
        // paths and video flag under the extra keys the chat screen reads.
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putStringArrayListExtra("select_result", ArrayList(paths)).putExtra("select_result_video_selected", video))
    }

    /**
     * Waits until the newest snap of the given type has send status 0 and returns that snap. Later
     * snaps of other types do not affect the match, and a snap stuck at status 2 never satisfies
     * the wait.
     */
    private fun sent(screen: ActivityController<SummaPrivateChatActivity>, type: Int): Snap {
        waitUntil { snaps(screen).lastOrNull { it.type == type }?.snap_send_status == 0 }
        return snaps(screen).last { it.type == type }
    }

    /**
     * Finds the snap's index in dataList by equality, then waits for its row to be bound and laid
     * out.
     */
    private fun rowView(screen: ActivityController<SummaPrivateChatActivity>, snap: Snap): View =
        laidOut(fragment(screen).binding.recyclerView) { fragment(screen).mChatContentAdapter.dataList.indexOf(snap) }

    /** A gift as the gift picker hands it back. */
    private fun gift(id: Long): Gift =
        JsonParser.fromJson(rule.server.store.gift(id).toString().replace("files/", rule.server.baseUrl + "files/"), Gift::class.java)

    @Test
    fun theChatTabListsTheSyncedChatsNewestFirstUnderTheNoticeServiceAndRewardRowsWithUnreadBadges() {
        // Each sleep of 5 ms gives each message its own time, so the two chats have a clear order:
        // 2002 wrote last and is expected first.
        uid = rule.signInAndConnect()
        rule.server.socket.sendChatMessage(2001L, uid, "Hi from Mia")
        Thread.sleep(5)
        rule.server.socket.sendChatMessage(2002L, uid, "Hi from Lena")
        Thread.sleep(5)
        rule.server.socket.sendChatMessage(2002L, uid, "Still there?")
        val (_, list) = chatTab()
        // Waits for both chats and the type-102 row to be in the adapter before the whole order is
        // compared.
        waitUntil { rows(list).count { it.type == 0 } == 2 && rows(list).any { it.type == 102 } }
        assertEquals(listOf(5, 100, 102, 0, 0), rows(list).map { it.type })
        assertEquals(listOf(2002L, 2001L), rows(list).filter { it.type == 0 }.map { it.getSingleUser(uid).uid })
        // row returns the touch cover. Its parent holds the badge and the last-message text.
        val lena = row(list, 2002L).parent as View
        // Two messages from 2002 are unread, and the row shows the newer one.
        assertEquals("2", lena.findViewById<TextView>(R.id.unread_number).text.toString())
        assertEquals("Still there?", lena.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun aLongPressDeletesTheChatHereAndOnTheServer() {
        uid = rule.signInAndConnect()
        rule.server.socket.sendChatMessage(2001L, uid, "Hi from Mia")
        val (_, list) = chatTab()
        val cover = row(list, 2001L)
        val box = rows(list).first { it.type == 0 }
        // The long press opens a popup window, and item 0 of its ListView deletes the chat.
        cover.performLongClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as ListView
        menu.performItemClick(null, 0, 0)
        // The row and the local box are gone at once. The server's removed set changes only after
        // the request arrives, hence the wait.
        assertFalse(rows(list).any { it.id == box.id })
        assertNull(DatabaseHolder.getInstance().findChatBox(box.id))
        waitUntil { synchronized(rule.server.store) { uid in chat.chatBoxes[box.id]!!.removed } }
    }

    @Test
    fun aChatOpensFromTheTabWithItsLatestMessagesAndOlderOnesOnPull() {
        // Signs in first only to get uid, so the box and its 25 messages can be seeded before the
        // socket connects.
        uid = rule.signIn()
        val box = synchronized(rule.server.store) { chat.singleChat(2001L, uid) }
        // The 2 ms gaps give each message its own time, fixing the order m1 to m25.
        for (i in 1..25) {
            synchronized(rule.server.store) { chat.addMessage(box.id, 2001L, 1, "m$i") }
            Thread.sleep(2)
        }
        synchronized(rule.server.store) { chat.markRead(box.id, uid) }
        rule.signInAndConnect()
        val screen = chatFromTab(message = null)
        // The screen first shows the latest 20 messages, 25 - 20 + 1 = 6, so m6 to m25.
        waitUntil { snaps(screen).size == 20 }
        assertEquals((6..25).map { "m$it" }, snaps(screen).map { it.text_content })

        val list = fragment(screen).binding.recyclerView
        // The list scrolls to its top, and a drag from y 10 down to 900 is then fed into the
        // refresh layout as one gesture sharing a down time.
        list.scrollToPosition(0)
        idleFor(50)
        val refresh = fragment(screen).binding.refreshLayout
        val time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        }
        // The pull brings the remaining 5, m1 to m5, and a type -100 entry then heads the
        // adapter's list.
        waitUntil { snaps(screen).size == 25 }
        assertEquals((1..25).map { "m$it" }, snaps(screen).map { it.text_content })
        assertEquals(-100, fragment(screen).mChatContentAdapter.dataList[0].type)
    }

    @Test
    fun aProfileOpensTheChatMakingTheChatBoxOnTheServerOnlyOnce() {
        uid = rule.signInAndConnect()
        val main = launch(Robolectric.buildActivity(SummaMainActivity::class.java).setup()).get()
        // 2003 has no box yet: one is made on the server and stored locally before the chat screen
        // is started with its id, hence the wait.
        ActivityLauncher.startChat(main, 2003L)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val id = shadowOf(main).nextStartedActivity.getLongExtra(SummaPrivateChatActivity.SINGLE_CHATBOX_DATA_KEY, 0)
        assertEquals(setOf(uid, 2003L), chat.chatBoxes[id]!!.members.toSet())
        assertEquals(2003L, DatabaseHolder.getInstance().findChatBox(id)!!.getSingleUser(uid).uid)

        // The second call finds the stored box and starts the chat at once, with the same id and
        // without a second server box.
        ActivityLauncher.startChat(main, 2003L)
        assertEquals(id, shadowOf(main).nextStartedActivity.getLongExtra(SummaPrivateChatActivity.SINGLE_CHATBOX_DATA_KEY, 0))
        assertEquals(1, chat.chatBoxes.size)
    }

    @Test
    fun aChatWhoseBoxIsNotStoredClosesAtOnce() {
        uid = rule.signInAndConnect()
        val main = launch(Robolectric.buildActivity(SummaMainActivity::class.java).setup()).get()
        // No box is stored for this id.
        Router.startChat(main, 999L)
        // Built without launch, so this test destroys the screen itself. setup() already leaves
        // the activity finishing.
        val screen = Robolectric.buildActivity(SummaPrivateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun aTextShowsAsSendingThenSentAndTheReplyArrivesButAnEmptyTextIsNotSent() {
        val screen = chatFromTab()
        waitUntil { snaps(screen).isNotEmpty() }
        // the server answers only once the test lets go of its store
        synchronized(rule.server.store) {
            send(screen, "Hello Mia")
            waitUntil { snaps(screen).any { it.text_content == "Hello Mia" } }
            // While the test holds the store's lock, the new snap keeps send status 1.
            assertEquals(1, snaps(screen).last().snap_send_status)
        }
        // Once the lock is released the status turns 0, and the snap takes the id the server gave
        // the stored message.
        waitUntil { snaps(screen).last().snap_send_status == 0 }
        val stored = synchronized(rule.server.store) { chat.messages.values.single { it.from == uid } }
        assertEquals("Hello Mia", stored.text)
        assertEquals(stored.id, snaps(screen).last().id)

        rule.server.socket.sendChatMessage(2001L, uid, "Hi Alex")
        waitUntil { snaps(screen).last().text_content == "Hi Alex" }

        // An empty text only raises the toast, and the store still has exactly one message from
        // uid.
        send(screen, "")
        assertEquals(app.getString(R.string.summa_string_please_enter_the_text_to_be_sent), ShadowToast.getTextOfLatestToast())
        assertEquals(1, chat.messages.values.count { it.from == uid })
    }

    @Test
    fun picturesAVideoAndAVoiceAreUploadedSentAndShownWithTheirFiles() {
        val screen = chatFromTab()
        pick(screen, listOf(picture("one.png")))
        val one = sent(screen, 2)
        // The single picture is uploaded under the server's files/ path, and the stored message
        // carries that same URL.
        assertTrue(one.img_original_url.startsWith(rule.server.baseUrl + "files/"))
        assertEquals(one.img_original_url, chat.messages[one.id]!!.imgUrl)

        // Two pictures go out as one snap whose multi_images each have a server id and an uploaded
        // URL.
        pick(screen, listOf(picture("a.png"), picture("b.png")))
        val two = sent(screen, 8)
        assertEquals(2, two.multi_images.size)
        assertTrue(two.multi_images.all { it.id > 0 && it.img_url.startsWith(rule.server.baseUrl) })
        assertTrue(chat.messages[two.id]!!.images.contains(two.multi_images[1].img_url))

        // Any 64 bytes will do here, since only the upload and the stored playUrl are checked.
        val movie = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        pick(screen, listOf(movie.path), video = true)
        val video = sent(screen, 0)
        assertTrue(chat.messages[video.id]!!.playUrl.startsWith(rule.server.baseUrl + "files/"))

        val voice = File(app.cacheDir, "hello.m4a").apply { writeBytes(ByteArray(32)) }
        // The shadow retriever reports 3000 ms for this path. The stored voiceDuration of 3 is
        // that value in whole seconds, 3000 / 1000.
        ShadowMediaMetadataRetriever.addMetadata(voice.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        // Calls the fragment's voice path directly, with no recording step.
        fragment(screen).sendVoiceMessage(fragment(screen).createVoiceTempMessage(voice.path))
        val sentVoice = sent(screen, 5)
        // the sent snap takes the synced message's fields (no upload ids), so the file is found by its URL
        val voiceMessage = chat.messages[sentVoice.id]!!
        assertEquals(3, voiceMessage.voiceDuration)
        // The server keeps the file under the name after files/, and it holds the 32 bytes written
        // above.
        assertEquals(32, rule.server.store.files.getValue(voiceMessage.voiceUrl.substringAfter("files/")).bytes.size)
    }

    @Test
    fun aFailedUploadMarksThePictureFailedAndATapOnItsErrorIconResendsIt() {
        val screen = chatFromTab()
        // Pointing the upload host, read from this system property, at an address where nothing
        // answers makes the picture's upload fail.
        System.setProperty("qiniu.up.host", "http://127.0.0.1:1/")
        pick(screen, listOf(picture("fail.png")))
        // The snap ends with status 2 both on screen and in the local Snap table, and no message
        // reaches the store.
        waitUntil { snaps(screen).any { it.type == 2 && it.snap_send_status == 2 } }
        val failed = snaps(screen).last()
        assertEquals(2, DatabaseHolder.getInstance().getDaoSession().snapDao.load(failed.id).snap_send_status)
        assertFalse(chat.messages.values.any { it.from == uid })

        // The host is put back to the server before the resend. The property otherwise stays set
        // in the JVM.
        System.setProperty("qiniu.up.host", rule.server.baseUrl)
        rowView(screen, failed).findViewById<View>(R.id.chat_img_error_image).performClick()
        // The failed Snap object itself is updated, so the wait can read its status directly.
        waitUntil { failed.snap_send_status == 0 }
        assertEquals(failed.img_original_url, chat.messages[failed.id]!!.imgUrl)
    }

    @Test
    fun aGiftFromThePickerIsPaidSentAndPlayedAndTooFewCoinsOpenRecharge() {
        val screen = chatFromTab()
        fragment(screen).binding.chatToolGift.performClick()
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        // The picker is checked by class name only, and its result is delivered with a Gift built
        // by gift().
        assertEquals("com.belmenix.summa.ui.call.SummaGiftSelectActivity", picker.intent.component!!.className)
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("gift", gift(2)))
        val heart = sent(screen, 6)
        // Paying for gift 2 leaves 50 under account 1, and 2001's received count for gift 2 is 1.
        assertEquals(50f, rule.server.store.amount(uid, 1))
        assertEquals(1, rule.server.store.receivedGifts[2001L]!![2L])

        // Tapping the gift bubble starts the player with the absolute animation URL.
        rowView(screen, heart).findViewById<View>(R.id.chat_im_gift_layout).performClick()
        val player = shadowOf(screen.get()).nextStartedActivity
        assertEquals("com.belmenix.summa.ui.call.SummaGiftPlayerActivity", player.component!!.className)
        assertEquals(rule.server.baseUrl + "files/gift_heart.svga", player.getStringExtra("url"))

        // Gift 3 cannot be paid from the remaining 50: the snap ends with status 2, a
        // PromptRechargeDialog shows, and the balance stays 50.
        fragment(screen).binding.chatToolGift.performClick()
        val again = shadowOf(screen.get()).nextStartedActivityForResult
        shadowOf(screen.get()).receiveResult(again.intent, Activity.RESULT_OK, Intent().putExtra("gift", gift(3)))
        waitUntil { snaps(screen).last().snap_send_status == 2 }
        waitUntil { ShadowDialog.getLatestDialog() is PromptRechargeDialog }
        assertEquals(50f, rule.server.store.amount(uid, 1))
    }

    @Test
    fun aGiftFromTheOtherUserPlaysItsAnimation() {
        val screen = chatFromTab()
        val box = chat.chatBoxes.values.single()
        val json = JsonObject().apply {
            addProperty("category", 8)
            addProperty("gift_id", 2)
            addProperty("to_uid", uid)
            addProperty("animation_url", "https://example.com/heart.svga")
        }
        // The gift message goes straight into the store and the socket only pushes a sync notice,
        // so the app has to fetch it. The screen then starts the player with its animation_url.
        synchronized(rule.server.store) { chat.addMessage(box.id, 2001L, 6, null, json.toString()) }
        rule.server.socket.pushSyncNotify(uid, SocketServer.SYNC_SNAP)
        waitUntil { shadowOf(screen.get()).peekNextStartedActivity() != null }
        assertEquals("https://example.com/heart.svga", shadowOf(screen.get()).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun pastTheFreeMessagesANonVipUserGetsTheMembershipDialogInsteadOfSending() {
        val screen = chatFromTab()
        // The count starts at 4, so the first send brings it to 5 and still goes out. The next
        // send opens the membership screen instead.
        SummaSharedPreferences.addFreeSendMessageCount(4)
        send(screen, "one")
        waitUntil { chat.messages.values.any { it.text == "one" } }
        waitUntil { SummaSharedPreferences.getImFreeSendMessageCount() == 5 }
        // No screen was started for the first send.
        assertNull(shadowOf(screen.get()).nextStartedActivity)

        send(screen, "two")
        val dialog = shadowOf(screen.get()).nextStartedActivity
        assertEquals("com.belmenix.summa.ui.profile.GetMemberShipDialogActivity", dialog.component!!.className)
        // The membership screen is started with fromType 4, and the second text never reaches the
        // store.
        assertEquals(4, dialog.getIntExtra("fromType", 0))
        assertFalse(chat.messages.values.any { it.text == "two" })
    }

    @Test
    fun theDraftIsKeptOnLeavingAndRestoredOnReturnAndTheChatIsMarkedRead() {
        val screen = chatFromTab()
        val box = chat.chatBoxes.values.single()
        // Opening the chat marks it read on the server and in the local box.
        waitUntil { synchronized(rule.server.store) { box.unread[uid] == 0 } }
        assertEquals(0, DatabaseHolder.getInstance().findChatBox(box.id)!!.unread_count)

        fragment(screen).binding.editInput.setText("see you at")
        // The intent is kept to reopen the same chat. The screen is removed from started because
        // it is destroyed here.
        val intent = screen.get().intent
        screen.pause().stop().destroy()
        started.remove(screen)
        // Draft snaps of this box: rows with Is_draft = 1 and its chatbox id.
        val drafts = { DatabaseHolder.getInstance().getDaoSession().snapDao.queryBuilder()
            .where(SnapDao.Properties.Chatbox_id.eq(box.id), SnapDao.Properties.Is_draft.eq(1)).list() }
        waitUntil { drafts().size == 1 }
        assertEquals("see you at", drafts()[0].text_content)

        // Reopening puts the draft back into the input box and removes it from the table.
        val again = open(intent)
        waitUntil { fragment(again).binding.editInput.text.toString() == "see you at" }
        assertTrue(drafts().isEmpty())
    }

    /** Picks row [index] of the action sheet on top. */
    private fun choose(index: Int) {
        // The cast fails if another kind of dialog is the latest one. index counts the sheet's
        // rows from the top.
        val sheet = ShadowDialog.getLatestDialog() as ActionSheet
        sheet.findViewById<LinearLayout>(R.id.action_sheet_items).getChildAt(index).performClick()
    }

    /** Opens the chat menu until its row [index] reads [text] (once the server's answer is in). */
    private fun menuUntil(index: Int, text: String) {
        // Each try dismisses the sheet left by the try before and opens a fresh one, so the labels
        // read are current.
        waitUntil {
            (ShadowDialog.getLatestDialog() as? ActionSheet)?.dismiss()
            screenMenu?.performClick()
            menuItems()[index] == text
        }
    }

    /**
     * Set by open. Until then the click in menuUntil does nothing.
     */
    private var screenMenu: View? = null

    private fun menuItems(): List<String> {
        // Texts of the latest sheet's rows in order. Each child is cast to TextView.
        val items = (ShadowDialog.getLatestDialog() as ActionSheet).findViewById<LinearLayout>(R.id.action_sheet_items)
        return (0 until items.childCount).map { (items.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun theChatMenuFollowsAndUnfollowsTheOtherUser() {
        val screen = chatFromTab()
        // Before any follow, row 0 reads Follow, and choosing it follows 2001 on the server.
        screen.get().findViewById<View>(R.id.common_toolbar_right_view).performClick()
        assertEquals(app.getString(R.string.summa_string_follow), menuItems()[0])
        choose(0)
        waitUntil { synchronized(rule.server.store) { 2001L in rule.server.store.following(uid) } }

        // The label changes only after the follow state reaches the app. Unfollowing then needs
        // the confirm button of an AuthErrorDialog.
        menuUntil(0, app.getString(R.string.summa_string_un_follow))
        choose(0)
        (ShadowDialog.getLatestDialog() as AuthErrorDialog).findViewById<View>(R.id.auth_dialog_confirm).performClick()
        waitUntil { synchronized(rule.server.store) { 2001L !in rule.server.store.following(uid) } }
    }

    @Test
    fun blockingFromTheChatMenuBlocksOnTheServerRemovesTheChatAndClosesIt() {
        val screen = chatFromTab()
        screen.get().findViewById<View>(R.id.common_toolbar_right_view).performClick()
        // Row 1 blocks once the AuthErrorDialog is confirmed. The screen then finishes and the
        // store lists 2001 as blocked.
        choose(1)
        (ShadowDialog.getLatestDialog() as AuthErrorDialog).findViewById<View>(R.id.auth_dialog_confirm).performClick()
        waitUntil { screen.get().isFinishing }
        assertTrue(2001L in rule.server.store.blocked(uid))
    }

    @Test
    fun aBlockedUserIsUnblockedFromTheMenuAndAReportAlsoBlocksAndCloses() {
        uid = rule.signInAndConnect()
        // 2001 is blocked before the chat opens, so row 1 offers removal from the black list once
        // the app knows it.
        synchronized(rule.server.store) { rule.server.store.blocked(uid).add(2001L) }
        val screen = chatFromTab()
        menuUntil(1, app.getString(R.string.summa_string_move_out_black_list))
        choose(1)
        waitUntil { synchronized(rule.server.store) { 2001L !in rule.server.store.blocked(uid) } }

        // Row 2 opens a second sheet whose row 0 sends the report. The report targets 2001 with
        // type 1, blocks 2001 again and closes the screen.
        screen.get().findViewById<View>(R.id.common_toolbar_right_view).performClick()
        choose(2)
        choose(0)
        waitUntil { screen.get().isFinishing }
        val report = rule.server.store.reports.single()
        assertEquals(2001L, report.get("target_uid").asLong)
        assertEquals(1, report.get("type").asInt)
        assertTrue(2001L in rule.server.store.blocked(uid))
    }
}
