// Ads SDK stand-in (stubs/): an option value.
package adinternal;

public final class Option {
    public final int value;

    public Option(int value) {
        this.value = value;
    }
}
