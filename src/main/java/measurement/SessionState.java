/*
 * Keeps the session fields in atomics so more than one thread can read and set them. The timeout
 * defaults to 30 minutes.
 */
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** The current session, and whether a new one is pending. */
public final class SessionState {
    /**
     * 30 * 60 * 1000L is 1,800,000 ms; the L makes the product long.
     */
    public long sessionTimeout = 30 * 60 * 1000L;
    public final AtomicBoolean startNewSession = new AtomicBoolean();
    public final AtomicLong lastSessionTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    /** The first-open referrer. */
    public final AtomicReference<String> ffr = new AtomicReference<>();

    public boolean isSessionExpired(long now) {
        // The comparison is strictly greater. With a last time of 0 and the default timeout, now =
        // 1,800,000 is not expired, but 1,800,001 is.
        return now - lastSessionTime.get() > sessionTimeout;
    }
}
