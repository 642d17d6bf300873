// Stand-in for the fragment library's fragment manager: the pending permission requests and the store.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class FragmentManager {
    /** The pending permission requests, oldest first. */
    public ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    /** The fragment store. */
    public FragmentStore mFragmentStore = new FragmentStore();

    /** A pending permission request. */
    public static class LaunchedFragmentInfo {
        /** The requesting fragment's id. */
        public String mWho;
        /** The request code. */
        public int mRequestCode;

        public LaunchedFragmentInfo(String who, int requestCode) {
            this.mWho = who;
            this.mRequestCode = requestCode;
        }
    }
}
