// Ads SDK stand-in (stubs/): reports exceptions.
package adinternal;

public interface ExceptionReporter {
    void reportException(Throwable throwable, String message);
}
