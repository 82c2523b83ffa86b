package com.belmenix.summa.data.event;

import com.belmenix.summa.data.Gift;

/**
 * Posted when a gift was picked in the gift panel.
 */
public class SummaEventSendGift {
    private final Gift gift;

    public SummaEventSendGift(Gift gift) {
        this.gift = gift;
    }

    public Gift getGift() {
        return gift;
    }
}
