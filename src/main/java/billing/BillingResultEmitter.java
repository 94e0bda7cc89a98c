package billing;

public final class BillingResultEmitter implements ResultListener {
    public final t9.p_2<BillingResult> resultSink;

    public BillingResultEmitter(t9.p_2<BillingResult> resultSink) {
        this.resultSink = resultSink;
    }

    /**
     * Forwards each result to the sink unchanged.
     */
    public final void onResult(BillingResult result) {
        resultSink.n(result);
    }
}
