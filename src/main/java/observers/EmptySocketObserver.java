package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * Subscribes to a socket request whose answer nobody needs; ignores it.
 */
public class EmptySocketObserver extends DisposableObserver<Object> {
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
