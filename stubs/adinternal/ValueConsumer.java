// Ads SDK stand-in (stubs/): takes one value.
package adinternal;

public interface ValueConsumer {
    void accept(Object value);
}
