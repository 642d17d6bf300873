/*
 * A plain counter raised by one on each expiry, with no synchronization.
 */
package measurement;

/** Counts the sessions that expired. */
public final class SessionTracker {
    public int expiredSessions;

    public void onSessionExpired() {
        expiredSessions++;
    }
}
