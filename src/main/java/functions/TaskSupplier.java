package functions;

/**
 * A piece of work to run once on a scheduler; it may throw.
 */
public interface TaskSupplier {
    void run() throws Exception;
}
