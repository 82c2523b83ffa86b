package com.belmenix.summa.data;

import java.util.List;

/**
 * A comment on a user: who wrote it and the tags given.
 */
public class UserComment {
    private String avatar_url;
    private String nick_name;
    private List<String> tags;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<String> getTags() {
        return tags;
    }
}
