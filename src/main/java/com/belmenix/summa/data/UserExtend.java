package com.belmenix.summa.data;

/**
 * More about a user: the online state and the profile details.
 */
public class UserExtend {
    private OnlineStatus online_status;
    private Profile profile;

    public OnlineStatus getOnline_status() {
        return online_status;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Profile details: age, how many users follow the user, and the country.
     */
    public static class Profile {
        private int age;
        private long followed_count;
        private ProfileRegion country_region;

        public int getAge() {
            return age;
        }

        public long getFollowed_count() {
            return followed_count;
        }

        public ProfileRegion getCountry_region() {
            return country_region;
        }
    }
}
