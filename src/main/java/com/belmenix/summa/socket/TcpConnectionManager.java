/*
 * Singleton that owns one TCPConnection, tracks connection state, and matches outgoing request
 * packets to incoming responses by sequence number. reconnect hops to the main thread and runs
 * checkConnect, which marks the state CONNECTING and connects using cached or freshly fetched
 * config hosts. The listener callbacks then move the state to CONNECTED, which starts the
 * heartbeat and timeout timers, or reset it to DISCONNECTED. sendPacket registers the response
 * emitter by seqno and queues a DelayedRequest that expires after 10 s. parseMessage completes
 * that emitter when a response arrives, and handleTimeouts, ticking every 10 s, retries or fails
 * the expired entries. State is shared across the main, io and computation threads through the
 * atomic status, volatile timestamps and concurrent collections.
 */
package com.belmenix.summa.socket;

import android.text.TextUtils;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.belmenix.http.model.SocketUrl;
import com.belmenix.http.rsp.CommonRsp;
import com.belmenix.summa.SummaApplication;
import com.belmenix.summa.base.CommonUtils;
import com.belmenix.summa.base.SummaSharedPreferences;
import com.belmenix.summa.data.ConfigRsp;
import com.belmenix.summa.data.event.SummaEventAppOverdueSession;
import com.belmenix.summa.socket.rsp.SocketRsp;
import com.belmenix.summa.socket.tcp.HostAddress;
import com.belmenix.summa.socket.tcp.Packet;
import com.belmenix.summa.socket.tcp.ProtobufPacket;
import com.belmenix.summa.socket.tcp.TCPConnection;
import com.belmenix.summa.socket.tcp.TcpClientListener;

import io.reactivex.disposables.Disposable;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import messaging.MessageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import common.CheckUtils;
import io.reactivex.schedulers.Schedulers;
import timers.TimerObserver;
import observer.HttpObserver;
import filelog.AndroidFileLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class TcpConnectionManager {

    // Connection state
    private final Object lock = new Object();
    /**
     * Holds a ConnectStatus that is replaced whole on every change. onSocketOpen, resetStatus and
     * checkConnect each also post the new value on the event bus.
     */
    private final AtomicReference<ConnectStatus> connectStatus = new AtomicReference<>(new ConnectStatus(ConnectStatus.State.DISCONNECTED));
    private final TCPConnection tcpClient;
    /**
     * Set when the server sends a category 0, type 0 command. Both timestamps are zeroed by
     * resetStatus, and a zero lastPingTime disables the stale-connection check.
     */
    private static volatile long lastPingTime;
    /**
     * Time the previous heartbeat was sent. checkHeartbeat compares it with lastPingTime.
     */
    private static volatile long lastHeartbeatTime;

    // Sequence number
    private static int seqCounter = 1;

    // Response tracking
    private final ConcurrentHashMap<Integer, ObservableEmitter<SocketRsp>> emitters = new ConcurrentHashMap();
    /**
     * Holds one entry per sent packet, with equality by seqno. Each entry becomes pollable 10 s
     * after it was created.
     */
    private final DelayQueue<DelayedRequest> timeoutQueue = new DelayQueue<>();

    // Timers and observers
    private TimerObserver<Long> heartbeatObserver;
    private TimerObserver<Long> reqTimeoutObserver;
    /**
     * Non-null while a config fetch is in flight. fetchConfigAndConnect uses it to ignore
     * overlapping calls.
     */
    private Disposable connectCheckDisposable;

    private volatile boolean disposed = false;

    /**
     * Returns null for a null config and an empty list when the config has no addresses. Callers
     * treat both as "no hosts" through CheckUtils.isNotEmpty.
     */
    private List<HostAddress> buildSocketAddresses(ConfigRsp configRsp) {
        if (configRsp == null) {
            return null;
        }
        List<SocketUrl> configSocketAddresses = configRsp.socket_addresses;
        List<HostAddress> addresses = new ArrayList<>();
        if (!CommonUtils.isCollectionEmpty(configSocketAddresses)) {
            for (SocketUrl address : configSocketAddresses) {
                addresses.add(new HostAddress(address));
            }
        }
        return addresses;
    }

    private static final Object seqLock = new Object();

    /**
     * Increments before returning, so the first value handed out is 2. After Integer.MAX_VALUE it
     * wraps to 1, keeping every seqno positive, which sendPacket needs because it only registers
     * emitters for seqNo >= 1.
     */
    public static int nextSeqNo() {
        synchronized (seqLock) {
            if (seqCounter < Integer.MAX_VALUE) {
                seqCounter++;
            } else {
                seqCounter = 1;
            }
            return seqCounter;
        }
    }

    /**
     * Check heartbeat status - reconnect if server hasn't responded since last
     * ping
     */
    private void checkHeartbeat() {
        synchronized (lock) {
            // If server hasn't pinged us since our last heartbeat, connection
            // may be stale
            if (lastPingTime > 0) {
                // This is the gap between our previous heartbeat and the server's last ping, not
                // the time since the ping. For example, with a ping at 0 s and heartbeats every 10
                // s, the tick at 60 s sees lastHeartbeatTime = 50 s and reconnects. The heartbeat
                // below is still sent either way.
                long timeSinceLastPing = lastHeartbeatTime - lastPingTime;
                if (timeSinceLastPing >= 50000) {
                    reconnectAfterDisconnect();
                }
            }
        }

        // Send our heartbeat
        SocketMessageSender.sendHeartbeat();
        // Updated only after sending, so the next tick's check uses this tick's time.
        lastHeartbeatTime = System.currentTimeMillis();
    }

    /**
     * Process timeout queue - handle all expired requests
     */
    private void handleTimeouts() {
        DelayedRequest delayedRequest;

        // Process all expired requests
        while ((delayedRequest = timeoutQueue.poll()) != null) {
            int seqNo = delayedRequest.getSeqNo();
            // This is null when no emitter was registered, such as for packets that expect no
            // response or ones sent without an emitter.
            ObservableEmitter<SocketRsp> emitter = emitters.get(seqNo);

            if (delayedRequest.retryable) {
                // Retryable request - retry if attempts remain
                if (delayedRequest.retryCount > 0) {
                    // Resends the same packet with the same seqno and emitter and one fewer retry.
                    // sendPacket re-queues it because this entry has already been polled out. With
                    // send's 5 retries, a retryable request goes out up to six times before
                    // failing. If the socket is down by then, sendPacket fails the emitter
                    // instead.
                    sendPacket(delayedRequest.packet, emitter, true, delayedRequest.retryCount - 1);

                } else {
                    // No retries left - timeout
                    if (emitter != null) {
                        finishRequest(null, RequestException.Status.STATUS_TIMEOUT, seqNo);
                    }
                    // When a retryable request runs out of attempts, a reconnect is forced unless
                    // a phone call is active.
                    if (!SummaMessageParser.isPhoneCallActive()) {
                        AndroidFileLogger.warn(LOG_TAG, "handleReqTimeoutTask  !SummaMessageParser.isCalling() ");
                        reconnectAfterDisconnect();
                    }
                }
            } else {
                // Non-retryable - just timeout
                if (emitter != null) {
                    finishRequest(null, RequestException.Status.STATUS_TIMEOUT, seqNo);
                }
            }
        }
    }

    /**
     * Delayed request entry for timeout queue
     */
    public static class DelayedRequest implements Delayed {
        private final int seqNo;
        /**
         * Fixed at construction to the creation time plus 10000 ms. The one-argument constructor
         * leaves retryable, retryCount and packet at their defaults, and parseMessage uses it only
         * as a removal key.
         */
        private final long expireTime;
        public boolean retryable;
        public int retryCount;
        public ProtobufPacket packet;

        public DelayedRequest(int seqNo) {
            this.seqNo = seqNo;
            this.expireTime = System.currentTimeMillis() + 10000L;
        }

        public DelayedRequest(int seqNo, boolean retryable, int retry_count, ProtobufPacket packet) {
            this(seqNo);
            this.retryable = retryable;
            this.retryCount = retry_count;
            this.packet = packet;
        }

        public int getSeqNo() {
            return seqNo;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            long diff = expireTime - System.currentTimeMillis();
            return unit.convert(diff, TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed o) {
            // Entries are ordered by expiry time, and a foreign Delayed always sorts after this
            // one.
            if (!(o instanceof DelayedRequest)) {
                return -1;
            }
            if (o == this) {
                return 0;
            }
            return Long.compare(expireTime, ((DelayedRequest) o).expireTime);
        }

        /**
         * hashCode and equals use only seqNo. This lets parseMessage remove the queued entry with
         * a fresh DelayedRequest(seqno), and lets sendPacket's contains check detect a seqno that
         * is already queued.
         */
        @Override
        public int hashCode() {
            return seqNo;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DelayedRequest)) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            return seqNo == ((DelayedRequest) obj).seqNo;
        }
    }

    /**
     * Mark request as finished and notify emitter
     */
    private void finishRequest(SocketRsp response, RequestException.Status status,
                               int seqNo) {
        // A non-null response produces onNext followed by onComplete, and status is then ignored.
        // A null response produces onError with status. Removing the emitter afterwards makes
        // later calls for the same seqno do nothing.
        ObservableEmitter<SocketRsp> emitter = emitters.get(seqNo);
        new StringBuilder().append("seqNo=").append(seqNo).append(",emitter=").append(emitter == null);
        if (emitter != null) {
            touchActivity();
            if (response != null) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                new StringBuilder().append("seqNo=").append(seqNo);
                emitter.onError(new RequestException(status));
            }
            emitters.remove(seqNo);
        }
    }

    private static final String LOG_TAG = "TCPConnectionManager";

    /**
     * Connect to host entries if not already connected
     */
    private void connectReal(List hosts) throws Exception {
        // Shares the lock with checkHeartbeat and closeConnection, so connect and disconnect do
        // not interleave on tcpClient. It returns only when the state is CONNECTED, because
        // checkConnect has already set CONNECTING before this runs.
        synchronized (lock) {

            if (isConnected()) {
                return;
            }

            try {
                AndroidFileLogger.debug(LOG_TAG, "webSocket connectReal:" + hosts);
                tcpClient.connectToHosts(hosts);
            } catch (Exception e) {
                AndroidFileLogger.error(LOG_TAG, "webSocket connectReal:" + hosts, e);
                e.printStackTrace();
                postConnectFailed();
            }
        }
    }

    /**
     * Handle connection failure (called on Main thread)
     */
    private void onConnectFailed() throws Exception {

        // CONNECT_FAILED is posted only if a connect attempt was in progress. In both cases
        // resetStatus first sets DISCONNECTED and posts that state.
        if (getStatus().getState() == ConnectStatus.State.CONNECTING) {
            resetStatus();
            SummaApplication.getEventBus().post(new ConnectStatus(ConnectStatus.State.CONNECT_FAILED));
        } else {
            resetStatus();
        }
    }

    /**
     * Handle successful socket connection (called on Main thread)
     */
    private void onSocketOpen() throws Exception {

        AndroidFileLogger.debug(LOG_TAG, "onSocketOpen CONNECTED");

        ConnectStatus newStatus = new ConnectStatus(ConnectStatus.State.CONNECTED);
        // The status is set and posted before the timers start, so the immediate first heartbeat
        // passes isConnected in sendPacket.
        connectStatus.set(newStatus);
        SummaApplication.getEventBus().post(newStatus);

        SummaMessageParser.Companion.getSeenSeqnos().clear();

        // Previous timers are disposed so that repeated opens do not stack them. Both intervals
        // fire at 0 and then every 10 s on the computation scheduler.
        CommonUtils.disposeQuietly(heartbeatObserver);
        heartbeatObserver = Observable.interval(0, 10 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribeWith(createHeartbeatObserver());

        CommonUtils.disposeQuietly(reqTimeoutObserver);
        reqTimeoutObserver = Observable.interval(0, 10 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribeWith(createReqTimeoutObserver());
    }

    /**
     * Handle socket close
     * Close codes:
     * - Positive numbers: Clean disconnect
     * - -1: Connection failure
     */
    private void onSocketClosed(int closeCode) {
        new StringBuilder().append("webSocket onClosed:").append(closeCode);
        // The status is reset on the main thread for every close. Only negative codes, which come
        // from the listener's onFailure, start a reconnect. A clean disconnect (code 1) does not.
        CommonUtils.subscribeOnMain(this::resetStatus);
        // Trigger reconnection for failures
        if (closeCode < 0) {

            reconnect();
        }
    }

    /**
     * Handle control commands
     *
     * @param msg Incoming control message
     */
    private void dispatchCommand(AuvMessage.Message msg) {

        // Category 0 commands: type 0 records the ping time, type 9 handles session invalidation,
        // type 11 shows a toast, and any other type is ignored.
        switch (msg.getMessageType()) {
            case 0:
                onPingReceived();
                break;


            case 9:
                onSessionInvalid(msg);
                break;

            case 11:
                SocketMessageSender.handleToast(msg);
                break;

        }
    }

    private void parseMessage(AuvMessage.Message message) {
        new StringBuilder().append("parseMessage:").append(message).append("  message.getMessageCate() = ").append(message.getMessageCate());
        // Category 0 is handled here, category 1 goes to SocketDispatcher, and every other
        // category is queued to SummaMessageParser.
        if (message.getMessageCate() == 0) {
            dispatchCommand(message);
        } else if (message.getMessageCate() == 1) {
            SocketDispatcher.getInstance().dispatch(message);
        } else {
            SummaMessageParser.getInstance().enqueue(message);
        }
        int seqno = message.getSeqno();
        String messageTypeName = ProtobufPacket.getMessageTypeName(message);
        new StringBuilder().append("messageTypeName:").append(messageTypeName);
        // After routing, a message whose type name is empty or ends with RSP in any case counts as
        // a response. Its timeout entry is removed and the waiting emitter for that seqno is
        // completed. For example, "AuthRsp" becomes "AUTHRSP" and matches, while a notify leaves
        // pending requests alone.
        if (TextUtils.isEmpty(messageTypeName) || messageTypeName.toUpperCase().endsWith("RSP")) {
            timeoutQueue.remove(new DelayedRequest(seqno));
            finishRequest(new SocketRsp(message), RequestException.Status.STATUS_UNKONWN, seqno);
        }
    }

    /**
     * Handle incoming packet from TCP connection
     *
     * @param packet The protobuf packet received
     */
    private void onPacketReceived(Packet packet) {

        // Non-protobuf packets and packets without a message are dropped. Exceptions from parsing
        // or dispatch are caught and printed here rather than propagating into TCPConnection.
        if (!(packet instanceof ProtobufPacket)) {
            return;
        }
        try {
            ProtobufPacket protobufPacket = (ProtobufPacket) packet;
            AuvMessage.Message message = protobufPacket.message;
            if (message == null) {
                return;
            }
            new StringBuilder().append("parsePacket:").append(message.getMessageType());
            parseMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPingReceived() {
        lastPingTime = System.currentTimeMillis();
        new StringBuilder().append("receive ping:").append(lastPingTime);
    }

    private void onSessionInvalid(AuvMessage.Message message) {
        try {
            AuvAuth.SessionInvalidNotify sessionInvalidNotify = message.getMessageObject().unpack(AuvAuth.SessionInvalidNotify.class);
            SummaEventAppOverdueSession summaEventAppOverdueSession = new SummaEventAppOverdueSession();
            // The server-supplied text travels on the event so listeners can use it.
            summaEventAppOverdueSession.message = sessionInvalidNotify.getMsg();
            SummaApplication.getEventBus().post(summaEventAppOverdueSession);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    /**
     * These packets get no emitter registration. sendPacket still queues a timeout entry for them,
     * but handleTimeouts finds no emitter, so their Observable gets no terminal event from this
     * class.
     */
    private boolean expectsResponse(ProtobufPacket protobufPacket) {
        int cate = protobufPacket.message.getMessageCate();
        int type = protobufPacket.message.getMessageType();

        // Don't wait for responses to sync (700) and sync key confirm (702) packets
        if (cate == 1 &&
                (type == 700 || type == 702)) {
            return false;
        }

        // Don't wait for responses to command packets of type 2 (ACK) or 0
        if (cate == 0 &&
                (type == 2 || type == 0)) {
            return false;
        }

        // All other packets expect responses
        return true;
    }

    /**
     * Reset connection status to disconnected
     */
    private void resetStatus() {
        AndroidFileLogger.debug(LOG_TAG, "resetStatus DISCONNECTED");
        ConnectStatus newStatus = new ConnectStatus(ConnectStatus.State.DISCONNECTED);
        connectStatus.set(newStatus);
        // Zeroing the ping time disables the stale check in checkHeartbeat until the first ping on
        // the next connection.
        lastPingTime = 0L;
        lastHeartbeatTime = 0L;

        // Both timers stop, so no heartbeats are sent and no timeouts are processed while
        // disconnected. Pending entries in emitters and timeoutQueue are left in place until the
        // timers restart.
        CommonUtils.disposeQuietly(heartbeatObserver);
        CommonUtils.disposeQuietly(reqTimeoutObserver);

        SummaApplication.getEventBus().post(newStatus);
    }

    /**
     * Send packet through TCP connection
     *
     * @param protobufPacket The packet to send
     * @param emitter        Response emitter (if response expected)
     * @param retryable      Whether to retry on timeout
     * @param retry_count    Number of retries allowed
     * @return false if an exception was thrown, true otherwise
     */
    private boolean sendPacket(ProtobufPacket protobufPacket, ObservableEmitter<SocketRsp> emitter,
                               boolean retryable, int retry_count) {

        try {
            // When not connected, the emitter gets STATUS_NO_CONNECTION, a reconnect is requested,
            // and the method still returns true. Only an exception yields false.
            if (tcpClient != null && isConnected()) {
                if (MessageUtils.shouldLog(protobufPacket.message)) {
                    AndroidFileLogger.debug(LOG_TAG, "sendPacket seqNo:" + protobufPacket.message.getSeqno() + " message_cate:" + protobufPacket.message.getMessageCate() + " message_type:" + protobufPacket.message.getMessageType() + " emitter = " + (emitter == null));
                }
                // Get packet sequence number
                int seqNo = protobufPacket.message.getSeqno();
                boolean expectsResponse = expectsResponse(protobufPacket);

                if (!expectsResponse) {
                    new StringBuilder().append("emptyObserver:").append(protobufPacket.getDescription()).append("....ignore it's rsp!");
                }

                // Register emitter to receive response (if expected), before the packet goes out
                if (emitter != null && seqNo >= 1 && expectsResponse) {
                    emitters.put(seqNo, emitter);
                }
                tcpClient.sendPacket(protobufPacket);

                // A timeout entry is queued for every sent packet, including ones without an
                // emitter. If the same seqno is already queued, only a warning is logged and the
                // existing entry keeps its original expiry.
                DelayedRequest delayedRequest = new DelayedRequest(seqNo, retryable, retry_count, protobufPacket);
                if (!timeoutQueue.contains(delayedRequest)) {
                    timeoutQueue.put(delayedRequest);
                } else {
                    AndroidFileLogger.warn(LOG_TAG, "sendPacket contains delayedSeqNo seqNo:" + protobufPacket.message.getSeqno() + " message_cate:" + protobufPacket.message.getMessageCate() + " message_type:" + protobufPacket.message.getMessageType() + " emitter = " + (emitter == null));
                }
            } else {

                if (emitter != null) {
                    emitter.onError(new RequestException(RequestException.Status.STATUS_NO_CONNECTION));
                }
                reconnect();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetch config from API and optionally connect
     *
     * @param needConnect Whether to connect after fetching config
     */
    private void fetchConfigAndConnect(boolean needConnect) {
        new StringBuilder().append("connectCheck Observer:").append(connectCheckDisposable != null);
        // Only one config fetch runs at a time. A call made while one is in flight is ignored,
        // including its needConnect.
        if (connectCheckDisposable != null && !connectCheckDisposable.isDisposed()) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        this.connectCheckDisposable = SummaApplication.getInstance().getUserApi().getConfig(SummaApplication.getInstance().buildClientInfo().toJson())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<ConfigRsp>>() {
                    @Override
                    public void onSuccess(CommonRsp<ConfigRsp> t) {
                        final long duration = System.currentTimeMillis() - startTime;
                        new StringBuilder().append("connectCheck config onSuccess duration:").append(duration).append(" ms");
                        // Only code 0 replaces the cached config. Otherwise the previous config
                        // stays in place, and onEnd builds hosts from it.
                        if (t.getCode() == 0) {
                            SummaApplication.getApplicationInstance().setConfigRsp(t.getData());
                            // The server's log-upload switch; SummaActivity uploads on its next resume.
                            if (t.getData() != null && t.getData().getExtensions() != null) {
                                SummaSharedPreferences.saveUploadLogFile(t.getData().getExtensions().getUploadLog());
                            }
                        }
                    }


                    @Override
                    public void onEnd() {
                        super.onEnd();
                        CommonUtils.disposeQuietly(connectCheckDisposable);
                        connectCheckDisposable = null;
                        if (needConnect) {
                            List<HostAddress> hosts = buildSocketAddresses(SummaApplication.getApplicationInstance().getConfigRsp());
                            if (CheckUtils.isNotEmpty(hosts)) {
                                connect(hosts);
                            } else {
                                postConnectFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {


                    }
                });
    }

    private void touchActivity() {
    }

    private void checkConnect() {
        // Nothing is done when logged out, already CONNECTING or already CONNECTED, so repeated
        // reconnect calls collapse into one attempt.
        if (!SummaApplication.getInstance().isLoggedIn()) {
            AndroidFileLogger.warn(LOG_TAG, "connectCheck not Login");
            return;
        }
        final ConnectStatus status = getStatus();
        if (status.getState() == ConnectStatus.State.CONNECTING) {
            AndroidFileLogger.warn(LOG_TAG, "connectCheck is CONNECTING");
            return;
        }
        if (status.getState() == ConnectStatus.State.CONNECTED) {
            return;
        }
        AndroidFileLogger.debug(LOG_TAG, "connectCheck CONNECTING");
        final ConnectStatus connectingStatus = new ConnectStatus(ConnectStatus.State.CONNECTING);
        // CONNECTING is set before the asynchronous connect starts, so concurrent checks return
        // early.
        connectStatus.set(connectingStatus);
        SummaApplication.getEventBus().post(connectingStatus);
        List<HostAddress> hosts = buildSocketAddresses(SummaApplication.getApplicationInstance().getConfigRsp());
        // With cached hosts, the connection starts immediately and the config is refreshed without
        // connecting. With no cache, the config is fetched first and the connection follows it.
        if (CheckUtils.isNotEmpty(hosts)) {
            AndroidFileLogger.debug(LOG_TAG, "connecting using cached ips");
            connect(hosts);
            fetchConfigAndConnect(false);
        } else {
            fetchConfigAndConnect(true);
        }
    }

    /**
     * Adapts TCPConnection callbacks. An open is marshalled to the main thread, a failure maps to
     * close code -1, which reconnects, and a clean disconnect maps to 1.
     */
    private final TcpClientListener socketListener = new TcpClientListener() {
        @Override
        public void onPacketReceived(Packet packet) {
            TcpConnectionManager.this.onPacketReceived(packet);
        }

        @Override
        public void onConnected(TCPConnection connection) {
            TcpConnectionManager.this.postSocketOpen();
        }

        @Override
        public void onFailure(Exception e) {
            // Connection failed - will trigger reconnection logic
            TcpConnectionManager.this.onSocketClosed(-1);
        }

        @Override
        public void onDisconnected() {
            TcpConnectionManager.this.onSocketClosed(1);
        }
    };

    private void postConnectFailed() {
        CommonUtils.subscribeOnMain(this::onConnectFailed);
    }

    private void postSocketOpen() {
        CommonUtils.subscribeOnMain(this::onSocketOpen);
    }

    /**
     * Disconnect from TCP server
     */
    private void closeConnection(boolean reconnectAfterClose) {
        try {
            synchronized (lock) {
                // If disconnect returns false, the status is reset directly on the main thread. A
                // reconnect is requested afterwards whenever reconnectAfterClose is set, whatever
                // disconnect returned.
                if (!tcpClient.disconnect()) {
                    CommonUtils.subscribeOnMain(this::resetStatus);
                }
            }
            if (reconnectAfterClose) {
                reconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return getStatus().getState() == ConnectStatus.State.CONNECTED;
    }

    public void disconnect() {
        AndroidFileLogger.debug(LOG_TAG, "webSocket disconnect:");
        disconnectAsync(false);
    }

    public static TcpConnectionManager getInstance() {
        return instance;
    }

    /**
     * Created eagerly at class initialisation, so the listener is attached to tcpClient exactly
     * once.
     */
    private static final TcpConnectionManager instance = new TcpConnectionManager();

    private TcpConnectionManager() {
        this.tcpClient = new TCPConnection();
        this.tcpClient.addListener(this.socketListener);
    }

    /**
     * Allows up to 5 resends after the first timeout, and these are used only when retryable is
     * true.
     */
    public boolean send(ProtobufPacket protobufPacket, ObservableEmitter<SocketRsp> emitter, boolean retryable) {
        return sendPacket(protobufPacket, emitter, retryable, 5);
    }

    /**
     * Trigger reconnection check on the main thread
     */
    public void reconnect() {
        // Always hops to the main thread, so checkConnect's state checks and updates happen on one
        // thread.
        CommonUtils.subscribeOnMain(this::checkConnect);
    }

    public void restart() {
        disconnectAsync(true);
    }

    public void disconnectAsync(boolean needConnect) {
        // The disconnect runs on an io thread. With needConnect set, closeConnection requests a
        // reconnect afterwards.
        CommonUtils.subscribeOnIo(() -> disconnectInternal(needConnect));
    }

    private void disconnectInternal(boolean needConnect) throws Exception {
        closeConnection(needConnect);
    }

    private void connect(List hosts) {
        CommonUtils.subscribeOnIo(() -> connectReal(hosts));
    }


    /**
     * Restart socket and immediately reconnect
     */
    public void reconnectAfterDisconnect() {
        disconnectAsync(true);
    }

    private TimerObserver<Long> createHeartbeatObserver() {
        return new TimerObserver<Long>() {

            @Override
            public void onNext(Long t) {
                // Each 10 s tick first checks the ping gap and then sends a heartbeat.
                checkHeartbeat();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        };
    }

    private TimerObserver<Long> createReqTimeoutObserver() {
        return new TimerObserver<Long>() {
            @Override
            public void onNext(Long t) {
                handleTimeouts();
            }

            @Override
            public void onError(Throwable t) {
                // An error terminates the interval, so timeouts stop being processed until
                // onSocketOpen starts a new timer.
                AndroidFileLogger.error(LOG_TAG, "getReqTimeoutObserver error ", t);
            }

            @Override
            public void onComplete() {

            }
        };

    }

    /**
     * Returns a snapshot. Another thread may replace the status right after this read.
     */
    public ConnectStatus getStatus() {
        return connectStatus.get();
    }

}
