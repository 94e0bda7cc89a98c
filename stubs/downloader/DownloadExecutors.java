// Download library replacement (stubs/): its executors: downloads, bookkeeping, file cleanup.
package downloader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class DownloadExecutors {
    private static final ThreadFactory DAEMONS = runnable -> {
        Thread thread = new Thread(runnable, "Downloader");
        thread.setDaemon(true);
        return thread;
    };
    private static final DownloadExecutors INSTANCE = new DownloadExecutors();

    public final Supplier supplier = new Supplier();

    public static DownloadExecutors getInstance() {
        return INSTANCE;
    }

    public static final class Supplier {
        public final ExecutorService forDownloads = Executors.newFixedThreadPool(3, DAEMONS);
        public final Executor forBookkeeping = Executors.newSingleThreadExecutor(DAEMONS);
        public final Executor forFileCleanup = Executors.newSingleThreadExecutor(DAEMONS);
    }
}
