// Download library replacement (stubs/): its executors: downloads (a), bookkeeping (b), file cleanup (c).
package y3;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class a_2 {
    private static final ThreadFactory DAEMONS = runnable -> {
        Thread thread = new Thread(runnable, "Downloader");
        thread.setDaemon(true);
        return thread;
    };
    private static final a_2 INSTANCE = new a_2();

    public final Executors a = new Executors();

    public static a_2 a() {
        return INSTANCE;
    }

    public static final class Executors {
        public final ExecutorService a = java.util.concurrent.Executors.newFixedThreadPool(3, DAEMONS);
        public final Executor b = java.util.concurrent.Executors.newSingleThreadExecutor(DAEMONS);
        public final Executor c = java.util.concurrent.Executors.newSingleThreadExecutor(DAEMONS);
    }
}
