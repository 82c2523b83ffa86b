package com.belmenix.summa.data;

/**
 * Push of a call partner asking for a gift.
 */
public class ChatBegGiftPSH {
}
