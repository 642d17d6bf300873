// Stand-in for the fragment library's store of active fragments.
package androidx.fragment.app;

import java.util.HashMap;

public class FragmentStore {
    /** The active fragments by id. */
    public final HashMap<String, Fragment> active = new HashMap<>();

    /** The active fragment with that id, or null. */
    public Fragment findFragmentByWho(String who) {
        // Checks top-level ids only, unlike the fragment library, which also searches each active
        // fragment's children.
        return active.get(who);
    }
}
