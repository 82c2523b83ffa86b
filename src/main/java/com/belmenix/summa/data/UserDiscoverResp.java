package com.belmenix.summa.data;

/**
 * Answer of a user's detail page.
 */
public class UserDiscoverResp {
    private UserDiscover discover_detail;

    public UserDiscover getDiscover_detail() {
        return discover_detail;
    }
}
