// Stand-in for the fragment library's fragment manager: the pending permission requests and the store.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class P_2 {
    /** The pending permission requests, oldest first. */
    public ArrayDeque<L_2> E = new ArrayDeque<>();
    /** The fragment store. */
    public FragmentStore c = new FragmentStore();
}
