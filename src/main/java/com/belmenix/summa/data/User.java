/*
 * Models a user as the server sends it and as it is passed between screens. Gson fills the fields,
 * and parseExtendData then copies the online state out of the nested extend data into
 * onlineStatus. Age, country and follower count are read through extend, falling back to a
 * top-level field or a default when extend or its profile is absent. The object crosses component
 * boundaries as one Gson JSON string, and the copy constructor makes a shallow copy.
 */
package com.belmenix.summa.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * A user as the server sends it (see api.UserDeserializer, which calls parseExtendData after
 * parsing). gender is 1 male, 2 female, 0 not set; follow is the follow state (0 = not followed).
 */
public class User implements Parcelable {
    private long uid;
    private String ucode;
    private String nick_name;
    private String display_name;
    private String avatar_url;
    private long avatar_id;
    private int status;
    private int gender;
    private String gender_str;
    private String birthday;
    private long topic_count;
    private long circle_count;
    private long follow_count;
    private long follower_count;
    private String mobile;
    private String cover_url;
    private String signature;
    private boolean has_pwd;
    private String area;
    private String constellation;
    private UserExtend extend;
    private boolean vip;
    private long vip_expire_time;
    private boolean god;
    /**
     * Only 1 counts as do-not-disturb for isNoDisturb; any other value reads as off.
     */
    private int no_disturb;
    /**
     * Boxed Float, so it is null when the server omits it; unboxing it into a float without a
     * check throws NullPointerException.
     */
    private Float balance;
    private int chat_price;
    /**
     * Any positive value counts as followed for both isFollowed and isBuddyOfMe, not only 1; 0 and
     * negatives read as not followed.
     */
    private int follow;
    /**
     * Only 1 means blocked for isBuddyBlocked. blockManualy writes only 0 or 1.
     */
    private int buddy_blocked;
    private List<UserProfileMedia> user_medias;
    private int height;
    private int weight;
    private List<UserGift> gifts;
    private VoiceInfo voice;
    /**
     * Written by parseExtendData and setOnlineStatus. It is null until one of them sets a status,
     * unless the JSON held a matching key.
     */
    private OnlineStatus onlineStatus;

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public User() {
    }

    /** A copy of another user (fields are shared, not deep-copied). */
    public User(User other) {
        // Copies references, so lists such as user_medias and gifts and objects such as extend,
        // voice and onlineStatus are shared. Editing a list through the copy changes the original.
        // A null other throws NullPointerException on the first read.
        this.uid = other.uid;
        this.ucode = other.ucode;
        this.nick_name = other.nick_name;
        this.display_name = other.display_name;
        this.avatar_url = other.avatar_url;
        this.avatar_id = other.avatar_id;
        this.status = other.status;
        this.gender = other.gender;
        this.gender_str = other.gender_str;
        this.birthday = other.birthday;
        this.topic_count = other.topic_count;
        this.circle_count = other.circle_count;
        this.follow_count = other.follow_count;
        this.follower_count = other.follower_count;
        this.mobile = other.mobile;
        this.cover_url = other.cover_url;
        this.signature = other.signature;
        this.has_pwd = other.has_pwd;
        this.area = other.area;
        this.constellation = other.constellation;
        this.extend = other.extend;
        this.vip = other.vip;
        this.vip_expire_time = other.vip_expire_time;
        this.god = other.god;
        this.no_disturb = other.no_disturb;
        this.balance = other.balance;
        this.chat_price = other.chat_price;
        this.follow = other.follow;
        this.buddy_blocked = other.buddy_blocked;
        this.user_medias = other.user_medias;
        this.height = other.height;
        this.weight = other.weight;
        this.gifts = other.gifts;
        this.voice = other.voice;
        this.onlineStatus = other.onlineStatus;
    }

    /** Takes the online state out of the extend data, when it has one. */
    public void parseExtendData(UserExtend extend) {
        // Reads the argument, not this.extend, and does not store it. A null extend, or one
        // without an online status, leaves the current onlineStatus as it was instead of clearing
        // it.
        if (extend != null && extend.getOnline_status() != null) {
            onlineStatus = extend.getOnline_status();
        }
    }

    /** The name the user is shown under: the display name when set, else the nickname. */
    public String getDisplayNameOrNickName() {
        // TextUtils.isEmpty treats null and "" alike. For example, display_name "" with nick_name
        // "a" returns "a"; the nickname itself may still be null.
        return TextUtils.isEmpty(display_name) ? nick_name : display_name;
    }

    public boolean isMale() {
        // Only 1 counts. Female and unset both return false, so !isMale() does not mean female.
        return gender == GENDER_MALE;
    }

    public boolean isGenderUnknown() {
        // True for 0 and for any value other than 1 or 2, such as 3 or -1.
        return gender != GENDER_MALE && gender != GENDER_FEMALE;
    }

    public int getAge() {
        // Gives 0 when extend or its profile is missing, so an unknown age reads as 0.
        return extend == null || extend.getProfile() == null ? 0 : extend.getProfile().getAge();
    }

    public ProfileRegion getCountry() {
        // Null when extend or its profile is missing.
        return extend == null || extend.getProfile() == null ? null : extend.getProfile().getCountry_region();
    }

    /** How many users follow this one. */
    public long getFolloedCount() {
        // Prefers the profile's followed_count whenever extend and its profile exist, even when
        // that is 0. For example, a profile count of 0 with follower_count 50 returns 0; the
        // top-level count is used only when either is missing.
        return extend == null || extend.getProfile() == null ? follower_count : extend.getProfile().getFollowed_count();
    }

    /**
     * Same field as getFollow and setFollow; the two pairs read and write the same value.
     */
    public int getFollowed() {
        return follow;
    }

    public void setFollowed(int followed) {
        this.follow = followed;
    }

    public boolean isFollowed() {
        return follow > 0;
    }

    /** True when the current user follows this one. */
    public boolean isBuddyOfMe() {
        // The same test as isFollowed.
        return follow > 0;
    }

    public boolean isBuddyBlocked() {
        return buddy_blocked == 1;
    }

    /** Records a block or unblock done by the current user. */
    public void blockManualy(boolean blocked) {
        // Changes only this object's field; nothing in this method sends the change anywhere.
        buddy_blocked = blocked ? 1 : 0;
    }

    public boolean isNoDisturb() {
        return no_disturb == 1;
    }

    public void setNoDisturb(int noDisturb) {
        this.no_disturb = noDisturb;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public long getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(long avatar_id) {
        this.avatar_id = avatar_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGenderStr() {
        return gender_str;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(long topic_count) {
        this.topic_count = topic_count;
    }

    public long getCircle_count() {
        return circle_count;
    }

    public void setCircle_count(long circle_count) {
        this.circle_count = circle_count;
    }

    public long getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(long follow_count) {
        this.follow_count = follow_count;
    }

    public long getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(long follower_count) {
        this.follower_count = follower_count;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public UserExtend getExtend() {
        return extend;
    }

    public void setExtend(UserExtend extend) {
        this.extend = extend;
    }

    public boolean isVip() {
        return vip;
    }

    public long getVipExpireTime() {
        return vip_expire_time;
    }

    public boolean isGod() {
        return god;
    }

    public Float getBalance() {
        return balance;
    }

    public int getChatPrice() {
        return chat_price;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public List<UserProfileMedia> getUserMedias() {
        return user_medias;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public List<UserGift> getGifts() {
        return gifts;
    }

    public VoiceInfo getVoice() {
        return voice;
    }

    public OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON form, which the creator parses back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every field, including nested extend, gifts, media and onlineStatus, so the
        // parcel grows with those lists.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            // A plain new Gson() has no UserDeserializer registered, so parseExtendData does not
            // run here. onlineStatus comes back only because writeToParcel wrote it as its own
            // key.
            return new Gson().fromJson(in.readString(), User.class);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
