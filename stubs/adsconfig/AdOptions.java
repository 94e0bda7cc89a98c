// Ads SDK stand-in (stubs/): ad display options of the old config.
package adsconfig;

public final class AdOptions {
}
