/*
 * Persists app, install, session and per-user settings as key-value pairs across three preference
 * stores: SummaApplication's user and default prefs, and BaseApplication's base prefs. Most
 * methods are getter and setter pairs over one fixed key, and every write uses apply. Some methods
 * read, change and write back: the counters, the comma-joined push id lists, the pay check order
 * map that getCheckOrders prunes of entries older than two days, and the notification info whose
 * unread count markSysNotifyRead zeroes. The user's own profile is written field by field and
 * rebuilt into a User on read.
 */
package com.belmenix.summa.base;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belmenix.base.BaseApplication;
import com.belmenix.summa.R;
import com.belmenix.summa.SummaApplication;
import com.belmenix.summa.data.PayCheckOrder;
import com.belmenix.summa.data.PayCheckOrders;
import com.belmenix.summa.data.SysNotifyLatestInfo;
import com.belmenix.summa.data.User;
import com.belmenix.summa.data.UserExtend;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import utils.ToastUtils;
import utils.JsonParser;

public class SummaSharedPreferences {

    /**
     * The flag is keyed per activity, so activity 12 uses "summa_lottery_ac_has_showed_12". An id
     * that was never saved reads as false.
     */
    public static Boolean isLotteryAcShowed(long activityId) {
        return SummaApplication.getInstance().getUserPrefs().getBoolean("summa_lottery_ac_has_showed_" + activityId, false);
    }

    public static void saveLotteryAcShowed(long activityId, boolean showed) {
        SummaApplication.getInstance().getUserPrefs().edit().putBoolean("summa_lottery_ac_has_showed_" + activityId, showed).apply();
    }

    /**
     * Returns -1 when nothing has been saved, so -1 marks an unrecorded value unless -1 itself was
     * stored.
     */
    public static int getAppUpdateNeeded() {
        return BaseApplication.getApp().getBasePrefs().getInt("summa_app_update_needed", -1);
    }

    public static void saveAppUpdateNeeded(int force) {
        BaseApplication.getApp().getBasePrefs().edit().putInt("summa_app_update_needed", force).apply();
    }

    public static String getAppUpdateUrl() {
        return BaseApplication.getApp().getBasePrefs().getString("summa_app_update_url", "");
    }

    public static String getAppUpdateDesc() {
        return BaseApplication.getApp().getBasePrefs().getString("summa_app_update_desc", "");
    }

    /**
     * The URL and the description go through two separate edits, each applied on its own. A reader
     * between the two calls could see the new URL with the old description.
     */
    public static void saveAppUpdateInfo(String url, String desc) {
        SharedPreferences sp = BaseApplication.getApp().getBasePrefs();
        sp.edit().putString("summa_app_update_url", url).apply();
        sp.edit().putString("summa_app_update_desc", desc).apply();
    }

    public static long getEnterAppTime() {
        return SummaApplication.getInstance().getUserPrefs().getLong("enter_app_time", 0);
    }


    /**
     * This reads, then writes. The stored value starts at 0, so the first call stores 1 and the
     * third stores 3. Two concurrent calls can lose an increment because the read and the write
     * are not one step.
     */
    public static void incrementEnterAppTime() {
        saveEnterAppTime(getEnterAppTime() + 1);
    }

    public static void saveEnterAppTime(long time) {
        SummaApplication.getInstance().getUserPrefs().edit().putLong("enter_app_time", time).apply();
    }

    /**
     * Reads and writes a key the caller supplies, in user prefs. The caller must use the same key
     * name for both save and get.
     */
    public static long getLongByKey(String key, long defaultVal) {
        return SummaApplication.getInstance().getUserPrefs().getLong(key, defaultVal);
    }

    public static void saveLongByKey(String key, long value) {
        SummaApplication.getInstance().getUserPrefs().edit().putLong(key, value).apply();
    }

    /**
     * This boolean pair uses default prefs, not user prefs. getBooleanOrTrue reads a key that was
     * never saved as true, so a flag starts enabled until saveBooleanByKey stores false.
     */
    public static void saveBooleanByKey(String key, boolean value) {
        SummaApplication.getInstance().getDefaultPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanOrTrue(String key) {
        return SummaApplication.getInstance().getDefaultPrefs().getBoolean(key, true);
    }

    /**
     * Both methods use user prefs, the same store as getLongByKey and saveLongByKey. A key saved
     * through either pair can be read through the other.
     */
    public static long getLongByKeyFromBase(String key, long defaultVal) {
        return SummaApplication.getInstance().getUserPrefs().getLong(key, defaultVal);
    }

    public static void saveLongByKeyFromBase(String key, long value) {
        SummaApplication.getInstance().getUserPrefs().edit().putLong(key, value).apply();
    }

    /**
     * 首充飘窗结束时间
     */
    public static void saveFirstChargeFloatEndTime(long endTime) {
        // getFirstChargeFloatEndTime returns 0 when no end time was saved, so 0 marks an unset
        // value.
        SummaApplication.getInstance().getUserPrefs().edit().putLong("summa_first_charge_float_end_time", endTime).apply();
    }

    public static long getFirstChargeFloatEndTime() {
        return SummaApplication.getInstance().getUserPrefs().getLong("summa_first_charge_float_end_time", 0);
    }
    /**
     * im聊天赠送消息
     */
    public static void addFreeSendMessageCount(int sendMsg) {
        // Adds sendMsg to the stored count instead of replacing it: with 3 stored, adding 2 stores
        // 5. A negative argument lowers the count, and the int sum can overflow past
        // Integer.MAX_VALUE.
        int count = getImFreeSendMessageCount();
        SummaApplication.getInstance().getUserPrefs().edit().putInt("summa_im_free_send_message_count", count + sendMsg).apply();
    }

    public static int getImFreeSendMessageCount() {
        return SummaApplication.getInstance().getUserPrefs().getInt("summa_im_free_send_message_count", 0);
    }


    /**
     * 操作类活动信息
     */
    public static void saveOperationalActivity(String dialogInfo) {
        // The string is stored unchanged. getOperationalActivity returns "" when nothing was
        // saved.
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_operational_activity", dialogInfo).apply();
    }

    public static String getOperationalActivity() {
        return SummaApplication.getInstance().getUserPrefs().getString("summa_operational_activity", "");
    }


    /**
     * 检测并写入进入金币奖励
     */
    public static void saveCheckGoldAward(boolean isChecked) {
        SummaApplication.getInstance().getUserPrefs().edit().putBoolean("summa_check_gold_award", isChecked).apply();
    }

    public static boolean isGoldAwardChecked() {
        return SummaApplication.getInstance().getUserPrefs().getBoolean("summa_check_gold_award", false);
    }

    /**
     * push通知列表
     */
    public static void addPushNotificationId(int notificationId,
                                             String typeKey) {
        // Builds a comma-separated list for each typeKey. The first id is stored bare and later
        // ids are appended after a comma, so adding 7 then 9 gives "7,9". Ids are not checked for
        // duplicates, so adding 7 twice gives "7,7".
        if (TextUtils.isEmpty(getPushNotificationIds(typeKey))) {
            SummaApplication.getInstance().getUserPrefs()
                    .edit()
                    .putString("summa_push_notification_ids_" + typeKey, notificationId + "")
                    .apply();
        } else {
            SummaApplication.getInstance().getUserPrefs()
                    .edit()
                    .putString("summa_push_notification_ids_" + typeKey,
                            getPushNotificationIds(typeKey) + "," + notificationId)
                    .apply();
        }
    }

    public static String getPushNotificationIds(String typeKey) {
        return SummaApplication.getInstance().getUserPrefs().getString(
                "summa_push_notification_ids_" + typeKey, "");
    }

    /**
     * Clearing writes "" instead of removing the key. The isEmpty check in addPushNotificationId
     * treats "" like an absent list, so the next id starts a fresh list.
     */
    public static void clearPushNotificationIds(String typeKey) {
        SummaApplication.getInstance().getUserPrefs()
                .edit()
                .putString("summa_push_notification_ids_" + typeKey, "")
                .apply();
    }


    public static void saveHasNewMatch(boolean hasNewMatch) {
        SummaApplication.getInstance().getUserPrefs()
                .edit()
                .putBoolean("summa_has_new_match", hasNewMatch)
                .apply();
    }

    /**
     * 系统通知离线编辑草稿箱
     */
    public static void saveSystemNotifyImDraft(String value) {
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_system_notify_im_draft", value).apply();
    }

    public static String getSystemNotifyImDraft() {
        return SummaApplication.getInstance().getUserPrefs().getString("summa_system_notify_im_draft", "");
    }

    /**
     * The session and the secret key live in base prefs, not user prefs. clearMyUserInfo empties
     * both through saveSession and saveSecretKey.
     */
    public static void saveSession(String sessionKey) {
        BaseApplication.getApp().getBasePrefs().edit().putString("summa_session", sessionKey).apply();
    }

    public static String getSession() {
        return BaseApplication.getApp().getBasePrefs().getString("summa_session", "");
    }

    /**
     * 安装渠道
     */
    public static void saveInstallReferrer(String referrer) {
        // getInstallReferrer defaults to null rather than "", so callers must check for null when
        // no referrer was saved.
        SummaApplication.getInstance().getDefaultPrefs().edit().putString("summa_install_referrer", referrer).apply();
    }

    public static String getInstallReferrer() {
        return SummaApplication.getInstance().getDefaultPrefs().getString("summa_install_referrer", null);
    }

    /**
     * referrer起始点击时间
     */
    public static void saveReferrerClickTimestamp(long seconds) {
        // getReferrerClickTimestamp and getInstallBeginTimestamp both return 0 when nothing was
        // saved, so 0 marks an unset value.
        SummaApplication.getInstance().getDefaultPrefs().edit().putLong("summa_referrer_click_timestamp_seconds", seconds).apply();
    }

    public static long getReferrerClickTimestamp() {
        return SummaApplication.getInstance().getDefaultPrefs().getLong("summa_referrer_click_timestamp_seconds", 0);
    }

    /**
     * 安装起始时间
     */
    public static void saveInstallBeginTimestamp(long seconds) {
        SummaApplication.getInstance().getDefaultPrefs().edit().putLong("summa_install_begin_timestamp_seconds", seconds).apply();
    }

    public static long getInstallBeginTimestamp() {
        return SummaApplication.getInstance().getDefaultPrefs().getLong("summa_install_begin_timestamp_seconds", 0);
    }

    public static boolean isInstantExperienceLaunched() {
        return SummaApplication.getInstance().getDefaultPrefs().getBoolean("summa_instant_experience_launched", false);
    }

    public static void saveInstantExperienceLaunched(boolean isLaunched) {
        SummaApplication.getInstance().getDefaultPrefs().edit().putBoolean("summa_instant_experience_launched", isLaunched).apply();
    }

    /**
     * 更新是否已上传adjust信息
     */
    public static void saveUploadedAdjustInfo(boolean isUploaded) {
        SummaApplication.getInstance().getDefaultPrefs().edit().putBoolean("summa_uploaded_adjust_info", isUploaded).apply();
    }

    public static boolean isUploadedAdjustInfo() {
        return SummaApplication.getInstance().getDefaultPrefs().getBoolean("summa_uploaded_adjust_info", false);
    }

    public static String getSecretKey() {
        // Falls back to AppConfig.getDefaultSecretKey() in two cases: when the key is absent and
        // when it is stored empty. Because clearMyUserInfo saves "", the next read after clearing
        // returns the default key.
        String tmpKey = BaseApplication.getApp().getBasePrefs().getString("summa_secretKey", AppConfig.getDefaultSecretKey());
        return TextUtils.isEmpty(tmpKey) ? AppConfig.getDefaultSecretKey() : tmpKey;
    }

    public static void saveSecretKey(String secretKey) {
        BaseApplication.getApp().getBasePrefs().edit().putString("summa_secretKey", secretKey).apply();
    }

    public static void saveLastAuthAppVersion(String version) {
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_last_auth_app_version", version).apply();
    }


    public static SysNotifyLatestInfo getSysNotifyLatestInfo() {
        // When nothing is stored, this returns a placeholder built from the no-notify string
        // resource and the current time. The placeholder is never saved, so each call creates a
        // new one with a new time. Otherwise the stored JSON is parsed.
        String lastJson = SummaApplication.getInstance().getUserPrefs().getString("summa_sys_notify_last_info", "");
        if (TextUtils.isEmpty(lastJson)) {
            return new SysNotifyLatestInfo(SummaApplication.getInstance().getString(R.string.summa_string_no_notify), System.currentTimeMillis());
        } else {
            return JsonParser.fromJson(lastJson, SysNotifyLatestInfo.class);
        }
    }

    public static int getSysNotifyUnreadCount() {
        SysNotifyLatestInfo info = getSysNotifyLatestInfo();
        // Returns 0 when the parse yields null.
        if (info != null) {
            return info.getUnread_count();
        }
        return 0;
    }

    public static void markSysNotifyRead() {
        // The default here is the no-notify string itself. An absent key therefore matches the
        // equality check below, and the method returns without writing anything.
        String lastJson = SummaApplication.getInstance().getUserPrefs().getString("summa_sys_notify_last_info", SummaApplication.getInstance().getString(R.string.summa_string_no_notify));
        if (TextUtils.equals(lastJson, SummaApplication.getInstance().getString(R.string.summa_string_no_notify))) {
            return;
        }
        // Only a parsed, non-null info is rewritten. Its other fields are kept and its unread
        // count is set to 0, so getSysNotifyUnreadCount then reports 0.
        SysNotifyLatestInfo info = JsonParser.fromJson(lastJson, SysNotifyLatestInfo.class);
        if (info == null) {
            return;
        }
        info.setUnread_count(0);
        saveSysNotifyLastInfo(JsonParser.toJson(info));
    }

    public static void saveSysNotifyLastInfo(String value) {
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_sys_notify_last_info", value).apply();
    }

    public static void saveFeedFollowerUnreadCount(int count) {
        SummaApplication.getInstance().getUserPrefs().edit().putInt("summa_feed_follower_has_unreaad_count", count).apply();
    }

    public static void saveActivityUnreadCount(int count) {
        SummaApplication.getInstance().getUserPrefs().edit().putInt("summa_activity_has_unread_count", count).apply();
    }

    /**
     * Writes the title, unread count and update time through one editor, so they are applied
     * together. sysNotifyInfo must not be null, or the getter calls throw NullPointerException.
     */
    public static void saveFeedNotifyInfo(SysNotifyLatestInfo sysNotifyInfo) {
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_feed_notify_title", sysNotifyInfo.getTitle())
                .putInt("summa_feed_notify_unread_count", sysNotifyInfo.getUnread_count())
                .putLong("summa_feed_notify_update_time", sysNotifyInfo.getUpdate_time()).apply();
    }

    public static String getUploadLogToken() {
        return SummaApplication.getInstance().getUserPrefs().getString("summa_upload_log_token", "");
    }
    public static String getUploadImgToken() {
        return SummaApplication.getInstance().getUserPrefs().getString("summa_upload_img_token", "");
    }

    public static void saveUploadImgToken(String token) {
        // The image, log, voice and video tokens are stored as ToastUtils.encode returns them.
        // Their getters read the stored string back as is and default to "".
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_upload_img_token", ToastUtils.encode(token)).apply();
    }
    public static void saveUploadLogToken(String token) {
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_upload_log_token", ToastUtils.encode(token)).apply();
    }


    public static String getUploadVoiceToken() {
        return SummaApplication.getInstance().getUserPrefs().getString("summa_upload_voice_token", "");
    }

    public static void saveUploadVoiceToken(String token) {
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_upload_voice_token", ToastUtils.encode(token)).apply();
    }

    public static String getUploadVideoToken() {
        return SummaApplication.getInstance().getUserPrefs().getString("summa_upload_video_token", "");
    }

    public static void saveUploadVideoToken(String token) {
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_upload_video_token", ToastUtils.encode(token)).apply();
    }

    public static long getUploadTokenExpireTime() {
        return SummaApplication.getInstance().getUserPrefs().getLong("summa_upload_token_expire_time", 0);
    }

    /**
     * The expiry is stored exactly as given. getUploadTokenExpireTime returns 0 when it is unset.
     */
    public static void saveUploadTokenExpireTime(long timeMili) {
        SummaApplication.getInstance().getUserPrefs().edit().putLong("summa_upload_token_expire_time", timeMili).apply();
    }

    public static boolean isUploadLogFile() {
        return SummaApplication.getInstance().getUserPrefs().getBoolean("summa_upload_log_file", false);
    }

    public static void saveUploadLogFile(boolean upload) {
        SummaApplication.getInstance().getUserPrefs().edit().putBoolean("summa_upload_log_file", upload).apply();
    }

    public static boolean isNewDayFor(String key) {
        // Compares only the day of the year, not the year, and records today on every call. The
        // first call ever sees -1 and returns true, and a second call on the same day returns
        // false. A call on day 46 after day 45 returns true. A call exactly one year later, with
        // no call in between, sees the same number and returns false.
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int lastDayOfYear = SummaApplication.getInstance().getDefaultPrefs().getInt(key + "_day_of_year", -1);
        // Today is written before the result is returned, so only the first call per key per day
        // gets true.
        SummaApplication.getInstance().getDefaultPrefs().edit().putInt(key + "_day_of_year", dayOfYear).apply();

        return dayOfYear != lastDayOfYear;
    }

    public static void clearMyUserInfo() {
        // Resets every profile field to the same defaults that getMyUserInfo uses. A read after
        // clearing therefore yields uid -1, empty strings, counts of -1 and has_pwd false.
        SharedPreferences preferences = SummaApplication.getInstance().getDefaultPrefs();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("summa_my_user_info_uid", -1);
        editor.putString("summa_my_user_info_ucode", "");
        editor.putString("summa_my_user_info_uname", "");
        editor.putString("summa_my_user_info_avatarUrl", "");
        editor.putLong("summa_my_user_info_avatarId", -1);
        editor.putInt("summa_my_user_info_status", -1);
        editor.putInt("summa_my_user_info_gender", -1);
        editor.putString("summa_my_user_info_birthday", "");
        editor.putLong("summa_my_user_info_topic_count", -1);
        editor.putLong("summa_my_user_info_circle_count", -1);
        editor.putLong("summa_my_user_info_follow_count", -1);
        editor.putLong("summa_my_user_info_follower_count", -1);
        editor.putString("summa_my_user_info_mobile", "");
        editor.putString("summa_my_user_info_cover_url", "");
        editor.putString("summa_my_user_info_signature", "");
        editor.putBoolean("summa_my_user_info_has_pwd", false);
        editor.putString("summa_my_user_info_area", "");
        editor.putString("summa_my_user_info_constellation", "");
        editor.putString("summa_my_user_info_extend", "");
        // The secret key and the session sit in base prefs. They are applied through their own
        // editors before this editor's apply, so they clear first, and getSecretKey then falls
        // back to the default key.
        saveSecretKey("");
        saveSession("");
        editor.apply();
    }

    public static void saveMyUserInfo(User mUser) {
        // A null user is ignored, which leaves any earlier profile in place.
        if (mUser == null) return;
        SharedPreferences preferences = SummaApplication.getInstance().getDefaultPrefs();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("summa_my_user_info_uid", mUser.getUid());
        editor.putString("summa_my_user_info_ucode", mUser.getUcode());
        // The stored name is the display-or-nick name, and getMyUserInfo loads it back through
        // setNick_name. After a round trip, the nick name holds whichever value was chosen here.
        editor.putString("summa_my_user_info_uname", mUser.getDisplayNameOrNickName());
        editor.putString("summa_my_user_info_avatarUrl", mUser.getAvatar_url());
        editor.putLong("summa_my_user_info_avatarId", mUser.getAvatar_id());
        editor.putInt("summa_my_user_info_status", mUser.getStatus());
        editor.putInt("summa_my_user_info_gender", mUser.getGender());
        editor.putString("summa_my_user_info_birthday", mUser.getBirthday());
        editor.putLong("summa_my_user_info_topic_count", mUser.getTopic_count());
        editor.putLong("summa_my_user_info_circle_count", mUser.getCircle_count());
        editor.putLong("summa_my_user_info_follow_count", mUser.getFollow_count());
        editor.putLong("summa_my_user_info_follower_count", mUser.getFollower_count());
        editor.putString("summa_my_user_info_mobile", mUser.getMobile());
        editor.putString("summa_my_user_info_cover_url", mUser.getCover_url());
        editor.putString("summa_my_user_info_signature", mUser.getSignature());
        editor.putBoolean("summa_my_user_info_has_pwd", mUser.isHas_pwd());
        editor.putString("summa_my_user_info_area", mUser.getArea());
        editor.putString("summa_my_user_info_constellation", mUser.getConstellation());
        // The extend field is stored as JSON text and parsed back into UserExtend on read.
        editor.putString("summa_my_user_info_extend", JsonParser.toJson(mUser.getExtend()));
        editor.apply();
    }

    public static User getMyUserInfo() {
        SharedPreferences preferences = SummaApplication.getInstance().getDefaultPrefs();
        // Always returns a new User, even when nothing was saved; in that case uid is -1, its
        // default when the key is absent.
        User user = new User();
        long uid = preferences.getLong("summa_my_user_info_uid", -1);
        String ucode = preferences.getString("summa_my_user_info_ucode", "");
        String uname = preferences.getString("summa_my_user_info_uname", "");
        String avatarUrl = preferences.getString("summa_my_user_info_avatarUrl", "");
        long avatarId = preferences.getLong("summa_my_user_info_avatarId", -1);
        String birthday = preferences.getString("summa_my_user_info_birthday", "");
        String mobile = preferences.getString("summa_my_user_info_mobile", "");
        String coverUrl = preferences.getString("summa_my_user_info_cover_url", "");
        String signature = preferences.getString("summa_my_user_info_signature", "");
        String area = preferences.getString("summa_my_user_info_area", "");
        int gender = preferences.getInt("summa_my_user_info_gender", -1);
        int status = preferences.getInt("summa_my_user_info_status", -1);

        user.setUid(uid);
        user.setUcode(ucode);
        user.setNick_name(uname);
        user.setAvatar_url(avatarUrl);
        user.setAvatar_id(avatarId);
        user.setBirthday(birthday);
        user.setStatus(status);
        user.setGender(gender);
        user.setMobile(mobile);
        user.setCover_url(coverUrl);
        user.setSignature(signature);
        user.setConstellation(preferences.getString("summa_my_user_info_constellation", ""));

        user.setExtend(JsonParser.fromJson(preferences.getString("summa_my_user_info_extend", ""), UserExtend.class));
        user.setTopic_count(preferences.getLong("summa_my_user_info_topic_count", -1));
        user.setCircle_count(preferences.getLong("summa_my_user_info_circle_count", -1));
        user.setFollow_count(preferences.getLong("summa_my_user_info_follow_count", -1));
        user.setFollower_count(preferences.getLong("summa_my_user_info_follower_count", -1));
        user.setHas_pwd(preferences.getBoolean("summa_my_user_info_has_pwd", false));
        user.setArea(area);
        return user;
    }

    public static void addCheckOrder(Long payOrderId, int foodsIds) {
        // The order is stamped with the current time, which getCheckOrders later uses to drop it
        // once it is two days old.
        PayCheckOrder payCheckOrder = new PayCheckOrder(payOrderId, System.currentTimeMillis(), foodsIds);
        // Loading through getCheckOrders prunes expired orders first. If the stored JSON is empty
        // or parses to null, a fresh PayCheckOrders replaces it on the write below.
        PayCheckOrders orders = getCheckOrders();
        if (orders == null) {
            orders = new PayCheckOrders();
        }
        // The map is keyed by order id, so adding the same id again replaces the entry and
        // restarts its two-day window.
        orders.getOrders().put(payOrderId, payCheckOrder);
        String json = JsonParser.toJson(orders);
        SummaApplication.getInstance().getUserPrefs().edit().putString("summa_pay_order_check_upload_adjust", json).apply();
    }

    public static PayCheckOrder removeCheckOrder(Long payOrderId) {
        PayCheckOrders orders = getCheckOrders();
        if (orders == null) {
            return null;
        }
        // Saves only when something was actually removed. An unknown id, or an empty store,
        // returns null and writes nothing.
        PayCheckOrder removed = orders.getOrders().remove(payOrderId);
        if (removed != null) {
            String json = JsonParser.toJson(orders);
            SummaApplication.getInstance().getUserPrefs().edit().putString("summa_pay_order_check_upload_adjust", json).apply();
        }
        return removed;
    }

    public static PayCheckOrders getCheckOrders() {
        String json = SummaApplication.getInstance().getUserPrefs().getString("summa_pay_order_check_upload_adjust", "");
        // Returns null, not an empty PayCheckOrders, when nothing is stored, so callers must
        // handle null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        PayCheckOrders payCheckOrderDTOs = JsonParser.fromJson(json, PayCheckOrders.class);
        //过滤掉两天前的订单
        boolean needSave = false;
        if (payCheckOrderDTOs != null && !payCheckOrderDTOs.getOrders().isEmpty()) {
            Iterator<Map.Entry<Long, PayCheckOrder>> orders = payCheckOrderDTOs.getOrders().entrySet().iterator();
            while (orders.hasNext()) {
                Map.Entry<Long, PayCheckOrder> payCheckOrderDTO = orders.next();
                // The age limit is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days and
                // fits in an int. An order stamped 49 hours ago is removed, while one from 47
                // hours ago stays. Removal goes through the iterator, so the map can be changed
                // while looping.
                if (System.currentTimeMillis() - payCheckOrderDTO.getValue().getTime() > 2 * 24 * 60 * 60 * 1000) {
                    needSave = true;
                    orders.remove();
                }

            }
        }
        // The pruned map is written back only if an entry expired, so otherwise a read causes no
        // write. Either way, the returned object already lacks the expired orders.
        if (needSave) {
            String json2 = JsonParser.toJson(payCheckOrderDTOs);
            SummaApplication.getInstance().getUserPrefs().edit().putString("summa_pay_order_check_upload_adjust", json2).apply();
        }
        return payCheckOrderDTOs;
    }
}
