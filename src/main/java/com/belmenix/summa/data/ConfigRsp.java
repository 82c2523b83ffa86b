package com.belmenix.summa.data;

import com.belmenix.http.model.SocketUrl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app configuration from the server: the IM socket addresses and feature switches.
 */
public class ConfigRsp {
    public List<SocketUrl> socket_addresses;
    private Extensions extensions;

    public Extensions getExtensions() {
        return extensions;
    }

    /**
     * Feature switches: the rewarded-ad entries on the profile and message pages, the support
     * contact number and whether the app's log files are to be uploaded.
     */
    public static class Extensions {
        @SerializedName("ads_award_show")
        private Boolean adsAwardShow;
        @SerializedName("ads_msg_award_show")
        private boolean adsMsgAwardShow;
        private String contact_number;
        @SerializedName("upload_log")
        private boolean uploadLog;

        public Boolean getAdsAwardShow() {
            return adsAwardShow;
        }

        public boolean getAdsMsgAwardShow() {
            return adsMsgAwardShow;
        }

        public String getContact_number() {
            return contact_number;
        }

        public boolean getUploadLog() {
            return uploadLog;
        }
    }
}
