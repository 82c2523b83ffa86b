package com.belmenix.summa;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.belmenix.base.BaseApplication;
import com.belmenix.base.model.ClientInfo;
import com.belmenix.http.model.CommonLoginData;
import com.belmenix.http.rsp.CommonRsp;
import com.belmenix.summa.base.AppConfig;
import com.belmenix.summa.base.CallEventHandler;
import com.belmenix.summa.base.CrashHandler;
import com.belmenix.summa.base.NotificationHelper;
import com.belmenix.summa.base.SummaSharedPreferences;
import com.belmenix.summa.data.ChatCall;
import com.belmenix.summa.data.ConfigRsp;
import com.belmenix.summa.data.OnlineStatus;
import com.belmenix.summa.data.SysNotifyLatestInfo;
import com.belmenix.summa.data.User;
import com.belmenix.summa.data.event.SummaEventProfileUserInfoChanged;
import com.belmenix.summa.push.PushMessageHandler;
import com.belmenix.summa.socket.OnlineStatusManager;
import com.belmenix.summa.socket.TcpConnectionManager;
import com.belmenix.summa.ui.pay.GooglePayManager;
import com.belmenix.summa.ui.call.SummaPhoneCallNotifyActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.onesignal.OneSignal;
import com.google.gson.GsonBuilder;
import com.opensource.svgaplayer.SVGAParser;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

import api.ChatService;
import api.CommonApi;
import api.UserApi;
import api.UserDeserializer;
import common.CheckUtils;
import database.DatabaseHolder;
import filelog.AndroidFileLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import observer.HttpObserver;
import utils.JsonParser;
import okhttp3.OkHttpClient;
import com.danikula.videocache.HttpProxyCacheServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: the event bus, the HTTP API against the configured server, the preference
 * stores, the signed-in user and the IM socket (connected through TcpConnectionManager, kept alive
 * by SocketHeartbeatTimer, its events handled by CallEventHandler).
 */
public class SummaApplication extends BaseApplication {
    public static SummaApplication instance;
    public static SummaApplication applicationInstance;
    public static EventBus eventBus;

    private Retrofit retrofit;
    private UserApi userApi;
    private CommonApi commonApi;
    private ChatService chatService;
    private User user;
    private volatile ConfigRsp configRsp;
    /** -1 with no socket auth, 1 after a guide auth, 2 after a user auth. */
    private volatile int userType = -1;
    /** A call that arrived while the app was in the background. */
    private volatile ChatCall chatCall;
    private volatile boolean appReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationInstance = this;
        eventBus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
        AndroidFileLogger.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        CrashHandler.Companion.getInstance().init(this);
        DatabaseHolder.init(this);
        // Java-only image pipeline: no native memory chunks
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        BigImageViewer.initialize(FrescoImageLoader.with(this));
        SVGAParser.Companion.shareParser().init(this);
        OneSignal.initWithContext(this);
        // A tapped push opens its screen; scheduleClickReport ignores it while the main screen is not up.
        OneSignal.setNotificationOpenedHandler(result -> {
            JSONObject data = result.getNotification().getAdditionalData();
            PushMessageHandler.Companion.scheduleClickReport(data == null ? null : data.optString("url"), result.getNotification().getTitle());
        });
        GooglePayManager.init(this);
        new CallEventHandler();
        SocketHeartbeatTimer.getInstance().start();
    }

    public static SummaApplication getInstance() {
        return instance;
    }

    public static SummaApplication getApplicationInstance() {
        return instance;
    }

    public static SummaApplication getApp() {
        return instance;
    }

    public static SummaApplication app() {
        return instance;
    }

    public static SummaApplication api() {
        return instance;
    }

    public static SummaApplication summaApplication() {
        return instance;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static EventBus eventBus() {
        return eventBus;
    }

    private static HttpProxyCacheServer videoCacheServer;

    /** The cache the video players play remote videos through. */
    public static synchronized HttpProxyCacheServer getVideoCacheServer() {
        if (videoCacheServer == null) videoCacheServer = new HttpProxyCacheServer(instance);
        return videoCacheServer;
    }

    public static TcpConnectionManager getSocketManager() {
        return TcpConnectionManager.getInstance();
    }

    /** Connects the IM socket if signed in and not connected. */
    public void connectSocket() {
        getSocketManager().reconnect();
    }

    public void disconnectSocket() {
        getSocketManager().disconnect();
    }

    public ConfigRsp getConfigRsp() {
        return configRsp;
    }

    public void setConfigRsp(ConfigRsp configRsp) {
        this.configRsp = configRsp;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /** Whether the socket is authenticated as the signed-in user. */
    public boolean isUserTypeTwo() {
        return userType == 2;
    }

    /** A new incoming call rings with the call notification; an ended one takes it away. */
    public void updateChatCall(ChatCall chatCall) {
        this.chatCall = chatCall;
        if (chatCall == null) return;
        if (chatCall.isEnd()) {
            CheckUtils.onCallPickedUp(this);
        } else if (chatCall.getStatus() == 0 && !chatCall.isMeCalling()) {
            NotificationHelper.showCallNotification(this);
        }
    }

    public ChatCall getChatCall() {
        return chatCall;
    }

    /** The last known online state of a user, or null if never asked. */
    public OnlineStatus getOnlineStatus(long uid) {
        return OnlineStatusManager.getInstance().getOnlineStatus(uid);
    }

    /** Whether the incoming-call screen is in front. */
    public boolean isNotificationOnTop() {
        return SummaPhoneCallNotifyActivity.Companion.isForeground();
    }

    /** Set while the main screen exists. */
    public void setAppReady(boolean appReady) {
        this.appReady = appReady;
    }

    public boolean isAppReady() {
        return appReady;
    }

    /** Built on first use, and again when the server address setting has changed. */
    public synchronized Retrofit getRetrofit() {
        String baseUrl = AppConfig.getServerUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("session", SummaSharedPreferences.getSession())
                            .build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(User.class, new UserDeserializer())
                            .create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            userApi = retrofit.create(UserApi.class);
            commonApi = retrofit.create(CommonApi.class);
            chatService = retrofit.create(ChatService.class);
        }
        return retrofit;
    }

    public UserApi getUserApi() {
        getRetrofit();
        return userApi;
    }

    public CommonApi getCommonApi() {
        getRetrofit();
        return commonApi;
    }

    public ChatService getChatService() {
        getRetrofit();
        return chatService;
    }

    /** The store of the signed-in user's own settings. */
    public SharedPreferences getUserPrefs() {
        return getSharedPreferences("summa_user_" + getUid(), Context.MODE_PRIVATE);
    }

    public SharedPreferences getDefaultPrefs() {
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(SummaSharedPreferences.getSession());
    }

    /**
     * The signed-in user: the server's last copy, else the stored one (the store keeps no VIP,
     * balance or do-not-disturb state).
     */
    public synchronized User getUser2() {
        if (user == null) {
            user = SummaSharedPreferences.getMyUserInfo();
        }
        return user;
    }

    public long getUid() {
        return getUser2().getUid();
    }

    public boolean isCurrentUser(long uid) {
        return uid == getUid();
    }

    public String getUserHeadUrl() {
        return getUser2().getAvatar_url();
    }

    /** Stores a newer copy of the signed-in user, keeps it whole and tells the screens. */
    public void updateUser(User newUser) {
        SummaSharedPreferences.saveMyUserInfo(newUser);
        // Kept whole: the preferences hold only part of it (no VIP state, no balance).
        synchronized (this) {
            user = newUser;
        }
        eventBus.post(new SummaEventProfileUserInfoChanged());
    }

    /** Called once the session and user of a sign-in are stored. */
    public void onLogin() {
        synchronized (this) {
            user = SummaSharedPreferences.getMyUserInfo();
        }
    }

    /** Clears the session and the stored user, and opens the login screen in place of the app's screens. */
    public void logout() {
        SummaSharedPreferences.clearMyUserInfo();
        synchronized (this) {
            user = null;
        }
        ActivityLauncher.startLogin(this);
    }

    /** Fetches the signed-in user from the server, stores it and tells the screens. */
    public void refreshUserInfo() {
        fetchUserInfo(true);
    }

    /** Fetches the signed-in user from the server into the preferences, telling no screen. */
    public void syncUserInfoSilently() {
        fetchUserInfo(false);
    }

    private void fetchUserInfo(boolean notify) {
        if (!isLoggedIn()) return;
        getCommonApi().getUserInfo(getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<CommonLoginData>>() {
                    @Override
                    public void onSuccess(CommonRsp<CommonLoginData> rsp) {
                        if (rsp.getCode() == 0 && rsp.getData() != null && rsp.getData().getUser() != null) {
                            if (notify) {
                                updateUser(rsp.getData().getUser());
                            } else {
                                SummaSharedPreferences.saveMyUserInfo(rsp.getData().getUser());
                                synchronized (SummaApplication.this) {
                                    user = rsp.getData().getUser();
                                }
                            }
                        }
                    }
                });
    }

    /** Whether the last paid order went through account type 9 (kept in the user's store). */
    public void updatePayAccountFlag(boolean flag) {
        getUserPrefs().edit().putBoolean("summa_pay_account_flag", flag).apply();
    }

    /** Fetches the newest system notice into the preferences. */
    public void fetchSysNotifyLatest() {
        if (!isLoggedIn()) return;
        getUserApi().getLatestSysNotifyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<SysNotifyLatestInfo>>() {
                    @Override
                    public void onSuccess(CommonRsp<SysNotifyLatestInfo> rsp) {
                        if (rsp.getCode() == 0 && rsp.getData() != null) {
                            SummaSharedPreferences.saveSysNotifyLastInfo(JsonParser.toJson(rsp.getData()));
                        }
                    }
                });
    }

    /** This app and device, as the server is told in client_info. */
    public ClientInfo buildClientInfo() {
        ClientInfo info = new ClientInfo();
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        info.setVersion(version);
        info.setDevice_id(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        info.setModel(Build.MODEL);
        info.setSystem("Android " + Build.VERSION.RELEASE);
        info.setLang(Locale.getDefault().toLanguageTag());
        info.setAppPackage(getPackageName());
        info.setBrand(Build.BRAND);
        return info;
    }

    /** Analytics: the event goes to the file log. */
    public void trackEvent(String name, int value) {
        AndroidFileLogger.info("event " + name + "=" + value);
    }

    public void trackEventWithParams(String name, Map<String, String> params) {
        AndroidFileLogger.info("event " + name + " " + params);
    }
}
