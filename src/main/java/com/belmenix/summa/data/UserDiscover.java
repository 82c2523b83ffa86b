package com.belmenix.summa.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's detail page: the user and their pictures and videos.
 */
public class UserDiscover {
    private User user;
    private List<UserProfileMedia> pic_video_list;

    /** The pictures and videos of a media list, in order; null gives an empty list. */
    public static List<UserProfileMedia> getUserProfileMediaList(List<UserProfileMedia> medias) {
        List<UserProfileMedia> list = new ArrayList<>();
        if (medias == null) return list;
        for (UserProfileMedia media : medias) {
            if (media != null && (media.isImage() || media.isVideo())) {
                list.add(media);
            }
        }
        return list;
    }

    public User getUser() {
        return user;
    }

    public List<UserProfileMedia> getPic_video_list() {
        return pic_video_list;
    }
}
