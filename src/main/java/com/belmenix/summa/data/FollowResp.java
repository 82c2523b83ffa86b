package com.belmenix.summa.data;

/**
 * Answer of a follow or unfollow: the follow state now (0 = not followed).
 */
public class FollowResp {
    private int follow;

    public int getFollow() {
        return follow;
    }
}
