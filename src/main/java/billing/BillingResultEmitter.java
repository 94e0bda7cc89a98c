/*
 * Turns a single billing result callback into completion of a coroutine CompletableDeferred, so
 * awaiting code resumes with that result.
 */
package billing;

import kotlinx.coroutines.CompletableDeferred;

public final class BillingResultEmitter implements ResultListener {
    public final CompletableDeferred<BillingResult> resultSink;

    public BillingResultEmitter(CompletableDeferred<BillingResult> resultSink) {
        this.resultSink = resultSink;
    }

    public final void onResult(BillingResult result) {
        resultSink.complete(result);
    }
}
