// Stand-in for JiaoZiVideoPlayer (cn.jzvd, not served): the one shared media player, its data
// source and the texture view it draws into.
package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class JZMediaManager implements TextureView.SurfaceTextureListener {

    private static JZMediaManager manager;

    static JZResizeTextureView textureView;
    private static Object[] dataSourceObjects;
    private static Object currentDataSource;

    public int positionInList = -1;
    public JZMediaSystem jzMediaInterface = new JZMediaSystem();
    int currentVideoWidth;
    int currentVideoHeight;

    public static JZMediaManager instance() {
        if (manager == null) {
            manager = new JZMediaManager();
        }
        return manager;
    }

    public static void setDataSource(Object[] dataSourceObjects) {
        JZMediaManager.dataSourceObjects = dataSourceObjects;
    }

    public static void setCurrentDataSource(Object currentDataSource) {
        JZMediaManager.currentDataSource = currentDataSource;
    }

    /** Starts preparing the current data source; the old one is released first. */
    void prepare() {
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        jzMediaInterface.prepare(currentDataSource);
    }

    void releaseMediaPlayer() {
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        jzMediaInterface.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The library keeps the first surface texture and starts preparing only once it is
        // available. Here preparing starts from onStatePreparing, and this only attaches the
        // surface.
        jzMediaInterface.setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        jzMediaInterface.setSurface(null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
