/*
 * Carries a chat location's name, address and coordinates, filled by Gson, and crosses Android
 * component boundaries as a Parcelable whose whole content is one JSON string. Snap also stores it
 * in a database column as JSON through its LocationConverter, so these fields shape both the
 * parcel and the stored text.
 */
package com.belmenix.summa.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * A place sent in a chat message.
 */
public class Location implements Parcelable {
    private String name;
    private String address;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            // Keys missing from the JSON keep Java defaults, so an absent coordinate reads as 0.0.
            return new Gson().fromJson(in.readString(), Location.class);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
