// Store billing library stand-in (stubs/): answers a product details query that timed out.
package billing;

import java.util.ArrayList;

public final class u0_2 implements Runnable {
    private final f_2 listener;

    public u0_2(f_2 listener, int type) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(BillingResponses.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
