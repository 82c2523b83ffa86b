/*
 * Receives volume values through the d_2.b_2 callback, logs each one, and forwards it to the
 * container's H5 end card only when the container's A reports MRAID.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.tools.q_2;
import com.mbridge.msdk.mbsignalcommon.mraid.d_2;
import com.mbridge.msdk.video.module.MBridgeContainerView;

final class MBTempContainer$6 implements d_2.b_2 {
    final MBTempContainer container;

    MBTempContainer$6(MBTempContainer container) {
        this.container = container;
    }

    @Override
    public final void a(double volume) {
        q_2.d(MBTempContainer.a(), "volume is : " + volume);
        try {
            if (this.container.A.isMraid()) {
                MBridgeContainerView containerView = this.container.f;
                // If the container view or its end card is not there, the volume change is dropped
                // without error.
                if (containerView != null && containerView.getH5EndCardView() != null) {
                    this.container.f.getH5EndCardView().volumeChange(volume);
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed so they never propagate to the caller.
            q_2.d(MBTempContainer.a(), e.getMessage());
        }
    }
}
