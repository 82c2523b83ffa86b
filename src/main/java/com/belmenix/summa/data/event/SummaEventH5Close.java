package com.belmenix.summa.data.event;

/**
 * Posted when a web page closed, with the code it closed with (1 = go on).
 */
public class SummaEventH5Close {
    private final int code;

    public SummaEventH5Close(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
