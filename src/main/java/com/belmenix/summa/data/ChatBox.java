package com.belmenix.summa.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belmenix.summa.R;
import com.belmenix.summa.greendao.SnapDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

import database.DatabaseHolder;

/**
 * A conversation in the message list, stored in the CHAT_BOX table (see greendao.ChatBoxDao). A
 * single chat (type 0) holds its two users; weight above 0 pins it. The list also shows boxes
 * built on the fly (system notices, support, ad reward) whose additional_info is their text.
 */
@Entity
public class ChatBox implements Parcelable {
    @Id
    private long id;
    private int type;
    private String additional_info;
    private long update_time;
    private int unread_count;
    private int weight;
    private boolean muted;
    @Convert(converter = UserListConverter.class, columnType = String.class)
    private List<User> users;

    /** The newest message, set by setLastInfoData. */
    @Transient
    private Snap lastSnap;
    /** The preview line (HTML) of the newest message or of the draft, set by setLastInfoData. */
    @Transient
    private String latestMsg;

    /** Builds a row as read from the database (ChatBoxDao.readEntity). */
    public ChatBox(long id, int type, String additional_info, long update_time, int unread_count, int weight, boolean muted, List<User> users) {
        this.id = id;
        this.type = type;
        this.additional_info = additional_info;
        this.update_time = update_time;
        this.unread_count = unread_count;
        this.weight = weight;
        this.muted = muted;
        this.users = users;
    }

    public ChatBox() {
    }

    /** The other user of a single chat: the first user whose uid is not the given one. */
    public User getSingleUser(long uid) {
        if (users == null) return null;
        for (User user : users) {
            if (user != null && user.getUid() != uid) {
                return user;
            }
        }
        return null;
    }

    /** The newest sent or received message of this box in the database, or null. */
    public Snap loadLastSnapData() {
        return DatabaseHolder.getInstance().getDaoSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(id), SnapDao.Properties.Is_draft.eq(0))
                .orderDesc(SnapDao.Properties.Create_time)
                .limit(1)
                .unique();
    }

    /** Loads the newest message and builds the preview line; an unsent draft is shown instead. */
    public void setLastInfoData() {
        lastSnap = loadLastSnapData();
        Context context = DatabaseHolder.getInstance().getContext();
        Snap draft = DatabaseHolder.getInstance().getDaoSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(id), SnapDao.Properties.Is_draft.eq(1))
                .orderDesc(SnapDao.Properties.Create_time)
                .limit(1)
                .unique();
        if (draft != null && !TextUtils.isEmpty(draft.getText_content())) {
            latestMsg = "<font color='#FF4E4E'>" + context.getString(R.string.summa_string_snap_draft) + "</font>"
                    + TextUtils.htmlEncode(draft.getText_content());
        } else {
            latestMsg = lastSnap == null ? "" : preview(context, lastSnap);
        }
    }

    private static String preview(Context context, Snap snap) {
        switch (snap.getType()) {
            case 1:
            case 4:
            case 6:
                return snap.getText_content() == null ? "" : TextUtils.htmlEncode(snap.getText_content());
            case 2:
            case 8:
                return context.getString(R.string.summa_string_snap_picture);
            case 0:
                return context.getString(R.string.summa_string_snap_video);
            case 5:
                return context.getString(R.string.summa_string_snap_voice);
            case 10:
                return context.getString(R.string.summa_string_snap_location);
            case 9:
                return context.getString(R.string.summa_string_snap_sticker);
            case 3:
                return context.getString(R.string.summa_string_snap_party);
            default:
                return "";
        }
    }

    /** A box is listed once it has a message or a draft; pinned boxes always are. */
    public boolean showChatBox() {
        return lastSnap != null || !TextUtils.isEmpty(latestMsg) || weight > 0;
    }

    /** The unread count as shown on the badge: "99+" above 99. */
    public String getUnreadStr() {
        return unread_count > 99 ? "99+" : String.valueOf(unread_count);
    }

    public Snap getLastSnap() {
        return lastSnap;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdditional_info() {
        return this.additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public long getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUnread_count() {
        return this.unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean getMuted() {
        return this.muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public List<User> getUsers() {
        return this.users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON form, which the creator parses back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ChatBox> CREATOR = new Creator<ChatBox>() {
        @Override
        public ChatBox createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ChatBox.class);
        }

        @Override
        public ChatBox[] newArray(int size) {
            return new ChatBox[size];
        }
    };

    /** Stores the users as JSON text. */
    public static class UserListConverter implements PropertyConverter<List<User>, String> {
        @Override
        public List<User> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null
                    : new Gson().<List<User>>fromJson(databaseValue, new TypeToken<List<User>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<User> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
