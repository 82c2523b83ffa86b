package com.belmenix.summa.data;

/**
 * Answer of the live gift list.
 */
public class GiftsResp {
}
