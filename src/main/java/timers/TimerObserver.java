package timers;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of the ticks of an interval timer; disposing it stops the timer.
 */
public abstract class TimerObserver<T> extends DisposableObserver<T> {
}
