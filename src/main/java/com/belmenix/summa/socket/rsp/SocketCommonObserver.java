package com.belmenix.summa.socket.rsp;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one socket request: onSuccess with the reply, or onFailure with the error text;
 * onEnd after either.
 */
public abstract class SocketCommonObserver<T extends SocketRsp> extends DisposableObserver<T> {

    public abstract void onSuccess(T rsp);

    public void onFailure(String msg) {
    }

    public void onEnd() {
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
