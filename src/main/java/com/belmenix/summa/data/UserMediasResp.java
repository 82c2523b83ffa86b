package com.belmenix.summa.data;

import java.util.List;

/**
 * The user's own pictures and videos.
 */
public class UserMediasResp {
    private List<UserProfileMedia> pic_video_list;

    public List<UserProfileMedia> getPic_video_list() {
        return pic_video_list;
    }
}
