package com.belmenix.summa.data;

import com.auvchat.proto.club9.Club9Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a match request: avatar URLs to show while matching and how many users are waiting.
 */
public class ChatCallMatchRsp {
    private List<String> randomAvatars;
    private int waitCount;

    public static ChatCallMatchRsp fromProtoObj(Club9Call.ChatCallMatchRsp rsp) {
        if (rsp == null) {
            return null;
        }
        ChatCallMatchRsp match = new ChatCallMatchRsp();
        match.randomAvatars = new ArrayList<>(rsp.getRandomAvatarsList());
        match.waitCount = rsp.getWaitCount();
        return match;
    }

    public List<String> getRandomAvatars() {
        return randomAvatars;
    }

    public int getWaitCount() {
        return waitCount;
    }
}
