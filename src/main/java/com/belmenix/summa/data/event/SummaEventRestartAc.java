package com.belmenix.summa.data.event;

/**
 * Posted to restart a screen, given by its class.
 */
public class SummaEventRestartAc {
    private final Class<?> className;

    public SummaEventRestartAc(Class<?> className) {
        this.className = className;
    }

    public Class<?> getClassName() {
        return className;
    }
}
