package common;

import functions.TaskSupplier;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class RxUtils {
    /**
     * Runs the task once on the scheduler; disposing the result cancels it if it has not run yet.
     */
    public static Disposable schedule(TaskSupplier task, Scheduler scheduler) {
        return scheduler.scheduleDirect(task);
    }
}
