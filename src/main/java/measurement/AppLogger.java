/*
 * Writes messages to the Android log under the tag fixed at construction. The verbose channel is
 * an inner class, so it reads that tag.
 */
package measurement;

import android.util.Log;

/** Logs under one tag. */
public final class AppLogger {
    private final String tag;
    public final Channel verbose = new Channel();

    public AppLogger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Writes at VERBOSE. */
    public final class Channel {
        public void log(String message) {
            Log.v(tag, message);
        }

        public void logValue(String message, Object value) {
            // Appends the value after a colon and a space, so logValue("id", 90) logs "id: 90",
            // and a null value prints as null.
            log(message + ": " + value);
        }
    }
}
