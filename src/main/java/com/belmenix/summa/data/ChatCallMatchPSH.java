package com.belmenix.summa.data;

/**
 * Push of a random match: the call set up with the matched user.
 */
public class ChatCallMatchPSH {
    private ChatCall call;
    private User match_user;

    public ChatCall getCall() {
        return call;
    }

    public User getMatch_user() {
        return match_user;
    }
}
