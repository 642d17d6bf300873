// Stand-in for the fragment library's pending permission request.
package androidx.fragment.app;

public class L_2 {
    /** The requesting fragment's id. */
    public String t;
    /** The request code. */
    public int u;

    public L_2(String t, int u) {
        this.t = t;
        this.u = u;
    }
}
