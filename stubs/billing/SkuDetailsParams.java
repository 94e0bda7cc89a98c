// Store billing library stand-in (stubs/): parameters of the old SKU details query, which the
// stand-in store does not serve.
package billing;

public final class SkuDetailsParams {
}
