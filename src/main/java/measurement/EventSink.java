/*
 * Records user properties and events in two public ArrayLists, appending one four-element array
 * per call with no check or limit.
 */
package measurement;

import java.util.ArrayList;
import java.util.List;

/** Keeps the user properties and events it is given, in order, each as {time, value, origin, name}. */
public final class EventSink {
    public final List<Object[]> userProperties = new ArrayList<>();
    public final List<Object[]> events = new ArrayList<>();

    public void setUserProperty(long time, Object value, String origin, String name) {
        // The long time is autoboxed to a Long inside the array.
        userProperties.add(new Object[] {time, value, origin, name});
    }

    public void logEvent(long time, Object params, String origin, String name) {
        events.add(new Object[] {time, params, origin, name});
    }
}
