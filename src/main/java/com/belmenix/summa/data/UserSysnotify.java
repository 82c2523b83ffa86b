package com.belmenix.summa.data;

/**
 * A system notice of the user.
 */
public class UserSysnotify {
    private SysNotify sys_notify;

    public SysNotify getSys_notify() {
        return sys_notify;
    }

    /**
     * A system notice: its server and local ids, when it was published (ms), and its content,
     * which has a snap type like a chat message.
     */
    public static class SysNotify {
        private long notify_id;
        private long local_id;
        private long publish_time;
        private int type;
        private String content;

        /** The notice as a chat message, for the message list preview. */
        public Snap toSnap() {
            Snap snap = new Snap();
            snap.setId(notify_id);
            snap.setLocal_id(local_id);
            snap.setType(type);
            snap.setText_content(content);
            snap.setCreate_time(publish_time);
            return snap;
        }

        public long getNotify_id() {
            return notify_id;
        }

        public long getLocal_id() {
            return local_id;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
