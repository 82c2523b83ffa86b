package com.belmenix.summa.data;

/**
 * The newest system notice for the message list: its title, how many are unread, when the last
 * one came (ms) and the notice itself.
 */
public class SysNotifyLatestInfo {
    private String title;
    private String show_title;
    private int unread_count;
    private long update_time;
    private UserSysnotify.SysNotify sys_notify;

    public SysNotifyLatestInfo() {
    }

    public SysNotifyLatestInfo(String title, long updateTime) {
        this.title = title;
        this.update_time = updateTime;
    }

    public SysNotifyLatestInfo(String title, int unreadCount, long updateTime) {
        this.title = title;
        this.unread_count = unreadCount;
        this.update_time = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getShowTitle() {
        return show_title;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public UserSysnotify.SysNotify getSys_notify() {
        return sys_notify;
    }
}
