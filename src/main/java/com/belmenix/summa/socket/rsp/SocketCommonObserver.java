package com.belmenix.summa.socket.rsp;

import observer.HttpObserver;

/**
 * Observer of one socket request: onSuccess with the reply, or onFailure with the error text;
 * onEnd after either.
 */
public abstract class SocketCommonObserver<T extends SocketRsp> extends HttpObserver<T> {

    @Override
    public abstract void onSuccess(T rsp);
}
