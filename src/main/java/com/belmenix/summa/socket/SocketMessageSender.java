/*
 * Builds protobuf messages and sends them over the app's socket, with each send wrapped in an
 * RxJava Observable that the socket manager completes with the matching response. Nothing goes out
 * until subscription: sendInternal then optionally checks the connection and auth state and passes
 * a ProtobufPacket and the emitter to the socket manager. Authentication sends either a
 * session-based AuthReq or a GuideAuthReq, depending on login state. It is guarded by the static
 * sending flag, which each auth observer clears in onEnd. Heartbeat, ACK and sync helpers
 * subscribe with a SimpleObserver and do nothing with the result.
 */
package com.belmenix.summa.socket;

import android.annotation.SuppressLint;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvSync;
import com.google.protobuf.InvalidProtocolBufferException;
import com.belmenix.base.model.ClientInfo;
import com.belmenix.summa.SummaApplication;
import com.belmenix.summa.base.SummaSharedPreferences;
import com.belmenix.summa.data.event.SummaEventAppUpdate;
import com.belmenix.summa.socket.model.SocketAuthSuccess;
import com.belmenix.summa.socket.model.TcpAuthEvent;
import com.belmenix.summa.socket.rsp.SocketCommonObserver;
import com.belmenix.summa.socket.rsp.SocketRsp;
import com.belmenix.summa.socket.tcp.ProtobufPacket;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import messaging.MessageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.SignUtils;
import observers.SimpleObserver;

import java.util.UUID;

public class SocketMessageSender {
    /**
     * Set when sendAuthIfNeeded starts an auth and cleared in the auth observers' onEnd, so
     * overlapping unforced auth attempts are dropped.
     */
    private static boolean sending;

    /**
     * Observable.create defers sendInternal to subscription, so each subscribe sends the message
     * again. autoRestart is passed into sendInternal's first parameter, which gates the connection
     * and auth precheck: the auth calls pass false so they can go out before the user is
     * authenticated, and sendRequest passes true.
     */
    private static Observable<SocketRsp> send(AuvMessage.Message message, boolean autoRetry, boolean autoRestart) {
        return Observable.create(emitter -> sendInternal(autoRestart, message, autoRetry, emitter));
    }

    /**
     * @param needResponseFromPush             是否先检查连接与认证状态
     * @param message              message
     * @param autoRetryIfTimeout   次失败是否重试
     * @param socketRspObservableEmitter 返回的 eimiter
     * @throws Exception 异常
     */
    private static void sendInternal(boolean needResponseFromPush, AuvMessage.Message message, boolean autoRetryIfTimeout, ObservableEmitter<SocketRsp> socketRspObservableEmitter) throws Exception {
        // With the precheck on, the emitter is failed before the reconnect or auth attempt is
        // started. The subscriber therefore gets STATUS_NO_CONNECTION or STATUS_NOT_AUTH at once
        // and does not wait for the recovery.
        if (needResponseFromPush) {
            if (!SummaApplication.getSocketManager().isConnected()) {
                socketRspObservableEmitter.onError(new RequestException(RequestException.Status.STATUS_NO_CONNECTION));
                SummaApplication.getInstance().connectSocket();
                return;
            }
            if (!SummaApplication.getInstance().isUserTypeTwo()) {
                socketRspObservableEmitter.onError(new RequestException(RequestException.Status.STATUS_NOT_AUTH));

                SummaApplication.getEventBus().post(new TcpAuthEvent());
                return;
            }
        }
        ProtobufPacket protobufPacket = new ProtobufPacket();
        protobufPacket.message = message;
        // The emitter is handed over unchanged, and from here the socket manager decides when it
        // emits, errors or is left pending.
        SummaApplication.getSocketManager().send(protobufPacket, socketRspObservableEmitter, autoRetryIfTimeout);
    }

    /**
     * force bypasses the in-flight guard. For example, a second unforced call while an auth is
     * pending returns immediately. Logged-in users authenticate with the stored session, and
     * everyone else with a fresh random UUID.
     */
    public static void sendAuthIfNeeded(boolean force) {
        if (sending && !force) {
            return;
        }
        sending = true;
        if (SummaApplication.getInstance().isLoggedIn()) {
            sendAuth();
        } else {
            sendGuideAuth();
        }
    }

    public static void sendCommonAck(int code, int originalCate, int originalType, int seqno) {

        // The ACK echoes the original message's category, type and seqno inside a CommonACK. It is
        // sent through sendRequest, so it goes through the connection and auth precheck.
        AuvMessage.Message message = MessageUtils.buildAckMessage(0, 2, AuvCommon.CommonACK.newBuilder().setCode(code).setOriginalMsgType(originalType).setOriginalMsgCate(originalCate).build(), seqno);

        sendRequest(message).subscribe(new SimpleObserver<>());
    }

    public static void handleToast(AuvMessage.Message message) {
        try {
            // unpack throws if the payload is not a CommonToastNotify, and then no event is
            // posted.
            AuvCommon.CommonToastNotify commonToastNotify = message.getMessageObject().unpack(AuvCommon.CommonToastNotify.class);
            SummaApplication.getEventBus().post(commonToastNotify);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public static void sendGuideAuth() {

        // A new UUID is generated on every call, so each guide auth carries a different uuid.
        String uuid = UUID.randomUUID().toString();

        ClientInfo clientInfo = SummaApplication.getInstance().buildClientInfo();

        String version = clientInfo.getVersion();
        String device_id = clientInfo.getDevice_id();
        String model = clientInfo.getModel();
        String os = clientInfo.getSystem();
        String ts = String.valueOf(System.currentTimeMillis());
        int pVer = 1;

        // The signature is built from the uuid, the stored secret key, the client info, the
        // millisecond timestamp and pVer. The same ts and pVer values are set on the request
        // below.
        String sig = SignUtils.buildGuideSig(uuid, SummaSharedPreferences.getSecretKey(), clientInfo, ts, pVer, true);
        new StringBuilder().append("sendAuth sig=").append(sig);
        AuvAuth.GuideAuthReq authReq = AuvAuth.GuideAuthReq.newBuilder().setUuid(uuid).setVersion(version).setDeviceId(device_id).setModel(model).setOs(os).setTimestamp(ts).setSig(sig).setPVer(pVer).setLang(clientInfo.getLang()).build();

        AuvMessage.Message requestMessage = MessageUtils.buildMessage(0, 4, authReq);

        // Retry on timeout is enabled and the precheck is skipped. subscribeOn(io) makes
        // sendInternal run on an io thread, while the callbacks arrive on the main thread.
        send(requestMessage, true, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SocketCommonObserver() {

            @Override
            public void onSuccess(final SocketRsp socketRsp) {

                final AuvCommon.CommonRsp commonRsp = MessageUtils.parseCommonRsp(socketRsp.getMessage());
                new StringBuilder().append("sendAuth:rsp:").append(commonRsp.getCode()).append(",msg:").append(commonRsp.getMsg());
                // Only code 0 posts SocketAuthSuccess(1). For any other code, the only effect is
                // the guard reset in onEnd.
                if (commonRsp.getCode() == 0) {
                    SummaApplication.getEventBus().post(new SocketAuthSuccess(1));
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Clears the guard set by sendAuthIfNeeded, so the next unforced call can send
                // again.
                sending = false;
            }
        });

    }

    public static void sendHeartbeat() {
        // Built directly with category 0, the HEARTBEAT type and a fresh seqno, and with no
        // payload object.
        AuvMessage.Message requestMessage = AuvMessage.Message.newBuilder().setMessageCate(0).setMessageType(AuvMessage.Message.Type.HEARTBEAT.getNumber()).setSeqno(TcpConnectionManager.nextSeqNo()).build();

        // Heartbeats are not retried on timeout
        send(requestMessage, false, false).subscribe(new SimpleObserver<>());
    }

    @SuppressLint("CheckResult")
    public static void sendAuth() {
        ClientInfo clientInfo = SummaApplication.getInstance().buildClientInfo();
        // The session is read once and used both in the signature and in the request, so the two
        // always match.
        final String sess = SummaSharedPreferences.getSession();
        String version = clientInfo.getVersion();
        String device_id = clientInfo.getDevice_id();
        String model = clientInfo.getModel();
        String os = clientInfo.getSystem();
        String ts = String.valueOf(System.currentTimeMillis());

        int pVer = 1;

        String sig = SignUtils.buildSig(sess, SummaSharedPreferences.getSecretKey(), clientInfo, ts, pVer, false);
        new StringBuilder().append("sendAuth sig=").append(sig);
        AuvAuth.AuthReq authReq = AuvAuth.AuthReq.newBuilder().setSession(sess).setVersion(version).setDeviceId(device_id).setModel(model).setOs(os).setTimestamp(ts).setSig(sig).setPVer(pVer).setLang(clientInfo.getLang()).setPackageName(clientInfo.getAppPackage()).build();
        AuvMessage.Message requestMessage = MessageUtils.buildMessage(0, 4, authReq);

        send(requestMessage, true, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SocketCommonObserver() {
            @Override
            public void onSuccess(final SocketRsp socketRsp) {

                try {
                    // Unlike the guide auth, the reply is unpacked as AuthRsp, which also carries
                    // the update fields used below.
                    final AuvAuth.AuthRsp authRsp = socketRsp.getMessage().getMessageObject().unpack(AuvAuth.AuthRsp.class);
                    new StringBuilder().append("sendAuth:rsp:").append(authRsp);
                    if (authRsp.getCode() == 0) {
                        // Records the app version that authenticated successfully.
                        SummaSharedPreferences.saveLastAuthAppVersion(version);
                        SummaApplication.getEventBus().post(new SocketAuthSuccess(2));

                        new StringBuilder().append("update:").append(authRsp.getNeedUpdate());
                        // There are three cases. If needUpdate > 0, the update info is stored and
                        // listeners are notified. If the stored flag was set but the server now
                        // sends 0, the info is cleared and listeners are notified, so they can
                        // drop a prompt. Otherwise the info is cleared silently. For example,
                        // stored 1 and received 0 takes the second case.
                        if (authRsp.getNeedUpdate() > 0) {
                            SummaSharedPreferences.saveAppUpdateNeeded(authRsp.getNeedUpdate());
                            SummaSharedPreferences.saveAppUpdateInfo(authRsp.getAppUrl(), authRsp.getUpdateIntro());
                            SummaApplication.getEventBus().post(new SummaEventAppUpdate());
                        } else if (SummaSharedPreferences.getAppUpdateNeeded() != 0) {
                            SummaSharedPreferences.saveAppUpdateNeeded(0);
                            SummaSharedPreferences.saveAppUpdateInfo("", "");
                            SummaApplication.getEventBus().post(new SummaEventAppUpdate());
                        } else {
                            SummaSharedPreferences.saveAppUpdateNeeded(0);
                            SummaSharedPreferences.saveAppUpdateInfo("", "");
                        }

                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onEnd() {
                super.onEnd();
                sending = false;
            }
        });
    }

    /**
     * This is the general entry point: there is no retry on timeout, and the connection and auth
     * precheck is on.
     */
    public static Observable<SocketRsp> sendRequest(AuvMessage.Message requestMessage) {
        return send(requestMessage, false, true);
    }

    public static void sendSync(AuvSync.SyncType syncType, long last_key) {
        final AuvSync.Sync build = AuvSync.Sync.newBuilder().setType(syncType).setLastKey(last_key).build();
        new StringBuilder().append("sendSync:").append(syncType).append(",last_key=").append(last_key);
        // The Sync message goes out as category 1, type 700.
        sendRequest(MessageUtils.buildMessage(1, 700, build)).subscribe(new SimpleObserver<>());
    }

    public static void sendSyncKeyConfirm(AuvSync.SyncType syncType, long last_key) {
        final AuvSync.SyncKeyConfirmNotify build = AuvSync.SyncKeyConfirmNotify.newBuilder().setType(syncType).setLastKey(last_key).build();
        new StringBuilder().append("sendSync:").append(syncType).append(",last_key=").append(last_key);
        // The confirm goes out as category 1, type 702.
        sendRequest(MessageUtils.buildMessage(1, 702, build)).subscribe(new SimpleObserver<>());
    }
}
