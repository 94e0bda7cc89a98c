// Ads SDK stand-in (stubs/): the size of an ad to load.
package adclient;

public final class AdSizeParcel {
    public final String format;

    private AdSizeParcel(String format) {
        this.format = format;
    }

    public static AdSizeParcel appOpen() {
        return new AdSizeParcel("app_open");
    }
}
