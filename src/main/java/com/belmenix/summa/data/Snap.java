/*
 * Models one chat message both as a greenDAO entity and as a Parcelable. The database row keeps
 * each non-transient field, with the location and image list turned into JSON text by the two
 * nested converters. The parcel instead carries the whole object as one Gson JSON string.
 * updateData copies the stored fields from another instance in place, so code that already holds
 * this object sees the newer values without swapping the reference.
 */
package com.belmenix.summa.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * One chat message ("snap"), stored in the SNAP table (see greendao.SnapDao). type: 1 text, 2 image,
 * 0 video, 5 voice, 9 sticker, 8 several images, 6 JSON content (see ChatJsonMessage), 10 location,
 * 4 notice, 3 party. snap_send_status: 0 sent, 1 sending, 2 failed. is_draft 1 marks the unsent
 * draft of a chat box. A message the server has not taken yet has its local_id as id.
 */
@Entity
public class Snap implements Parcelable {
    @Id
    private long id;
    private long local_id;
    private int type;
    private String text_content;
    private String json_content;
    private long img_id;
    private String img_original_url;
    private int img_width;
    private int img_height;
    private long video_id;
    private String play_url;
    private String cover_url;
    private long voice_id;
    private String voice_url;
    private int voice_duration;
    /**
     * The converter turns the location into JSON text for a String column and back; a null
     * location is stored as SQL null, not as JSON text.
     */
    @Convert(converter = LocationConverter.class, columnType = String.class)
    private Location location;
    /**
     * Stored as one JSON array text through ImageInfoListConverter, so the images of a message
     * live in its own row rather than in a separate table.
     */
    @Convert(converter = ImageInfoListConverter.class, columnType = String.class)
    private List<ImageInfo> multi_images;
    private int snap_send_status;
    private long ownerId;
    private String owner_name;
    private String owner_head;
    private int is_draft;
    private long create_time;
    private long chatbox_id;
    private long space_id;
    private long channel_id;
    private int status;
    private int unread;
    private long replied_snap_id;
    private int highest_role_type;

    /** The other user, on the local card row (type -100) at the top of a chat. */
    @Transient
    private User oppizeUser;
    /** The message this one replies to, when loaded. */
    @Transient
    private Snap replied_snap;

    /** Builds a row as read from the database (SnapDao.readEntity). */
    public Snap(long id, long local_id, int type, String text_content, String json_content, long img_id, String img_original_url, int img_width, int img_height, long video_id, String play_url, String cover_url, long voice_id, String voice_url, int voice_duration, Location location, List<ImageInfo> multi_images, int snap_send_status, long ownerId, String owner_name, String owner_head, int is_draft, long create_time, long chatbox_id, long space_id, long channel_id, int status, int unread, long replied_snap_id, int highest_role_type) {
        // Takes every stored field in declaration order and leaves oppizeUser and replied_snap
        // null. A stored field added to the class must also be added here and in updateData, or
        // rows read from the database and in-place copies will drop it.
        this.id = id;
        this.local_id = local_id;
        this.type = type;
        this.text_content = text_content;
        this.json_content = json_content;
        this.img_id = img_id;
        this.img_original_url = img_original_url;
        this.img_width = img_width;
        this.img_height = img_height;
        this.video_id = video_id;
        this.play_url = play_url;
        this.cover_url = cover_url;
        this.voice_id = voice_id;
        this.voice_url = voice_url;
        this.voice_duration = voice_duration;
        this.location = location;
        this.multi_images = multi_images;
        this.snap_send_status = snap_send_status;
        this.ownerId = ownerId;
        this.owner_name = owner_name;
        this.owner_head = owner_head;
        this.is_draft = is_draft;
        this.create_time = create_time;
        this.chatbox_id = chatbox_id;
        this.space_id = space_id;
        this.channel_id = channel_id;
        this.status = status;
        this.unread = unread;
        this.replied_snap_id = replied_snap_id;
        this.highest_role_type = highest_role_type;
    }

    /**
     * Used by Gson and by code building a new message. Every number starts at 0, so by the class
     * comment's codes a fresh message is type 0 (video) and snap_send_status 0 (sent) until set
     * otherwise.
     */
    public Snap() {
    }

    /** Takes the stored values of a newer copy of the same message. */
    public void updateData(Snap other) {
        // A null other leaves this message unchanged.
        if (other == null) return;
        // id is overwritten too. If this copy held its local_id as id and other holds the server's
        // id, this object now carries the server's id.
        this.id = other.id;
        this.local_id = other.local_id;
        this.type = other.type;
        this.text_content = other.text_content;
        this.json_content = other.json_content;
        this.img_id = other.img_id;
        this.img_original_url = other.img_original_url;
        this.img_width = other.img_width;
        this.img_height = other.img_height;
        this.video_id = other.video_id;
        this.play_url = other.play_url;
        this.cover_url = other.cover_url;
        this.voice_id = other.voice_id;
        this.voice_url = other.voice_url;
        this.voice_duration = other.voice_duration;
        // location and multi_images are copied by reference, so both objects share the same
        // Location and list afterwards; adding an image through one shows in the other.
        this.location = other.location;
        this.multi_images = other.multi_images;
        this.snap_send_status = other.snap_send_status;
        this.ownerId = other.ownerId;
        this.owner_name = other.owner_name;
        this.owner_head = other.owner_head;
        this.is_draft = other.is_draft;
        this.create_time = other.create_time;
        this.chatbox_id = other.chatbox_id;
        this.space_id = other.space_id;
        this.channel_id = other.channel_id;
        this.status = other.status;
        this.unread = other.unread;
        // replied_snap_id is copied but the transient replied_snap is not, so a reply loaded
        // earlier stays attached even when the new id points elsewhere. oppizeUser is likewise
        // kept.
        this.replied_snap_id = other.replied_snap_id;
        this.highest_role_type = other.highest_role_type;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocal_id() {
        return this.local_id;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText_content() {
        return this.text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getJson_content() {
        return this.json_content;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }

    public long getImg_id() {
        return this.img_id;
    }

    public void setImg_id(long img_id) {
        this.img_id = img_id;
    }

    public String getImg_original_url() {
        return this.img_original_url;
    }

    public void setImg_original_url(String img_original_url) {
        this.img_original_url = img_original_url;
    }

    public int getImg_width() {
        return this.img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return this.img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public long getVideo_id() {
        return this.video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getPlay_url() {
        return this.play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getCover_url() {
        return this.cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public long getVoice_id() {
        return this.voice_id;
    }

    public void setVoice_id(long voice_id) {
        this.voice_id = voice_id;
    }

    public String getVoice_url() {
        return this.voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getVoice_duration() {
        return this.voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public Location getLocation() {
        return this.location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<ImageInfo> getMulti_images() {
        return this.multi_images;
    }

    public void setMulti_images(List<ImageInfo> multi_images) {
        this.multi_images = multi_images;
    }

    public int getSnap_send_status() {
        return this.snap_send_status;
    }

    public void setSnap_send_status(int snap_send_status) {
        this.snap_send_status = snap_send_status;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwner_name() {
        return this.owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_head() {
        return this.owner_head;
    }

    public void setOwner_head(String owner_head) {
        this.owner_head = owner_head;
    }

    public int getIs_draft() {
        return this.is_draft;
    }

    public void setIs_draft(int is_draft) {
        this.is_draft = is_draft;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getChatbox_id() {
        return this.chatbox_id;
    }

    public void setChatbox_id(long chatbox_id) {
        this.chatbox_id = chatbox_id;
    }

    public long getSpace_id() {
        return this.space_id;
    }

    public void setSpace_id(long space_id) {
        this.space_id = space_id;
    }

    public long getChannel_id() {
        return this.channel_id;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnread() {
        return this.unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getReplied_snap_id() {
        return this.replied_snap_id;
    }

    public void setReplied_snap_id(long replied_snap_id) {
        this.replied_snap_id = replied_snap_id;
    }

    public int getHighest_role_type() {
        return this.highest_role_type;
    }

    public void setHighest_role_type(int highest_role_type) {
        this.highest_role_type = highest_role_type;
    }

    /**
     * greenDAO does not store this field, but Gson still writes it into the parcel, because only
     * Java's transient keyword makes Gson skip a field.
     */
    public User getOppizeUser() {
        return oppizeUser;
    }

    public void setOppizeUser(User oppizeUser) {
        this.oppizeUser = oppizeUser;
    }

    /**
     * When set, the whole replied message is written nested inside this message's parcel JSON, and
     * so is any reply it holds in turn.
     */
    public Snap getReplied_snap() {
        return replied_snap;
    }

    public void setReplied_snap(Snap replied_snap) {
        this.replied_snap = replied_snap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON form, which the creator parses back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The greenDAO-transient oppizeUser and replied_snap are included in the JSON, so a
        // parcelled message keeps its card user and loaded reply.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Snap> CREATOR = new Creator<Snap>() {
        @Override
        public Snap createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Snap.class);
        }

        @Override
        public Snap[] newArray(int size) {
            return new Snap[size];
        }
    };

    /** Stores a location as JSON text. */
    public static class LocationConverter implements PropertyConverter<Location, String> {
        @Override
        public Location convertToEntityProperty(String databaseValue) {
            // A null column gives a null location. Non-null text must be JSON for a Location, or
            // Gson throws while the row is read.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, Location.class);
        }

        @Override
        public String convertToDatabaseValue(Location entityProperty) {
            // Null is written as SQL null rather than the text null, so reading it back takes the
            // null branch above.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores the image list as JSON text. */
    public static class ImageInfoListConverter implements PropertyConverter<List<ImageInfo>, String> {
        @Override
        public List<ImageInfo> convertToEntityProperty(String databaseValue) {
            // The TypeToken keeps the element type ImageInfo. With a plain List.class, Gson would
            // build generic maps instead of ImageInfo objects.
            return databaseValue == null ? null
                    : new Gson().<List<ImageInfo>>fromJson(databaseValue, new TypeToken<List<ImageInfo>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ImageInfo> entityProperty) {
            // An empty list is stored as the text [] and read back as an empty list, while null
            // stays null, so the two cases remain distinct.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
