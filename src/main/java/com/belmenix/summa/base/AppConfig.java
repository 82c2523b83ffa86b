package com.belmenix.summa.base;

import android.text.TextUtils;

import com.belmenix.summa.R;
import com.belmenix.summa.SummaApplication;

/**
 * The app's settings: the server address (a setting, "summa_server_url" in the default store,
 * else R.string.summa_server_url, which points at this machine), the pages and links built on it,
 * and the key signing requests before sign-in.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public final BuildURLs buildURLs = new BuildURLs();

    public static AppConfig getInstance() {
        return instance;
    }

    /** The HTTP API's base address, ending with "/". */
    public static String getServerUrl() {
        SummaApplication app = SummaApplication.getInstance();
        String url = app.getDefaultPrefs().getString("summa_server_url", "");
        if (TextUtils.isEmpty(url)) {
            url = app.getString(R.string.summa_server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getDefaultSecretKey() {
        return SummaApplication.getInstance().getString(R.string.summa_default_secret_key);
    }

    // Links that push notifications carry; PushMessageHandler routes by which one a URL contains.
    public static String CHAT_URL() {
        return getServerUrl() + "app/chat";
    }

    public static String ANCHOR_ONLINE_URL() {
        return getServerUrl() + "app/anchor_online";
    }

    public static String SYS_MSG_URL() {
        return getServerUrl() + "app/sys_msg";
    }

    public static String FREE_CARD_URL() {
        return getServerUrl() + "app/free_card";
    }

    public static class BuildURLs {
        public String getPrivacyURL() {
            return getServerUrl() + "pages/privacy.html";
        }

        public String getEulaURL() {
            return getServerUrl() + "pages/terms.html";
        }
    }
}
