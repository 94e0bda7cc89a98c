// Ads SDK stand-in (stubs/): reports a sample of exceptions.
package adinternal;

public interface SampledExceptionReporter {
    void reportSampledException(Throwable throwable, String message, float sampleRate);
}
