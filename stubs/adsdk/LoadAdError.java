// Ads SDK stand-in (stubs/): an error while loading an ad.
package adsdk;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
