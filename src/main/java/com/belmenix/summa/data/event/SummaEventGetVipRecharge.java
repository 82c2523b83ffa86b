package com.belmenix.summa.data.event;

/**
 * Posted after a VIP purchase, so VIP-dependent screens refresh.
 */
public class SummaEventGetVipRecharge {
}
