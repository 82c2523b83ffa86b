// Stand-in for the multi-image-selector screens (me.nereo.multi_image_selector, the maker's fork;
// not served): one picture or video to page through. The field names are the ones the app's
// files use.
package me.nereo.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MISImageBean implements Parcelable {

    /** Url or file path of the picture, or of the video when x is set. */
    public String v;
    /** Id of the item it comes from. */
    public long A;
    /** Locked: shown only to VIP users. */
    public boolean B;
    /** Width. */
    public int C;
    /** Height. */
    public int D;
    /** Is a video. */
    public boolean x;
    /** Cover picture url of the video. */
    public String y;

    public MISImageBean() {
    }

    protected MISImageBean(Parcel in) {
        v = in.readString();
        A = in.readLong();
        B = in.readInt() != 0;
        C = in.readInt();
        D = in.readInt();
        x = in.readInt() != 0;
        y = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(v);
        dest.writeLong(A);
        dest.writeInt(B ? 1 : 0);
        dest.writeInt(C);
        dest.writeInt(D);
        dest.writeInt(x ? 1 : 0);
        dest.writeString(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MISImageBean> CREATOR = new Creator<MISImageBean>() {
        @Override
        public MISImageBean createFromParcel(Parcel in) {
            return new MISImageBean(in);
        }

        @Override
        public MISImageBean[] newArray(int size) {
            return new MISImageBean[size];
        }
    };
}
