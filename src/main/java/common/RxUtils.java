package common;

import functions.TaskSupplier;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

public class RxUtils {
    /**
     * Runs the task once on the scheduler; disposing the result cancels it if it has not run yet.
     * An exception from the task goes to RxJava's error handler.
     */
    public static Disposable schedule(TaskSupplier task, Scheduler scheduler) {
        return scheduler.scheduleDirect(() -> {
            try {
                task.run();
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            }
        });
    }
}
