package utils;

import io.reactivex.CompletableObserver;
import io.reactivex.observers.DisposableObserver;

/**
 * An observer of a stream or a completable that ignores every result.
 */
public class EmptyObserver extends DisposableObserver<Object> implements CompletableObserver {
    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
