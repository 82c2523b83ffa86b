package com.belmenix.summa.data;

/**
 * Answer of the do-not-disturb switch.
 */
public class DisturbResp {
}
