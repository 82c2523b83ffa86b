/*
 * Tests of the TCP socket client against the stub socket server in ServerRule. They cover
 * connecting and authenticating as a user or a guide, reconnects, and matching replies to requests
 * by seqno. They also cover syncing chat messages into the greenDAO database, chat box requests,
 * and server pushes turned into event bus events. Each test signs in and usually connects,
 * registering an EventRecorder where it checks events. It then triggers the client or makes the
 * server push, and polls with waitUntil for received frames, events or database rows. Where a test
 * changes the stub store directly, the change is wrapped in synchronized on it.
 */
package com.belmenix.summa.socket

import com.auvchat.proto.base.AuvAuth
import com.auvchat.proto.base.AuvCommon
import com.auvchat.proto.club9.Club9Common
import com.auvchat.proto.club9.Club9Object
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.data.ChatCall
import com.belmenix.summa.data.TipNotify
import com.belmenix.summa.data.event.SummaEventAppOverdueSession
import com.belmenix.summa.data.event.SummaEventChatCall
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.data.event.SummaEventPromptRecharge
import com.belmenix.summa.data.event.SummaEventRatePsh
import com.belmenix.summa.data.event.SummaEventUserPicsUpdate
import com.belmenix.summa.greendao.SnapDao
import com.belmenix.summa.socket.model.ChatBoxSyncDone
import com.belmenix.summa.socket.model.SnapClearSyncDone
import com.belmenix.summa.socket.model.SnapSyncDone
import com.belmenix.summa.socket.model.SocketAuthSuccess
import com.belmenix.summa.socket.model.TcpAuthEvent
import com.belmenix.summa.testing.EventRecorder
import com.belmenix.summa.testing.ServerRule
import com.belmenix.summa.testing.idleFor
import com.belmenix.summa.testing.waitUntil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import database.DatabaseHolder
import messaging.MessageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SocketTest {
    @get:Rule
    val rule = ServerRule()

    private val app get() = SummaApplication.getInstance()
    private val socket get() = rule.server.socket

    /**
     * Frames the stub server received with the given category and type. Category 0 type 4 carries
     * the auth requests checked below; category 0 type 0 carries the heartbeats.
     */
    private fun types(cate: Int, type: Int) = socket.received.filter { it.messageCate == cate && it.messageType == type }

    @Test
    fun signedInAppConnectsAuthenticatesAndKeepsTheLinkWithHeartbeats() {
        // Registered before signing in, so the auth success posted while connecting is recorded.
        val events = EventRecorder().register()
        val uid = rule.signInAndConnect()

        assertEquals(1001L, uid)
        val auth = types(0, 4).single().messageObject
        assertTrue(auth.`is`(AuvAuth.AuthReq::class.java))
        assertEquals(app.getConfigRsp().socket_addresses.single().port, socket.port)
        // A signed-in link reports auth type 2, while the guide auth later in this file reports 1.
        assertEquals(2, events.of<SocketAuthSuccess>().single().authType)
        assertEquals(ConnectStatus.State.CONNECTED, TcpConnectionManager.getInstance().status.state)
        // the first heartbeat goes out at once and is answered with a ping
        waitUntil { types(0, 0).isNotEmpty() }

        socket.pushSessionInvalid(uid, "Signed in elsewhere")
        waitUntil { events.of<SummaEventAppOverdueSession>().isNotEmpty() }
        assertEquals("Signed in elsewhere", events.of<SummaEventAppOverdueSession>().single().message)
    }

    @Test
    fun aStoppedServerLeadsToReconnectAttempts() {
        rule.signInAndConnect()
        val events = EventRecorder().register()
        rule.server.stop()
        // After the stop, the first status is DISCONNECTED, and a CONNECTING attempt comes before
        // the failure.
        waitUntil(20) { events.of<ConnectStatus>().any { it.state == ConnectStatus.State.CONNECT_FAILED } }
        val states = events.of<ConnectStatus>().map { it.state }
        assertEquals(ConnectStatus.State.DISCONNECTED, states.first())
        assertTrue(states.indexOf(ConnectStatus.State.CONNECTING) < states.indexOf(ConnectStatus.State.CONNECT_FAILED))
    }

    @Test
    fun aConfigWithoutSocketAddressesEndsTheAttemptAsFailed() {
        // An empty socket_addresses array leaves the client nowhere to connect, so no auth frame
        // is ever sent.
        rule.server.route("config") { JsonObject().apply { add("socket_addresses", JsonArray()) } }
        rule.signIn()
        val events = EventRecorder().register()
        app.connectSocket()
        waitUntil { events.of<ConnectStatus>().any { it.state == ConnectStatus.State.CONNECT_FAILED } }
        assertTrue(types(0, 4).isEmpty())
    }

    @Test
    fun aWrongSecretIsRefusedAndTheUserTypeStaysUnauthenticated() {
        val uid = rule.signIn()
        // Replaces the saved secret with a wrong value before connecting.
        com.belmenix.summa.base.SummaSharedPreferences.saveSecretKey("not-the-secret")
        val events = EventRecorder().register()
        app.connectSocket()
        waitUntil { types(0, 4).isNotEmpty() }
        // Idling 500 ms after the auth frame arrives gives any success answer time to come. None
        // does, and the server does not count the user online.
        idleFor(500)
        assertTrue(events.of<SocketAuthSuccess>().isEmpty())
        assertFalse(app.isUserTypeTwo)
        assertFalse(socket.isOnline(uid))
    }

    @Test
    fun signedOutTheAppSendsAGuideAuthSignedWithTheDefaultKey() {
        rule.signInAndConnect()
        val events = EventRecorder().register()
        app.logout()
        // Posting TcpAuthEvent after logout makes the client authenticate again, now as a guide.
        SummaApplication.getEventBus().post(TcpAuthEvent())
        waitUntil { events.of<SocketAuthSuccess>().isNotEmpty() }
        assertEquals(1, events.of<SocketAuthSuccess>().single().authType)
        assertTrue(types(0, 4).last().messageObject.`is`(AuvAuth.GuideAuthReq::class.java))
        // a guide-authenticated link may not send user requests
        val error = runCatching {
            SocketRequestFactory.sendChatBoxRead(1L).blockingFirst()
        }.exceptionOrNull()!!.cause
        assertEquals(RequestException.Status.STATUS_NOT_AUTH, (error as RequestException).status)
    }

    @Test
    fun aRequestGetsTheReplyWithItsSeqnoAndFailsFastWithoutALink() {
        rule.signInAndConnect()
        val request = MessageUtils.buildMessage(OnlineStatusManager.CATE_USER, OnlineStatusManager.TYPE_ONLINE_STATUS,
            Club9Common.OnlineStatusReq.newBuilder().addUids(1001L).addUids(2002L).build())
        val rsp = SocketMessageSender.sendRequest(request).timeout(5, TimeUnit.SECONDS).blockingFirst()
        // The reply carries the request's own seqno.
        assertEquals(request.seqno, rsp.message.seqno)
        val statuses = rsp.getRsp(Club9Common.OnlineStatusRsp::class.java)!!.statusesList
        // 1001, the connected user, is reported online, and 2002 offline.
        assertTrue(statuses.first { it.uid == 1001L }.online)
        assertFalse(statuses.first { it.uid == 2002L }.online)

        // through the manager the answer is kept and announced
        val events = EventRecorder().register()
        // queryOnlineStatus stores the answer in the application, readable through
        // getOnlineStatus, and posts SummaEventOnlineStatusSync.
        OnlineStatusManager.getInstance().queryOnlineStatus(listOf(1001L, 2002L))
        waitUntil { events.of<SummaEventOnlineStatusSync>().isNotEmpty() }
        assertTrue(app.getOnlineStatus(1001L)!!.isOnline)
        assertFalse(app.getOnlineStatus(2002L)!!.isOnline)

        TcpConnectionManager.getInstance().disconnect()
        waitUntil { !TcpConnectionManager.getInstance().isConnected }
        val started = System.currentTimeMillis()
        val error = runCatching { SocketMessageSender.sendRequest(request).blockingFirst() }.exceptionOrNull()!!.cause
        assertEquals(RequestException.Status.STATUS_NO_CONNECTION, (error as RequestException).status)
        // With no link, the request fails at once with STATUS_NO_CONNECTION instead of waiting for
        // a reply; the bound checked is one second.
        assertTrue(System.currentTimeMillis() - started < 1000)
    }

    @Test
    fun aNewMessageReachesTheDatabaseThroughSyncNotifyAndSync() {
        val uid = rule.signInAndConnect()
        val events = EventRecorder().register()
        val sent = socket.sendChatMessage(2001L, uid, "Hello from Mia")
        val db = DatabaseHolder.getInstance().getDaoSession()
        // a chat box sync done before the message's box arrived (the one after connecting) counts too
        waitUntil { events.of<SnapSyncDone>().any { it.allAddList.isNotEmpty() } && events.of<ChatBoxSyncDone>().isNotEmpty() && db.chatBoxDao.load(sent.chatBoxId) != null }

        val snap = db.snapDao.load(sent.id)
        // The stored snap keeps its text and box and is unread. Its box counts one unread message
        // and lists the sender as its single other user.
        assertEquals("Hello from Mia", snap.text_content)
        assertEquals(sent.chatBoxId, snap.chatbox_id)
        assertEquals(1, snap.unread)
        val box = db.chatBoxDao.load(sent.chatBoxId)
        assertEquals(1, box.unread_count)
        assertEquals("Mia", box.getSingleUser(uid).nick_name)
        assertEquals(sent.chatBoxId, events.of<SnapSyncDone>().first { it.allAddList.isNotEmpty() }.getAddList(sent.chatBoxId).single().chatbox_id)
        // the client confirmed the key it got
        waitUntil { (socket.confirmedKeys[uid to com.auvchat.proto.im.AuvSync.SyncType.SNAP] ?: 0) >= sent.version }
    }

    @Test
    fun aLongBacklogArrivesOverSeveralSyncs() {
        val uid = rule.signInAndConnect()
        val store = rule.server.store
        // The store is shared with the stub server's threads, so the test takes its lock to read
        // or change it.
        val box = synchronized(store) { store.chat.singleChat(2001L, uid) }
        // Five more messages than SYNC_PAGE do not fit in one sync page, so the client has to sync
        // again to receive them all.
        val count = stubserver.SocketServer.SYNC_PAGE + 5
        synchronized(store) { repeat(count) { store.chat.addMessage(box.id, 2001L, 1, "m$it") } }
        socket.pushSyncNotify(uid, stubserver.SocketServer.SYNC_SNAP)
        val snaps = DatabaseHolder.getInstance().getDaoSession().snapDao
        waitUntil { snaps.queryBuilder().where(SnapDao.Properties.Chatbox_id.eq(box.id)).count() == count.toLong() }
        // the first answer said there was more, so the client asked again with the key it got
        val keys = types(1, 700).map { it.messageObject.unpack(com.auvchat.proto.im.AuvSync.Sync::class.java) }
            .filter { it.type == com.auvchat.proto.im.AuvSync.SyncType.SNAP }.map { it.lastKey }
        assertTrue(keys.any { it > 0 })
        // The client's confirmed SNAP key ends equal to the chat store's version.
        waitUntil { socket.confirmedKeys[uid to com.auvchat.proto.im.AuvSync.SyncType.SNAP] == store.chat.version }
    }

    @Test
    fun chatBoxReadClearAndRemoveGoToTheServerAndComeBackBySync() {
        val uid = rule.signInAndConnect()
        val events = EventRecorder().register()
        val sent = socket.sendChatMessage(2001L, uid, "One")
        waitUntil { DatabaseHolder.getInstance().getDaoSession().snapDao.load(sent.id) != null }
        val boxId = sent.chatBoxId
        val dao = DatabaseHolder.getInstance().getDaoSession().chatBoxDao

        // A commonRsp code of 0 is checked first. The server's unread count for the user then
        // drops to 0, and the local box follows by sync.
        SocketRequestFactory.sendChatBoxRead(boxId).blockingFirst().also { assertEquals(0, it.commonRsp!!.code) }
        assertEquals(0, rule.server.store.chat.chatBoxes[boxId]!!.unread[uid])
        waitUntil { dao.load(boxId)?.unread_count == 0 }

        // Clearing deletes the box's snaps locally once SnapClearSyncDone arrives; removing then
        // deletes the box row itself.
        SocketRequestFactory.clearChatBox(boxId).blockingFirst()
        waitUntil { events.of<SnapClearSyncDone>().isNotEmpty() }
        waitUntil {
            DatabaseHolder.getInstance().getDaoSession().snapDao.queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(boxId)).count() == 0L
        }

        SocketRequestFactory.removeChatBoxes(listOf(boxId)).blockingFirst()
        waitUntil { dao.load(boxId) == null }

        // a box of another user can't be touched
        val other = SocketRequestFactory.clearChatBox(999999L).blockingFirst()
        // Box 999999 is not the user's, and the server answers 404.
        assertEquals(404, other.commonRsp!!.code)
    }

    @Test
    fun serverPushesArePostedAsTheEventsTheScreensListenFor() {
        val uid = rule.signInAndConnect()
        val events = EventRecorder().register()
        // Each push below is posted on the bus as its own event type, and the wait needs all six.
        socket.pushTip(uid, "", "Mia is online")
        socket.pushRechargePrompt(uid)
        socket.pushRating(uid)
        socket.pushPicturesUpdate(uid)
        socket.pushSystemNotice(uid, "Welcome", "Thanks for joining")
        val call = socket.pushIncomingCall(2001L, uid)
        waitUntil {
            events.of<TipNotify>().isNotEmpty() && events.of<SummaEventPromptRecharge>().isNotEmpty() &&
                events.of<SummaEventRatePsh>().isNotEmpty() && events.of<SummaEventUserPicsUpdate>().isNotEmpty() &&
                events.of<Club9Object.SysNotify>().isNotEmpty() && events.of<SummaEventChatCall>().isNotEmpty()
        }
        assertEquals("Mia is online", events.of<TipNotify>().single().msg)
        assertEquals(0, events.of<SummaEventPromptRecharge>().single().fromType)
        assertEquals("Welcome", events.of<Club9Object.SysNotify>().single().title)
        val chatCall = events.of<SummaEventChatCall>().single().chatCall
        assertEquals(call.id, chatCall.id)
        // The pushed call goes from 2001 to the user, so isMeCalling is false.
        assertFalse(chatCall.isMeCalling)
        // the call push is acked with its type
        waitUntil { socket.acks.any { it.second == 2038 } }
    }

    @Test
    fun aRepeatedPushSeqnoIsDropped() {
        val uid = rule.signInAndConnect()
        val events = EventRecorder().register()
        // Both sends carry seqno 2_000_000, so the second is a repeat. The later push follows them
        // on the same link, so once it arrives the repeat has been handled.
        val frame = MessageUtils.buildAckMessage(2, 2065, Club9Common.TipNotify.newBuilder().setMsg("once").build(), 2_000_000)
        socket.sendRaw(uid, frame)
        socket.sendRaw(uid, frame)
        socket.pushTip(uid, "", "after")
        waitUntil { events.of<TipNotify>().any { it.msg == "after" } }
        assertEquals(1, events.of<TipNotify>().count { it.msg == "once" })
    }

    @Test
    fun anIncomingCallWhileBusyIsAnsweredBusy() {
        val uid = rule.signInAndConnect()
        val first = socket.pushIncomingCall(2001L, uid)
        // The first call must be current before the second arrives.
        waitUntil { com.belmenix.summa.base.CallEventHandler.getCurrentCallById(first.id) != null }
        val second = socket.pushIncomingCall(2002L, uid)
        // The server records status 5 for the second call, while the first keeps 0.
        waitUntil { socket.calls[second.id]!!.status == 5 }
        assertEquals(0, socket.calls[first.id]!!.status)
    }

    @Test
    fun anEndedCallShowsTheToastOfItsReason() {
        val uid = rule.signInAndConnect()
        val call = socket.pushIncomingCall(2001L, uid)
        waitUntil { com.belmenix.summa.base.CallEventHandler.getCurrentCallById(call.id) != null }
        // the caller cancels
        synchronized(rule.server.store) {
            socket.calls[call.id] = call.toBuilder().setStatus(7).build()
        }
        // Pushes the updated call as type 2038, the same type the call ack in the push test
        // carries.
        socket.push(uid, 2, 2038, com.auvchat.proto.club9.Club9Call.ChatCallPsh.newBuilder().setCall(socket.calls[call.id]).build())
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(com.belmenix.summa.R.string.summa_string_call_canceled) }
        // The ended call is no longer current.
        assertEquals(null, com.belmenix.summa.base.CallEventHandler.getCurrentCallById(call.id))
    }
}
