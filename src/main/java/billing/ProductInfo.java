/*
 * Holds one product's type string, set once at construction and never changed.
 */
package billing;

/** One product asked for, such as subs or inapp. */
public final class ProductInfo {
    public final String productType;

    public ProductInfo(String productType) {
        this.productType = productType;
    }
}
