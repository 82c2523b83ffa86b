package com.belmenix.summa.data.event;

/**
 * Posted after a free video card was shown to the user.
 */
public class SummaEventExperienceCard {
}
