package com.belmenix.summa.data;

/**
 * A visitor of the user's profile.
 */
public class UserVisitor {
    private User user;

    public User getUser() {
        return user;
    }
}
