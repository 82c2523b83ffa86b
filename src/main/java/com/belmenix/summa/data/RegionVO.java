/*
 * Describes one region tab by name, VIP-only flag and region code, passed between components as a
 * Parcelable written field by field. Equality and hashing use only region_code. Two tabs with the
 * same code but different names or flags are therefore equal, and a set or map of them keeps one
 * entry per code.
 */
package com.belmenix.summa.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A region tab of the discover page; some are for VIP users only. Two regions are equal when
 * their codes are.
 */
public class RegionVO implements Parcelable {
    private String name;
    private boolean vip_only;
    private String region_code;

    public RegionVO() {
    }

    /**
     * Reads in the same order writeToParcel writes: name, the flag as one byte, then the code.
     * Changing one order without the other shifts every field.
     */
    protected RegionVO(Parcel in) {
        name = in.readString();
        vip_only = in.readByte() != 0;
        region_code = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegionVO)) return false;
        return TextUtils.equals(region_code, ((RegionVO) o).region_code);
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, matching equals, where TextUtils.equals counts two null codes
        // as equal.
        return region_code == null ? 0 : region_code.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (vip_only ? 1 : 0));
        dest.writeString(region_code);
    }

    public static final Creator<RegionVO> CREATOR = new Creator<RegionVO>() {
        @Override
        public RegionVO createFromParcel(Parcel in) {
            return new RegionVO(in);
        }

        @Override
        public RegionVO[] newArray(int size) {
            return new RegionVO[size];
        }
    };

    public String getName() {
        return name;
    }

    public boolean isVipOnly() {
        return vip_only;
    }

    public String getRegion_code() {
        return region_code;
    }
}
