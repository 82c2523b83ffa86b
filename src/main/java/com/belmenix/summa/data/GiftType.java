package com.belmenix.summa.data;

import java.util.List;

/**
 * A tab of the gift panel and its gifts.
 */
public class GiftType {
    private List<Gift> gifts;

    public List<Gift> getGiftList() {
        return gifts;
    }

    public List<Gift> getGifts() {
        return gifts;
    }
}
