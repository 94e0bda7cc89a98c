// Download library replacement (stubs/): the download queue: running tasks by id and the sequence counter.
package downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadQueue {
    private static final DownloadQueue INSTANCE = new DownloadQueue();

    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }
}
