// Stand-in for the MBridge ad SDK (not served): only the members this app's files call.
package com.mbridge.msdk.video.module;

public class MBridgeContainerView {
    private H5EndCardView endCardView;

    public H5EndCardView getH5EndCardView() {
        return endCardView;
    }

    /** The end card shown after the video; it keeps the last volume it was told. */
    public static class H5EndCardView {
        public double volume;

        public void volumeChange(double volume) {
            this.volume = volume;
        }
    }
}
