package com.belmenix.summa.data;

import java.util.List;

/**
 * Answer of the batch order check.
 */
public class BatchPayOrders {
    private List<BatchPayCheckInfo> orders;

    public List<BatchPayCheckInfo> getOrders() {
        return orders;
    }
}
