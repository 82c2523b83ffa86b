package common;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of the purchase receipt uploads; the answers are only logged.
 */
public class ReceiptObserver extends DisposableObserver<Object> {
    private static final String TAG = "ReceiptObserver";

    @Override
    public void onNext(Object rsp) {
        Log.d(TAG, "receipt uploaded: " + rsp);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "receipt upload failed", e);
    }

    @Override
    public void onComplete() {
    }
}
