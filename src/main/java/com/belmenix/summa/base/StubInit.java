/*
 * Provides a static init hook whose body is empty, so calling it does nothing.
 */
package com.belmenix.summa.base;

public class StubInit {
    public static void init() {
    }
}
