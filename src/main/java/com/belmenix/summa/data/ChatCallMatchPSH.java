/*
 * Turns a protobuf match push into a ChatCall and, when the push names one, a User with only uid,
 * nickname, avatar and gender set.
 */
package com.belmenix.summa.data;

import com.auvchat.proto.club9.Club9Call;

/**
 * Push of a random match: the call set up with the matched user.
 */
public class ChatCallMatchPSH {
    private ChatCall call;
    private User match_user;

    public ChatCallMatchPSH(Club9Call.ChatCallMatchPSH psh) {
        // The ChatCall constructor also sets meCalling when the signed-in user placed the call.
        this.call = new ChatCall(psh.getCall());
        // Without a match user in the push, match_user stays null, so callers must check it.
        if (psh.hasMatchUser()) {
            match_user = new User();
            match_user.setUid(psh.getMatchUser().getUid());
            match_user.setNick_name(psh.getMatchUser().getNickName());
            match_user.setAvatar_url(psh.getMatchUser().getAvatarUrl());
            match_user.setGender(psh.getMatchUser().getGender());
        }
    }

    public ChatCall getCall() {
        return call;
    }

    public User getMatch_user() {
        return match_user;
    }
}
