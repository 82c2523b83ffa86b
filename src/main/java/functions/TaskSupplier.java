package functions;

/**
 * A piece of work to run once on a scheduler.
 */
public interface TaskSupplier extends Runnable {
}
