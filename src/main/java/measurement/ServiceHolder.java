/*
 * Records the thread that built it. checkOnWorkerThread compares the current thread with it by
 * identity, and checkInitialized requires services to be set; both throw IllegalStateException.
 */
package measurement;

/** Holds the services, which are used only on the worker thread: the thread that made it. */
public final class ServiceHolder {
    public AppServices services;
    /**
     * Captured at construction, so whichever thread creates the holder becomes the only thread the
     * check accepts.
     */
    private final Thread worker = Thread.currentThread();

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (services == null) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
