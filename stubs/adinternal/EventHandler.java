// Ads SDK stand-in (stubs/): a handler of events from an ad's javascript.
package adinternal;

public interface EventHandler {
}
