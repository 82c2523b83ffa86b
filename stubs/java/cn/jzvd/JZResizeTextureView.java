// Stand-in for JiaoZiVideoPlayer (cn.jzvd, not served): the texture view the video is drawn into,
// sized to the video's aspect ratio inside its container.
package cn.jzvd;

import android.content.Context;
import android.view.TextureView;

public class JZResizeTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public JZResizeTextureView(Context context) {
        super(context);
    }

    void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fits the video inside the space given, keeping its aspect ratio.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
