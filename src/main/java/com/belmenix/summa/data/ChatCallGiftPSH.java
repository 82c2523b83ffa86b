/*
 * Copies a protobuf in-call gift push into final fields: which call it belongs to, who sent it,
 * the gift (wrapped in a Gift) and how many were sent. None of these fields change after
 * construction.
 */
package com.belmenix.summa.data;

import com.auvchat.proto.club9.Club9Call;

/**
 * Push of a gift sent during a call.
 */
public class ChatCallGiftPSH {
    private final long call_id;
    private final long from_uid;
    private final Gift gift;
    private final int count;

    public ChatCallGiftPSH(Club9Call.ChatCallGiftPSH psh) {
        this.call_id = psh.getCallId();
        this.from_uid = psh.getFromUid();
        this.gift = new Gift(psh.getGift());
        // The number of this gift sent in one go, taken as the push gives it.
        this.count = psh.getCount();
    }

    public long getCall_id() {
        return call_id;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public Gift getGift() {
        return gift;
    }

    public int getCount() {
        return count;
    }
}
