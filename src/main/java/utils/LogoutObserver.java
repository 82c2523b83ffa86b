package utils;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of the server logout; the app logs out locally without waiting, so the answer is ignored.
 */
public class LogoutObserver extends DisposableObserver<Object> {
    @Override
    public void onNext(Object rsp) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
