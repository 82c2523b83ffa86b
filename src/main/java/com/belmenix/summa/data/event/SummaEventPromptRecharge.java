package com.belmenix.summa.data.event;

/**
 * Posted to prompt the user to recharge; fromType says where from.
 */
public class SummaEventPromptRecharge {
    private final int fromType;

    public SummaEventPromptRecharge(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }
}
