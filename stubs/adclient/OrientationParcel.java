// Ads SDK stand-in (stubs/): the screen orientation an ad is for.
package adclient;

public final class OrientationParcel {
    public final int orientation;

    public OrientationParcel(int orientation) {
        this.orientation = orientation;
    }
}
