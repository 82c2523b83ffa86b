/*
 * Holds one gift's id, name, icon, animation and coin figures. Gson fills it from JSON, or it is
 * copied from a protocol Gift message, and it is passed between Android components as a
 * Parcelable. The parcel holds a single JSON string: writeToParcel serializes the fields with Gson
 * and CREATOR parses that string back. The two sides stay in step as long as Gson can handle every
 * field.
 */
package com.belmenix.summa.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * A gift that can be sent: its price in coins, the value the receiver gets and its animation.
 */
public class Gift implements Parcelable {
    private long id;
    private int min_duration;
    private int max_duration;
    private String name;
    private String icon;
    private int animation_type;
    private String animation_url;
    private float price;
    private float value;

    public Gift() {
    }

    /**
     * Copies seven fields from the protocol message. min_duration and max_duration are not read
     * from it and stay 0, so only a Gson-built gift carries them.
     */
    public Gift(com.auvchat.proto.club9.Club9Object.Gift gift) {
        this.id = gift.getId();
        this.name = gift.getName();
        this.icon = gift.getIcon();
        this.animation_type = gift.getAnimationType();
        this.animation_url = gift.getAnimationUrl();
        this.price = gift.getPrice();
        this.value = gift.getValue();
    }

    public long getId() {
        return id;
    }

    public int getMin_duration() {
        return min_duration;
    }

    public int getMax_duration() {
        return max_duration;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getAnimation_type() {
        return animation_type;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public float getPrice() {
        return price;
    }

    public float getValue() {
        return value;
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

    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            // Reads back the one string writeToParcel wrote; Gson builds the object through the
            // no-argument constructor.
            return new Gson().fromJson(in.readString(), Gift.class);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
