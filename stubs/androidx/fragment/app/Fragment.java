// Stand-in for the fragment library's Fragment: the app's fragment overrides what it needs.
package androidx.fragment.app;

public class Fragment {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
