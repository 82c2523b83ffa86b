/*
 * Copies a protobuf gift-request push into final fields: the call, the asking user and the
 * requested gift, wrapped in a Gift. None of these fields change after construction.
 */
package com.belmenix.summa.data;

import com.auvchat.proto.club9.Club9Call;

/**
 * Push of a call partner asking for a gift.
 */
public class ChatBegGiftPSH {
    private final long call_id;
    private final long from_uid;
    private final Gift gift;

    public ChatBegGiftPSH(Club9Call.BegGiftPSH psh) {
        this.call_id = psh.getCallId();
        this.from_uid = psh.getFromUid();
        this.gift = new Gift(psh.getGift());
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
}
