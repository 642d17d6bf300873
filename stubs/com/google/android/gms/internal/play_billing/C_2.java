// Stand-in for the part of the billing library that this project uses: its immutable list copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class C_2 {
    /** An immutable copy of the list. */
    public static List s(ArrayList list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
