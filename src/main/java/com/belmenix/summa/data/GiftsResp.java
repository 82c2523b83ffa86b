package com.belmenix.summa.data;

import java.util.List;

/**
 * Answer of the live gift list: the gift types with their gifts.
 */
public class GiftsResp {
    private List<GiftType> types;

    public List<GiftType> getTypes() {
        return types;
    }
}
