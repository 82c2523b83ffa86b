package com.belmenix.summa.data;

/**
 * One account record: what it was, the amount (negative when spent) and when.
 */
public class UserAccountTrans {
    private long id;
    private String info;
    private float amount;
    private long create_time;
    private Extend extend;

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public float getAmount() {
        return amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public Extend getExtend() {
        return extend;
    }

    /**
     * Details of a record: the gift given, or the call length in seconds.
     */
    public static class Extend {
        private String gift_icon;
        private int duration;

        public String getGift_icon() {
            return gift_icon;
        }

        public int getDuration() {
            return duration;
        }
    }
}
