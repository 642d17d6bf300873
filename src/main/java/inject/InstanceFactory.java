package inject;

import support.ValueSupplier;

/** Gives an instance. */
public interface InstanceFactory extends ValueSupplier {
}
