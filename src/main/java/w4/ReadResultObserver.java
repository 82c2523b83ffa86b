package w4;

import io.reactivex.observers.DisposableObserver;

/**
 * Subscribes to the "chat box read" socket request; the answer is ignored.
 */
public class ReadResultObserver extends DisposableObserver<Object> {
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
