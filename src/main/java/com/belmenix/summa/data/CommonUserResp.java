package com.belmenix.summa.data;

/**
 * Answer of a profile edit: the user as saved.
 */
public class CommonUserResp {
    private User user;

    public User getUser() {
        return user;
    }
}
