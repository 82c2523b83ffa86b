package com.belmenix.summa.data;

import java.util.List;

/**
 * Answer of a match request: avatar URLs to show while matching and how many users are waiting.
 */
public class ChatCallMatchRsp {
    private List<String> randomAvatars;
    private int waitCount;

    public List<String> getRandomAvatars() {
        return randomAvatars;
    }

    public int getWaitCount() {
        return waitCount;
    }
}
