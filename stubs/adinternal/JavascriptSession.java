// Ads SDK stand-in (stubs/): a javascript session of an ad.
package adinternal;

public interface JavascriptSession {
}
