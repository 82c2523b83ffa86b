package observer;

import android.util.Log;

import com.belmenix.http.rsp.CommonRsp;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one HTTP call. Every response reaches onSuccess, which hands it on to onResponse and
 * then onResult, so a subclass overriding any one of the three is called once per response; the
 * callers check the response code themselves. A transport error reaches onFailure with its message.
 * onEnd runs last in both cases.
 */
public abstract class HttpObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "HttpObserver";

    @Override
    public void onStart() {
    }

    public void onSuccess(T t) {
        onResponse(t);
    }

    public void onResponse(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    public void onFailure(String msg) {
        Log.w(TAG, "request failed: " + msg);
    }

    public void onEnd() {
    }

    /**
     * True when there is no response or its code is not 0.
     */
    public boolean isError(CommonRsp<?> rsp) {
        return rsp == null || rsp.getCode() != 0;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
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
