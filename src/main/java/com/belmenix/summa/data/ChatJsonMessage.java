/*
 * Holds the JSON body of a structured chat message. There are no setters and no constructor, so
 * the values come only from JSON parsing, as in CREATOR. Which fields are filled depends on
 * category and type; fields missing from the JSON keep zero or null. For Parcelable, the object
 * travels as its own JSON string: writeToParcel writes it with Gson and CREATOR parses it back, so
 * everything Gson can read survives the round trip.
 */
package com.belmenix.summa.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

import java.util.List;

/**
 * The JSON content of a chat message of type 6. category 9 is a system card, 6 a call record (type 1, 2)
 * or its rating (type 3), 8 a gift; a shared link has a cover, title, source and link_url.
 */
public class ChatJsonMessage implements Parcelable {
    private int category;
    private int type;
    private long user_id;
    private long to_uid;
    private long duration;
    private float consume;
    private int status;
    private float rating;
    /**
     * Each tag together with how often it was chosen. It is null when the JSON has no rating_tags.
     */
    private List<RatingTag> rating_tags;
    private int count;
    private String icon;
    private float price;
    private String cover;
    private String title;
    private String source;
    private String link_url;
    private String content;
    private String animation_url;

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public long getDuration() {
        return duration;
    }

    public float getConsume() {
        return consume;
    }

    public int getStatus() {
        return status;
    }

    public float getRating() {
        return rating;
    }

    public List<RatingTag> getRating_tags() {
        return rating_tags;
    }

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public float getPrice() {
        return price;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getContent() {
        return content;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    /**
     * A rating tag and how often it was given.
     */
    public static class RatingTag {
        private String tag;
        private int count;

        public String getTag() {
            return tag;
        }

        public int getCount() {
            return count;
        }
    }

    @Override
    public int describeContents() {
        // Only a single string is written, with no file descriptors.
        return 0;
    }

    /** Written as its JSON form, which the creator parses back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, nested rating tags included, becomes one string. The flags are not
        // used.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ChatJsonMessage> CREATOR = new Creator<ChatJsonMessage>() {
        @Override
        public ChatJsonMessage createFromParcel(Parcel in) {
            // Reads back the string that writeToParcel wrote. If the parcel holds a null string,
            // Gson returns null instead of an object.
            return new Gson().fromJson(in.readString(), ChatJsonMessage.class);
        }

        @Override
        public ChatJsonMessage[] newArray(int size) {
            return new ChatJsonMessage[size];
        }
    };
}
