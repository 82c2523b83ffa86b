package com.belmenix.summa.data;

import com.auvchat.proto.club9.Club9Call;
import com.belmenix.summa.SummaApplication;

/**
 * A video or voice call. status: 0 new (ringing), 1 incoming, 2-3 connecting or ongoing, 4 and above
 * ended (bye_reason tells why). media 2 is a video call. meCalling is true when the current user placed
 * the call.
 */
public class ChatCall {
    private long id;
    private long chat_id;
    private int media;
    private int status;
    private long subscriber_id;
    private int bye_reason;
    private boolean is_induce;
    private int source_type;
    private long from;
    private boolean meCalling;

    public static final int MEDIA_VIDEO = 2;

    public ChatCall() {
    }

    public ChatCall(long id) {
        this.id = id;
    }

    /** The call as the server sent it; meCalling when the signed-in user is its caller. */
    public ChatCall(Club9Call.ChatCall call) {
        this.id = call.getId();
        this.chat_id = call.getChatId();
        this.media = call.getMedia();
        this.status = call.getStatus();
        this.subscriber_id = call.getSubscriberId();
        this.bye_reason = call.getByeReason();
        this.is_induce = call.getIsInduce();
        this.source_type = call.getSourceType();
        this.from = call.getFrom();
        this.meCalling = from != 0 && from == SummaApplication.getInstance().getUid();
    }

    /** Null for a missing call (no id). */
    public static ChatCall fromProtoObj(Club9Call.ChatCall call) {
        if (call == null || call.getId() == 0) {
            return null;
        }
        return new ChatCall(call);
    }

    public boolean isEnd() {
        return status >= 4;
    }

    public boolean hasVideo() {
        return media == MEDIA_VIDEO;
    }

    public long getId() {
        return id;
    }

    public long getChat_id() {
        return chat_id;
    }

    public int getMedia() {
        return media;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSubscriber_id() {
        return subscriber_id;
    }

    public int getBye_reason() {
        return bye_reason;
    }

    public boolean getIs_induce() {
        return is_induce;
    }

    public int getSource_type() {
        return source_type;
    }

    public long getFrom() {
        return from;
    }

    public boolean isMeCalling() {
        return meCalling;
    }

    public void setMeCalling(boolean meCalling) {
        this.meCalling = meCalling;
    }
}
