package timeline;

import java.util.List;

/** A timeline of cues: how many there are, and which apply at a time. */
public interface EventTimeline {
    int getSize();

    int sign(long j);

    long requireZero(int i);

    List getEntries(long j);
}
