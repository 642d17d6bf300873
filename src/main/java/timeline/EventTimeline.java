/*
 * Lets a caller ask a cue list for its size, the index of the next cue after a time, and the cues
 * in effect at a time.
 */
package timeline;

import java.util.List;

/** A timeline of cues: how many there are, and which apply at a time. */
public interface EventTimeline {
    int getSize();

    int getNextEventTimeIndex(long time);

    long requireZero(int index);

    List getEntries(long time);
}
