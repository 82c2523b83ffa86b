package com.belmenix.summa.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The orders waiting for a check, by order id.
 */
public class PayCheckOrders {
    private Map<Long, PayCheckOrder> orders = new HashMap<>();

    public Map<Long, PayCheckOrder> getOrders() {
        return orders;
    }
}
