package com.belmenix.summa.data.event;

/**
 * Posted to close every screen and go back to the main page (logout, crash restart).
 */
public class SummaEventAppBackToMainPage {
}
