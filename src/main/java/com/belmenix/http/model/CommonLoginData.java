package com.belmenix.http.model;

import com.belmenix.summa.data.User;

/**
 * What a login or sign-up answers with: the user, and the session and secret key that sign the
 * later requests.
 */
public class CommonLoginData {
    private User user;
    private String session;
    private String secret;

    public User getUser() {
        return user;
    }

    public String getSession() {
        return session;
    }

    public String getSecret() {
        return secret;
    }
}
