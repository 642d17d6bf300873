package time;

/** The clock; callers only check that it is there. */
public final class TimeSource {
}
