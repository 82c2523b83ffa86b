package upload;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of an upload (or download). Each event reaches onEvent, which hands it to onUploadEvent;
 * that sends a done event (status 2) to onSuccess and onUploadSuccess and any other to onProgress,
 * so a subclass overriding any one of these is called once per event. An error reaches onError,
 * then onFailure with its message and onEnd; completion reaches onEnd.
 */
public abstract class UploadCallback extends DisposableObserver<UploadEvent> {
    private static final String TAG = "UploadCallback";

    public void onEvent(UploadEvent event) {
        onUploadEvent(event);
    }

    public void onUploadEvent(UploadEvent event) {
        if (event != null && event.getStatus() == UploadEvent.STATUS_SUCCESS) {
            onSuccess(event);
        } else {
            onProgress(event);
        }
    }

    public void onProgress(UploadEvent event) {
    }

    public void onSuccess(UploadEvent event) {
        onUploadSuccess(event);
    }

    public void onUploadSuccess(UploadEvent event) {
    }

    public void onFailure(String msg) {
        Log.w(TAG, "upload failed: " + msg);
    }

    public void onEnd() {
    }

    @Override
    public void onNext(UploadEvent event) {
        onEvent(event);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }
}
