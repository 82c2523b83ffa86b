package com.belmenix.summa.data;

/**
 * An order kept locally until the server confirms it: its id, when it was placed (ms) and the
 * package bought.
 */
public class PayCheckOrder {
    private Long id;
    private long time;
    private int foodsIds;

    public PayCheckOrder() {
    }

    public PayCheckOrder(Long id, long time, int foodsIds) {
        this.id = id;
        this.time = time;
        this.foodsIds = foodsIds;
    }

    public Long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getFoodsIds() {
        return foodsIds;
    }
}
