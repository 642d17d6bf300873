/*
 * Bundles the session state, clock, logger and event sink, each made with defaults, along with an
 * enabled flag and a session tracker. All fields except the tracker are public and can be
 * replaced, so the static ensure methods throw IllegalStateException when one has been set to
 * null.
 */
package measurement;

import time.TimeSource;

/** The components that sessions and logging use. */
public final class AppServices {
    public SessionState sessionState = new SessionState();
    public TimeSource clock = new TimeSource();
    public AppLogger logger = new AppLogger("measurement");
    public EventSink eventSink = new EventSink();
    /**
     * Starts true. When it is false, the session code leaves a new session pending instead of
     * logging it, as the tests check.
     */
    public boolean enabled = true;
    /**
     * Unlike the other components, this one is final and reached only through getSessionTracker,
     * so it cannot be swapped.
     */
    private final SessionTracker sessionTracker = new SessionTracker();

    public boolean isEnabled() {
        return enabled;
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    public static void ensureStateInitialized(SessionState state) {
        ensureInitialized(state);
    }

    public static void ensureLoggerInitialized(AppLogger logger) {
        ensureInitialized(logger);
    }

    public static void ensureSinkInitialized(EventSink sink) {
        ensureInitialized(sink);
    }

    /**
     * Checks only for null; the component's own state is not inspected.
     */
    private static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
