// Ads SDK stand-in (stubs/): makes mediation adapters; the stand-in has none.
package adinternal;

public final class AdapterFactory {
}
