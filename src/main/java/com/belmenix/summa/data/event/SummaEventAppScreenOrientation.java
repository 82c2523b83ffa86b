package com.belmenix.summa.data.event;

/**
 * Posted when the device turned to another quarter; eventTime is when (ms).
 */
public class SummaEventAppScreenOrientation {
    public final Degree oldOrientation;
    public final Degree currOrientation;
    public final long eventTime = System.currentTimeMillis();

    public SummaEventAppScreenOrientation(Degree oldOrientation, Degree currOrientation) {
        this.oldOrientation = oldOrientation;
        this.currOrientation = currOrientation;
    }

    public enum Degree {
        DEGREES_0, DEGREES_90, DEGREES_180, DEGREES_270;

        /** The quarter for a rotation in degrees (0, 90, 180 or 270; others give DEGREES_0). */
        public static Degree get(int degrees) {
            switch (degrees) {
                case 90:
                    return DEGREES_90;
                case 180:
                    return DEGREES_180;
                case 270:
                    return DEGREES_270;
                default:
                    return DEGREES_0;
            }
        }
    }
}
