/*
 * A ValueSupplier whose get always returns the same context object given at construction.
 */
package provider;

import android.content.Context;

import support.ValueSupplier;

/** Gives the application's context. */
public final class ContextProvider implements ValueSupplier {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
