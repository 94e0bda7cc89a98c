/*
 * Runnable that applies a service timeout, its kind chosen by the taskType given at construction.
 */
package billing;

public final class ClientTask implements Runnable {
  public final Object target;
  public final int taskType;

  public ClientTask(Object target, int taskType) {
    this.taskType = taskType;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.taskType) {
      // For a connection attempt, the client is reset to state 0 with no service before
      // SERVICE_TIMEOUT is delivered through the setup.
      case 0:
        ConnectionSetup connectionSetup = (ConnectionSetup) target;
        BillingClientImpl billingClientImpl = connectionSetup.client;
        billingClientImpl.connectionState = 0;
        billingClientImpl.service = null;
        connectionSetup.deliverResult(BillingResponses.SERVICE_TIMEOUT);
        break;
      default:
        ResultListener listener = (ResultListener) target;
        ((BillingResultEmitter) listener).onResult(BillingResponses.SERVICE_TIMEOUT);
        break;
    }
  }
}
