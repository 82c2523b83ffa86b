package com.belmenix.summa.data;

/**
 * Push of a gift sent during a call.
 */
public class ChatCallGiftPSH {
}
