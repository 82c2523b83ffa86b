/*
 * Repeatedly asks the shared TCP connection manager to reconnect. start() subscribes to an
 * interval that fires at once and then every five seconds, and each tick runs reconnect() on the
 * io scheduler. start() first disposes any earlier subscription, so calling it again restarts the
 * schedule with a single timer, and stop() disposes the subscription and clears the reference.
 */
package com.belmenix.summa

import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.socket.TcpConnectionManager
import io.reactivex.disposables.Disposable
import observers.SimpleObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SocketHeartbeatTimer {
    private var timerDisposable: Disposable? = null

    fun start() {
        CommonUtils.disposeQuietly(timerDisposable)
        timerDisposable =
            Observable.interval(0, 5, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribeWith(HeartbeatObserver())
    }

    fun stop() {
        CommonUtils.disposeQuietly(timerDisposable)
        timerDisposable = null
    }

    private class HeartbeatObserver : SimpleObserver<Long>() {
        fun tick(time: Long) {
            TcpConnectionManager.getInstance().reconnect()
        }

        override fun onNext(t: Long) {
            tick(t)
        }

        /**
         * onError and onComplete do nothing, so if the stream ever terminates, ticks stop until
         * start() is called again.
         */
        override fun onError(t: Throwable) {
        }

        override fun onComplete() {
        }
    }

    companion object {
        @JvmStatic
        val instance: SocketHeartbeatTimer by lazy { SocketHeartbeatTimer() }
    }
}
