package com.belmenix.summa.data;

/**
 * Answer of the random avatar list.
 */
public class RandomAvatars {
}
