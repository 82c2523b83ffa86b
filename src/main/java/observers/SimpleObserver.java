package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that ignores everything it is sent (a request whose answer nobody needs);
 * subclasses override what they need.
 */
public class SimpleObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
