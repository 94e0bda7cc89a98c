// Ads SDK stand-in (stubs/): the thread ads load on in the background.
package adinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private BackgroundExecutors() {
    }
}
